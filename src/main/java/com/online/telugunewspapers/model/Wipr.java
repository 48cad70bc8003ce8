/*
 * Holder of a CategoryItem list; categories stays null until assigned, and the getter returns that
 * same list object.
 */
package com.online.telugunewspapers.model;

import java.util.List;

import app.news.model.CategoryItem;

/** The category list the category tabs screen fetches. */
public class Wipr {

    public List<CategoryItem> categories;

    public List<CategoryItem> getCategories() {
        return categories;
    }
}
