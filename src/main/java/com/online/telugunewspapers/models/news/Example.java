/*
 * Top-level Gson envelope of the news feed: a status code and a Result, whose items each hold a
 * list of JModel articles.
 */
package com.online.telugunewspapers.models.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Example {

    @Expose
    @SerializedName("code")
    private Integer code;

    @Expose
    @SerializedName("result")
    private Result result;

    /**
     * Without Expose, item is skipped by a Gson built to exclude unannotated fields; otherwise it
     * maps from the key item.
     */
    private Item item;


    public Integer getCode() {
        return code;
    }

    public Item getItem() {
        return item;
    }

    public Result getResult() {
        return result;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public void setResult(Result result) {
        this.result = result;
    }
}
