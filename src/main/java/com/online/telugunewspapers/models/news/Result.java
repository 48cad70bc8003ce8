/*
 * Holds the feed's result block: image URLs and base paths for building pictures, plus the list of
 * Item groups that carry the articles. The short JSON keys BIU and DIU map onto descriptive field
 * names, while their getters keep the short names.
 */
package com.online.telugunewspapers.models.news;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    /**
     * Gson matches by field and SerializedName, not by getter, so renaming getBIU or getDIU leaves
     * parsing unchanged, but changing the key string breaks it.
     */
    @Expose
    @SerializedName("BIU")
    private String bottomImageUrl;
    @Expose
    @SerializedName("DIU")
    private String detailImageUrl;
    @Expose
    @SerializedName("default_image")
    private String defaultImage;
    @Expose
    @SerializedName("default_image_base_url")
    private String defaultImageBaseUrl;
    @Expose
    @SerializedName("image_base_url")
    private String imageBaseUrl;

    /**
     * Stays null if the JSON lacks items, because Gson replaces the initial value only when the
     * key is present.
     */
    @Expose
    @SerializedName("items")
    private List<Item> items = null;


    public String getBIU() {
        return bottomImageUrl;
    }

    public String getDIU() {
        return detailImageUrl;
    }

    public String getDefaultImage() {
        return defaultImage;
    }

    public String getDefaultImageBaseUrl() {
        return defaultImageBaseUrl;
    }

    public String getImageBaseUrl() {
        return imageBaseUrl;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setBIU(String bottomImageUrl) {
        this.bottomImageUrl = bottomImageUrl;
    }

    public void setDIU(String detailImageUrl) {
        this.detailImageUrl = detailImageUrl;
    }

    public void setDefaultImage(String defaultImage) {
        this.defaultImage = defaultImage;
    }

    public void setDefaultImageBaseUrl(String defaultImageBaseUrl) {
        this.defaultImageBaseUrl = defaultImageBaseUrl;
    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }
}
