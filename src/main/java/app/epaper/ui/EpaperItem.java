package app.epaper.ui;

/**
 * One e-paper entry built from a remote config JSON object; the constructor sets all four fields.
 */
public class EpaperItem {
    public String id;
    public String name;
    public String pApricon;
    public String location;

    public EpaperItem(String id, String name, String pApricon, String location) {
        this.id = id;
        this.name = name;
        this.pApricon = pApricon;
        this.location = location;
    }
    public String getId(){
        return id;
    }
    public String getLocation(){
        return location;
    }
    public String getPApricon(){
        return pApricon;
    }
    public String getName(){
        return name;
    }
}
