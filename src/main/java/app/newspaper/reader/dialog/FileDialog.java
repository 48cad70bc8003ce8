/*
 * create stores the activity and four texts in a Builder, setFilePath and setCancelable adjust it,
 * and show builds and displays an AlertDialog. The heading becomes the dialog title and title
 * becomes its message. The open button's lambda reads filePath when tapped, not when show runs, so
 * a path set before the tap is the one sent; if none was ever set, the "pdf_path" extra is null.
 */
package app.newspaper.reader.dialog;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.online.telugunewspapers.ui.activity.PdfReadfavsActivity;

/**
 * A downloaded paper's dialog: it shows the paper's title, and its open button shows the file in
 * the reader for saved papers; the other button closes it.
 */
public class FileDialog {

    public static Builder create(Activity activity, String heading, String closeLabel, String title, String openLabel) {
        return new Builder(activity, heading, closeLabel, title, openLabel);
    }

    public static class Builder {
        public final Activity activity;
        public final String heading, closeLabel, title, openLabel;
        public String filePath;
        /**
         * True by default, so the back key dismisses the dialog unless setCancelable(false) is
         * called before show.
         */
        public boolean cancelable = true;

        public Builder(Activity activity, String heading, String closeLabel, String title, String openLabel) {
            this.activity = activity;
            this.heading = heading;
            this.closeLabel = closeLabel;
            this.title = title;
            this.openLabel = openLabel;
        }

        /**
         * Returns this so the setters chain between create and show.
         */
        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AlertDialog show() {
            // AlertDialog.Builder.show both creates and displays the dialog, so the returned
            // AlertDialog is already on screen.
            return new AlertDialog.Builder(activity)
                    .setTitle(heading)
                    .setMessage(title)
                    .setCancelable(cancelable)
                    .setPositiveButton(openLabel, (dialog, which) -> activity.startActivity(
                            new Intent(activity, PdfReadfavsActivity.class).putExtra("pdf_path", filePath)))
                    .setNegativeButton(closeLabel, (dialog, which) -> dialog.dismiss())
                    .show();
        }
    }
}
