/*
 * Describes one dated issue with the same title, volume, thumbnail and type fields as NewsModel
 * plus a volume name. The Collection slot stays null until setCollection is called, and all values
 * are plain mutable Strings with no validation.
 */
package com.online.telugunewspapers.models.Paper;

public class PaperDate {

    /**
     * The lowercase volume_name needs this. in the constructor because its parameter has the same
     * name.
     */
    private String Title_id, Volume_id, Thumb, Title, Type, Collection, volume_name;

    /**
     * Takes title_id before volume_id, the reverse of NewsModel's constructor; both are Strings,
     * so swapping them compiles and mixes up the ids.
     */
    public PaperDate(String title_id, String volume_id, String thumb, String title, String type, String volume_name) {
        Title_id = title_id;
        Volume_id = volume_id;
        Thumb = thumb;
        Title = title;
        Type = type;
        this.volume_name = volume_name;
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

    public String getVolume_name() {
        return volume_name;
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

    public void setVolume_name(String volume_name) {
        this.volume_name = volume_name;
    }
}
