/*
 * Holds one news entry: headline, image URL, publication name and a short link, filled either by
 * Gson from JSON keys of the same names or by the constructor, and read back through plain
 * getters.
 */
package app.news.pager;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewsItem{

    @SerializedName("headline")
    @Expose
    public String headline;
    @SerializedName("originalImageUrl")
    @Expose
    public String originalImageUrl;
    @SerializedName("publicationName")
    @Expose
    public String publicationName;
    @SerializedName("tinyLink")
    @Expose
    public String tinyLink;

    /**
     * Stores each argument as given, with no null or format checks, so any field may be null.
     */
    public NewsItem(String headline, String originalImageUrl, String publicationName, String tinyLink) {
        super();
        this.headline = headline;
        this.originalImageUrl = originalImageUrl;
        this.publicationName = publicationName;
        this.tinyLink = tinyLink;
    }

    public String getTinyLink() {
        return tinyLink;
    }

    public String getPublicationName() {
        return publicationName;
    }

    public String getOriginalImageUrl() {
        return originalImageUrl;
    }

    public String getHeadline() {
        return headline;
    }

}
