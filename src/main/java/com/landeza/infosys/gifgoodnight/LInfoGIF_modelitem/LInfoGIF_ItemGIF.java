/*
 * Holds one item's ids, category, image URLs, quote text and styling, and its counters. Only
 * likes, liked, views and the approval flag can change after construction, each through its
 * setter, so a screen can update the shown item in place.
 */
package com.landeza.infosys.gifgoodnight.LInfoGIF_modelitem;

import java.io.Serializable;

/**
 * One item of a category as LInfoGIF_LoadQuotes parses it. Serializable, since the image screen
 * gets the list in its Intent.
 */
public class LInfoGIF_ItemGIF implements Serializable {
    private final String id, catId, catName, imageBig, imageBig1, imageSmall, imageSmall1, quote;
    private final String downloads, quoteBg, quoteFont, quoteFontColor;
    private String likes, views;
    /**
     * These are boxed Booleans, so liked and favourite may be null as well as true or false, and
     * callers unboxing getLiked() must allow for that.
     */
    private Boolean liked, favourite;
    /**
     * Starts true; only setIsApproved changes it.
     */
    private boolean isApproved = true;

    public LInfoGIF_ItemGIF(String id, String catId, String catName, String imageBig, String imageBig1, String imageSmall, String imageSmall1,
                            String quote, String likes, Boolean liked, Boolean favourite, String views, String downloads,
                            String quoteBg, String quoteFont, String quoteFontColor) {
        this.id = id;
        this.catId = catId;
        this.catName = catName;
        this.imageBig = imageBig;
        this.imageBig1 = imageBig1;
        this.imageSmall = imageSmall;
        this.imageSmall1 = imageSmall1;
        this.quote = quote;
        this.likes = likes;
        this.liked = liked;
        this.favourite = favourite;
        this.views = views;
        this.downloads = downloads;
        this.quoteBg = quoteBg;
        this.quoteFont = quoteFont;
        this.quoteFontColor = quoteFontColor;
    }

    public String getId() {
        return id;
    }

    public String getImageBig() {
        return imageBig;
    }

    public String getImageSmall() {
        return imageSmall;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public Boolean getLiked() {
        return liked;
    }

    public void setLiked(Boolean liked) {
        this.liked = liked;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getDownloads() {
        return downloads;
    }

    public void setIsApproved(boolean isApproved) {
        this.isApproved = isApproved;
    }
}
