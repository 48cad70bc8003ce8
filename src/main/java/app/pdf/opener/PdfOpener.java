package app.pdf.opener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.online.telugunewspapers.pdfviewer.PDFViewActivity;

import app.strings.codec.StringDecoder;

public class PdfOpener {


    /**
     * Returns a builder whose setters fill the shared PdfViewConfig. Call setTitle and setFlag
     * before open().
     */
    public static OpenerBuilder create(Activity activity, String filePath,
                                       String folderName, String fileName, String shortName) {
        return new PdfViewOpener(activity, filePath, folderName, fileName, shortName);
    }

    public static class PdfViewOpener extends OpenerBuilder {

        public final Activity activity;
        public final String folderName;
        public final String filePath, label;
        public final String fileName;

        /**
         * The superclass constructor creates the PdfViewConfig, so viewConfig is never null here.
         */
        public PdfViewOpener(Activity activity, String filePath, String folderName, String fileName,
                             String shortName) {
            super(activity);
            this.activity = activity;
            this.filePath = filePath;
            this.folderName = folderName;
            this.fileName = fileName;
            label = shortName;
        }

        @Override
        public void open() {
            Intent intent = new Intent(activity, PDFViewActivity.class);

            // viewConfig is put in as a Parcelable and parcelled when the activity starts, so
            // later setter calls do not reach the viewer.
            intent.putExtra(StringDecoder.decode(6369976808657614548L), viewConfig);

            intent.putExtra(StringDecoder.decode(6369976765707941588L), viewConfig);

            intent.putExtra(StringDecoder.decode(6369976722758268628L), filePath);

            intent.putExtra(StringDecoder.decode(6369976666923693780L), folderName);

            intent.putExtra(StringDecoder.decode(6369976645448857300L), fileName);

            intent.putExtra(StringDecoder.decode(6369976619679053524L), filePath);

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
            viewConfig.setTitle(title);
            return this;

        }


        /**
         * True stores a count of 0 and false stores 1.
         */
        public OpenerBuilder setFlag(boolean verticalSwipe) {
            viewConfig.setCount(verticalSwipe ? 0 : 1);
            return this;
        }


        public abstract void open();

    }


    /**
     * Each opener owns one fresh PdfViewConfig, created before any subclass code runs.
     */
    public static abstract class Opener {

        public PdfViewConfig viewConfig;

        public Opener(Context context) {
            viewConfig = new PdfViewConfig();

        }
    }

}
