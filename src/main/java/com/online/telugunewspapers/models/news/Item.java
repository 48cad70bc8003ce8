/*
 * One group in a Result's items: an article type number and the JModel list it holds.
 */
package com.online.telugunewspapers.models.news;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Item {

    @Expose
    @SerializedName("articleType")
    private Integer articleType;
    /**
     * Stays null when the JSON has no data key, while an empty array gives an empty list, so
     * callers must handle both.
     */
    @Expose
    @SerializedName("data")
    private List<JModel> data = null;

    public Integer getArticleType() {
        return articleType;
    }

    public List<JModel> getData() {
        return data;
    }

    public void setArticleType(Integer articleType) {
        this.articleType = articleType;
    }

    public void setData(List<JModel> data) {
        this.data = data;
    }

}
