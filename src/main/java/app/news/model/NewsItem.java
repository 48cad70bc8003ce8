package app.news.model;

/**
 * A card of a paper's category: title, image, the edition's link, its date part and its type.
 * The callers (one per paper) read the same five fields under their own getter names.
 */
public class NewsItem {

    public String title;
    public String image;
    public String url;
    public String date;
    public String type;

    public NewsItem(String title, String image, String url, String date, String type) {
        this.title = title;
        this.image = image;
        this.url = url;
        this.date = date;
        this.type = type;
    }

    public String getTitle() { return title; }

    public String getImage() { return image; }
    public String getImageUrl() { return image; }
    public String getThumbnail() { return image; }
    public String getThumb() { return image; }
    public String getThumbUrl() { return image; }

    public String getUrl() { return url; }
    public String getLink() { return url; }
    public String getName() { return url; }
    public String getSource() { return url; }
    public String getPath() { return url; }
    public String getSlug() { return url; }

    public String getDate() { return date; }
    public String getPubDate() { return date; }
    public String getSuffix() { return date; }
    public String getCode() { return date; }
    public String getExtension() { return date; }

    public String getType() { return type; }
    public String getCategory() { return type; }
}
