/*
 * Gson-mapped category that carries an id, a name and a nested CategoryList under the key user,
 * while also extending CategoryList itself.
 */
package com.online.telugunewspapers.models.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category extends CategoryList {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("CategoryName")
    private String categoryName;
    /**
     * Without SerializedName, Gson reads this from the JSON key named after the field, user.
     */
    @Expose
    private CategoryList user;

    public String getCategoryName() {
        return categoryName;
    }

    public String getID() {
        return id;
    }

    public CategoryList getUser() {
        return user;
    }

    public void setCategoryName(String CategoryName) {
        this.categoryName = CategoryName;
    }

    public void setID(String id) {
        this.id = id;
    }

    public void setUser(CategoryList user) {
        this.user = user;
    }

}
