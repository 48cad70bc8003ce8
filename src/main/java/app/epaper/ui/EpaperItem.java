/*
 * Holds one e-paper entry's four strings, filled by EpaperFragment.loadEpapers from a JSON object.
 * The fields are public and mutable, so they can be changed directly as well as read through the
 * getters.
 */
package app.epaper.ui;

public class EpaperItem {
    public String id;
    public String name;
    public String paperIcon;
    public String location;

    public EpaperItem(String id, String name, String paperIcon, String location) {
        this.id = id;
        this.name = name;
        this.paperIcon = paperIcon;
        this.location = location;
    }
    public String getId(){
        return id;
    }
    public String getLocation(){
        return location;
    }
    public String getPaperIcon(){
        return paperIcon;
    }
    public String getName(){
        return name;
    }
}
