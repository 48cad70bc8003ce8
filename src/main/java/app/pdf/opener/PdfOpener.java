package app.pdf.opener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.online.telugunewspapers.pdfviewer.PDFViewActivity;

import app.strings.codec.StringDecoder;

public class PdfOpener {


    /**
     * Returns a builder whose setters fill the shared NewsItem. Call setTitle and setFlag before
     * open().
     */
    public static OpenerBuilder create(Activity root, String srcUri,
                                       String orgId, String logoUrl, String shortName) {
        return new PdfViewOpener(root, srcUri, orgId, logoUrl, shortName);
    }

    public static class PdfViewOpener extends OpenerBuilder {

        public final Activity activity;
        public final String pdfSource;
        public final String paperTitle, label;
        public final String edition;

        /**
         * The superclass constructor creates the NewsItem, so newsItem is never null here.
         */
        public PdfViewOpener(Activity mTutornroane, String paperTitle, String pdfSource, String edition,
                             String shortName) {
            super(mTutornroane);
            this.activity = mTutornroane;
            this.paperTitle = paperTitle;
            this.pdfSource = pdfSource;
            this.edition = edition;
            label = shortName;
        }

        @Override
        public void open() {
            Intent intent = new Intent(activity, PDFViewActivity.class);

            // newsItem is put in as a Parcelable and parcelled when the activity starts, so later
            // setter calls do not reach the viewer.
            intent.putExtra(StringDecoder.decode(6369976808657614548L), newsItem);

            intent.putExtra(StringDecoder.decode(6369976765707941588L), newsItem);

            intent.putExtra(StringDecoder.decode(6369976722758268628L), paperTitle);

            intent.putExtra(StringDecoder.decode(6369976666923693780L), pdfSource);

            intent.putExtra(StringDecoder.decode(6369976645448857300L), edition);

            intent.putExtra(StringDecoder.decode(6369976619679053524L), paperTitle);

            intent.putExtra(StringDecoder.decode(6369976546664609492L), label);

            activity.startActivity(intent);
            // The calling activity is finished right after the start, so Back from the viewer does
            // not return to it.
            activity.finish();
        }

    }


    public static abstract class OpenerBuilder extends Opener {


        public OpenerBuilder(Activity context) {
            super(context);
        }


        public OpenerBuilder setTitle(String title) {
            newsItem.setTitle(title);
            return this;

        }


        /**
         * True stores a count of 0 and false stores 1.
         */
        public OpenerBuilder setFlag(boolean isMineVideos) {
            newsItem.setCount(isMineVideos ? 0 : 1);
            return this;
        }


        public abstract void open();

    }


    /**
     * Each opener owns one fresh NewsItem, created before any subclass code runs.
     */
    public static abstract class Opener {

        public NewsItem newsItem;

        public Opener(Context mTutornroane) {
            newsItem = new NewsItem();

        }
    }

}
