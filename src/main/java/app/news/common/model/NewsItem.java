package app.news.common.model;

/**
 * One dated edition card of the by-date grid (date_grid_Activity, DuckyVerticalAdapter): its
 * title, thumbnail URL, link id, date, category and edition name, in the order the grid reads them
 * from each feed entry.
 */
public class NewsItem {
    private final String title;
    private final String thumb;
    private final String link;
    private final String date;
    private final String category;
    private final String name;

    public NewsItem(String title, String thumb, String link, String date, String category, String name) {
        this.title = title;
        this.thumb = thumb;
        this.link = link;
        this.date = date;
        this.category = category;
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getLink() {
        return link;
    }

    public String getDate() {
        return date;
    }

    public String getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }
}
