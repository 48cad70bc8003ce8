package app.pdf.opener;

import android.os.Parcel;
import android.os.Parcelable;

import app.strings.codec.StringDecoder;

/**
 * Parcelable form of a title and a count, passed to the viewer as intent extras.
 */
public class NewsItem implements Parcelable {
    public String title;

    public int count;

    public static final Creator<NewsItem> CREATOR;

    static {
        StringDecoder.decode(6369976851607287508L);
        CREATOR = new Creator<NewsItem>() {
            @Override
            public NewsItem[] newArray(int arg0) {
                return new NewsItem[arg0];
            }

            @Override
            public NewsItem createFromParcel(Parcel arg0) {
                return new NewsItem(arg0);
            }
        };
    }

    public NewsItem() {
    }

    /**
     * Fields must be read in the order writeToParcel writes them: string first, then int.
     */
    public NewsItem(Parcel arg0) {
        // A null title round-trips as null.
        title = arg0.readString();
        count = arg0.readInt();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel arg0, int arg1) {
        arg0.writeString(title);
        arg0.writeInt(count);
    }

    public void setCount(int i) {
        count = i;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }


    public String getTitle() {
        return title;
    }

}
