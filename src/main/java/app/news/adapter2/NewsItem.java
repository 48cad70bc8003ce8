/*
 * Holds one news entry as four strings. They are filled either by Gson from JSON keys of the same
 * names or by the constructor, and the adapters read them through getters.
 */
package app.news.adapter2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewsItem {
    /**
     * SerializedName fixes the JSON key for each field. Expose only matters when Gson is built to
     * skip fields that lack it.
     */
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

    public NewsItem(String headline, String originalImageUrl, String publicationName, String tinyLink) {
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

    // The push list's adapter reads the same fields as title, image and description.
    public String getTitle() { return headline; }
    public String getImage() { return originalImageUrl; }
    public String getDesc() { return publicationName; }
}
