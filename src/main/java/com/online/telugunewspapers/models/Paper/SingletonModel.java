/*
 * Process-wide static store for a paper type and a base link, usable without creating an instance.
 */
package com.online.telugunewspapers.models.Paper;

public class SingletonModel {

    /**
     * Both start as the four-letter text "null", not a null reference, so an unset value fails a
     * == null check.
     */
    private static String paper_type = "null";
    private static String base_link = "null";

    public static String getBase_link() {
        return base_link;
    }

    public static String getPaper_type() {
        return paper_type;
    }

    public static void setBase_link(String base_link) {
        SingletonModel.base_link = base_link;
    }

    public static void setPaper_type(String paper_type) {
        SingletonModel.paper_type = paper_type;
    }
}
