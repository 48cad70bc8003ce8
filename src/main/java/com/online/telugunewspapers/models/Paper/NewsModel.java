/*
 * Holds one newspaper edition from a feed: its volume and title ids, thumbnail path, display title
 * and type, plus a collection label that setCollection attaches afterwards. Every field is a
 * mutable String with a plain getter and setter, and nothing checks or converts the values.
 */
package com.online.telugunewspapers.models.Paper;

public class NewsModel {

    /**
     * Field names start with a capital and differ from the constructor parameters, so the
     * constructor assigns them without a this prefix.
     */
    private String Title_id, Volume_id, Thumb, Title, Type, Collection;

    /**
     * Collection is not a parameter, so it stays null until setCollection is called. The arguments
     * come in the feed's order: volume_id, title_id, thumbpath, name, type.
     */
    public NewsModel(String volume_id, String title_id, String thumb, String title, String type) {
        Title_id = title_id;
        Volume_id = volume_id;
        Thumb = thumb;
        Title = title;
        Type = type;
    }

    public String getCollection() {
        return Collection;
    }

    public String getThumb() {
        return Thumb;
    }

    public String getTitle() {
        return Title;
    }

    public String getTitle_id() {
        return Title_id;
    }

    public String getType() {
        return Type;
    }

    public String getVolume_id() {
        return Volume_id;
    }

    public void setCollection(String collection) {
        Collection = collection;
    }

    public void setThumb(String thumb) {
        Thumb = thumb;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setTitle_id(String title_id) {
        Title_id = title_id;
    }

    public void setType(String type) {
        Type = type;
    }

    public void setVolume_id(String volume_id) {
        Volume_id = volume_id;
    }
}
