/*
 * Carries a title and a page count across components as a Parcelable. writeToParcel writes title
 * then count, the Parcel constructor reads them back in that order, and CREATOR links that
 * constructor to Android's unparcelling.
 */
package app.pdf.opener;

import android.os.Parcel;
import android.os.Parcelable;

import app.strings.codec.StringDecoder;

/**
 * Parcelable form of a title and a count, passed to the viewer as intent extras.
 */
public class PdfViewConfig implements Parcelable {
    public String title;

    /**
     * Stays 0 when never set; a parcel written from an unset object reads back 0 too.
     */
    public int count;

    /**
     * Android looks up a public static CREATOR field to rebuild the object, so it must be assigned
     * in the static block before any unparcelling.
     */
    public static final Creator<PdfViewConfig> CREATOR;

    static {
        StringDecoder.decode(6369976851607287508L);
        CREATOR = new Creator<PdfViewConfig>() {
            @Override
            public PdfViewConfig[] newArray(int size) {
                return new PdfViewConfig[size];
            }

            @Override
            public PdfViewConfig createFromParcel(Parcel parcel) {
                return new PdfViewConfig(parcel);
            }
        };
    }

    public PdfViewConfig() {
    }

    /**
     * Fields must be read in the order writeToParcel writes them: string first, then int.
     */
    public PdfViewConfig(Parcel parcel) {
        // A null title round-trips as null.
        title = parcel.readString();
        count = parcel.readInt();

    }

    @Override
    public int describeContents() {
        // Nothing special such as a file descriptor is written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(title);
        parcel.writeInt(count);
    }

    public void setCount(int count) {
        this.count = count;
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
