package app.news.ui.channel;

public class ChannelItem {

    public String extraValue;
    public String secondaryValue;
    public String primaryValue;

    /**
     * Arguments arrive as primary, secondary, extra, which differs from the field declaration
     * order.
     */
    public ChannelItem(String primaryValue,String secondaryValue, String extraValue) {
        this.extraValue = extraValue;
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
    }

    public String getLink() {
        return secondaryValue;
    }

    public String getTitle() {
        return primaryValue;
    }

    public String getId() {
        return extraValue;
    }
}
