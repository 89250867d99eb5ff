package com.landeza.infosys.gifgoodnight.LInfoGIF_modelitem;

/**
 * One category of the content API: its id, name and image.
 */
public class LInfoGIF_ItemCat {
    private final String id, name, imageBig;

    public LInfoGIF_ItemCat(String id, String name, String imageBig) {
        this.id = id;
        this.name = name;
        this.imageBig = imageBig;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageBig() {
        return imageBig;
    }
}
