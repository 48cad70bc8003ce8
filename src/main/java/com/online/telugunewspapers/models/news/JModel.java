/*
 * Maps one feed article onto fields through Gson, covering ids, category and language,
 * publication, dates, text, images and links. Gson fills each field from the JSON key named in its
 * SerializedName, and the getters and setters only read and write those fields. The four-argument
 * constructor is for building an article by hand, and every field it does not take stays null.
 * Boxed Integer fields stay null when a key is absent, so unboxing one without a check throws
 * NullPointerException.
 */
package com.online.telugunewspapers.models.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JModel {

    /**
     * Integer fields accept only whole JSON numbers within int range; a value such as 2147483648
     * or 3.5 makes Gson throw JsonSyntaxException.
     */
    @Expose
    @SerializedName("categoryId")
    private Integer categoryId;
    @Expose
    @SerializedName("categoryName")
    private String categoryName;
    /**
     * Dates are stored as unparsed strings, so this class does no date formatting or comparison.
     */
    @Expose
    @SerializedName("createdAt")
    private String createdAt;
    @Expose
    @SerializedName("description")
    private String description;
    /**
     * epoch goes through the same int reader, so it must lie between -2147483648 and 2147483647; a
     * count such as 1700000000000 does not fit.
     */
    @Expose
    @SerializedName("epoch")
    private Integer epoch;
    @Expose
    @SerializedName("id")
    private Integer id;
    /**
     * The JSON key _id lands in objectId, which getIid and setIid expose, separate from the id key
     * above.
     */
    @Expose
    @SerializedName("_id")
    private Integer objectId;
    @Expose
    @SerializedName("image")
    private String image;
    /**
     * isActive is read as a number, so a JSON boolean here makes Gson throw; isXpressviewAvailable
     * is a String, so Gson stores a boolean or number there as its text.
     */
    @Expose
    @SerializedName("isActive")
    private Integer isActive;
    @Expose
    @SerializedName("isXpressviewAvailable")
    private String isXpressviewAvailable;
    /**
     * Typed as Object, so Gson picks the Java type from the JSON: an array becomes a List, an
     * object a Map, text a String and a number a Double, and callers must check the type before
     * casting.
     */
    @Expose
    @SerializedName("keywords")
    private Object keywords;
    @Expose
    @SerializedName("languageId")
    private Integer languageId;
    @Expose
    @SerializedName("languageName")
    private String languageName;
    @Expose
    @SerializedName("link")
    private String link;
    @Expose
    @SerializedName("logo")
    private String logo;
    @Expose
    @SerializedName("publicationId")
    private Integer publicationId;
    @Expose
    @SerializedName("publishDate")
    private String publishDate;
    @Expose
    @SerializedName("summary")
    private String summary;
    @Expose
    @SerializedName("type")
    private String type;
    /**
     * The last four fields are the only ones the constructor sets.
     */
    @Expose
    @SerializedName("headline")
    private String headline;
    @Expose
    @SerializedName("originalImageUrl")
    private String originalImageUrl;
    @Expose
    @SerializedName("publicationName")
    private String publicationName;
    @Expose
    @SerializedName("tinyLink")
    private String tinyLink;

    /**
     * Gson does not run this constructor when parsing, because the class has no no-argument
     * constructor; it allocates the object and sets the fields directly, so this code affects only
     * hand-built instances.
     */
    public JModel(String headline, String originalImageUrl, String publicationName, String tinyLink) {
        this.headline = headline;
        this.originalImageUrl = originalImageUrl;
        this.publicationName = publicationName;
        this.tinyLink = tinyLink;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
    }

    public Integer getEpoch() {
        return epoch;
    }

    public String getHeadline() {
        return headline;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Returns the value parsed from _id, not from id.
     */
    public Integer getIid() {
        return objectId;
    }

    public String getImage() {
        return image;
    }

    public Integer getIsActive() {
        return isActive;
    }

    public String getIsXpressviewAvailable() {
        return isXpressviewAvailable;
    }

    public Object getKeywords() {
        return keywords;
    }

    public Integer getLanguageId() {
        return languageId;
    }

    public String getLanguageName() {
        return languageName;
    }

    public String getLink() {
        return link;
    }

    public String getLogo() {
        return logo;
    }

    public String getOriginalImageUrl() {
        return originalImageUrl;
    }

    public Integer getPublicationId() {
        return publicationId;
    }

    public String getPublicationName() {
        return publicationName;
    }

    public String getPublishDate() {
        return publishDate;
    }


    public String getSummary() {
        return summary;
    }

    public String getTinyLink() {
        return tinyLink;
    }

    public String getType() {
        return type;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEpoch(Integer epoch) {
        this.epoch = epoch;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIid(Integer _id) {
        this.objectId = _id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
    }

    public void setIsXpressviewAvailable(String isXpressviewAvailable) {
        this.isXpressviewAvailable = isXpressviewAvailable;
    }

    public void setKeywords(Object keywords) {
        this.keywords = keywords;
    }

    public void setLanguageId(Integer languageId) {
        this.languageId = languageId;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setOriginalImageUrl(String originalImageUrl) {
        this.originalImageUrl = originalImageUrl;
    }

    public void setPublicationId(Integer publicationId) {
        this.publicationId = publicationId;
    }

    public void setPublicationName(String publicationName) {
        this.publicationName = publicationName;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTinyLink(String tinyLink) {
        this.tinyLink = tinyLink;
    }

    public void setType(String type) {
        this.type = type;
    }
}
