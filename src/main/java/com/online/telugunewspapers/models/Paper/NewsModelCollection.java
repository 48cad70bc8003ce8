/*
 * Pairs a display title with a collection name and its id, all mutable Strings set in the
 * constructor that can be read or replaced afterwards.
 */
package com.online.telugunewspapers.models.Paper;

public class NewsModelCollection {

    private String Title, collection, collection_id;


    /**
     * Only the title field is capitalised, so it alone is assigned without this; the other two
     * parameters shadow their fields.
     */
    public NewsModelCollection(String title, String collection, String collection_id) {
        Title = title;
        this.collection = collection;
        this.collection_id = collection_id;
    }

    public String getCollection() {
        return collection;
    }

    public String getCollection_id() {
        return collection_id;
    }

    public String getTitle() {
        return Title;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public void setCollection_id(String collection_id) {
        this.collection_id = collection_id;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
