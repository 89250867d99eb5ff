package com.landeza.infosys.gifgoodnight.LInfoGIF_modelitem;

/**
 * The user the content API counts views and likes for: this device.
 */
public class LInfoGIF_ItemUser {
    private final String id;

    public LInfoGIF_ItemUser(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
