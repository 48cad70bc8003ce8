/*
 * Holds two values fixed at construction, and its seven getters are aliases: getTitle, getName and
 * getData all return the title, while getLink, getCategory, getUrl and getImageUrl all return the
 * link.
 */
package app.news.model;

/** A row header of a paper's first screen: its title and the link (category) its grid loads. */
public class DuckyItem {

    public String title;
    public String link;

    public DuckyItem(String title, String link) {
        this.title = title;
        this.link = link;
    }

    public String getTitle() { return title; }
    public String getName() { return title; }
    public String getData() { return title; }

    public String getLink() { return link; }
    public String getCategory() { return link; }
    public String getUrl() { return link; }
    public String getImageUrl() { return link; }
}
