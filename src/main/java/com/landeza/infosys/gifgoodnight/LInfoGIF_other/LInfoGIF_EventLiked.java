package com.landeza.infosys.gifgoodnight.LInfoGIF_other;

/**
 * Posted on LInfoGIF_GlobalBus when an item is liked or unliked.
 */
public class LInfoGIF_EventLiked {
    public final Boolean isLiked;
    public final int position;
    public final String likes, id, type;

    public LInfoGIF_EventLiked(Boolean isLiked, int position, String likes, String id, String type) {
        this.isLiked = isLiked;
        this.position = position;
        this.likes = likes;
        this.id = id;
        this.type = type;
    }
}
