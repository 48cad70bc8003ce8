/*
 * Plain holder for one category's title and URL; no constructor sets them, so both stay null until
 * assigned and the getters return them as they are.
 */
package app.news.model;

/** One category of the category tabs: its title and the URL its page loads. */
public class CategoryItem {

    public String title;
    public String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
