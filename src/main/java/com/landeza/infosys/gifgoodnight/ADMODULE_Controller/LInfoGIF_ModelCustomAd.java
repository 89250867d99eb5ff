/*
 * Immutable holder for one house ad. It keeps the logo and banner image URLs, the title and
 * description bound into the house ad layouts, and the link the ad's button opens. All fields are
 * set once in the constructor.
 */
package com.landeza.infosys.gifgoodnight.ADMODULE_Controller;

/**
 * One house ad of the custom ads server's "CustomApps" list.
 */
public class LInfoGIF_ModelCustomAd {
    private final String logoUrl, name, link, title, description, bannerUrl;

    public LInfoGIF_ModelCustomAd(String logoUrl, String name, String link, String title, String description, String bannerUrl) {
        this.logoUrl = logoUrl;
        this.name = name;
        this.link = link;
        this.title = title;
        this.description = description;
        this.bannerUrl = bannerUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }
}
