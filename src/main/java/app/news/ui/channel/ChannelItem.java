package app.news.ui.channel;

public class ChannelItem {

    public String id;
    public String link;
    public String title;

    /**
     * Arguments arrive as title, link, id, which differs from the field declaration order.
     */
    public ChannelItem(String title,String link, String id) {
        this.id = id;
        this.title = title;
        this.link = link;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }
}
