/*
 * Shows one newspaper PDF: onCreate reads the paper, edition, folder, file name, URL and title
 * from the launching intent and checks for a saved copy under the save directory on external
 * storage. If the copy exists it goes straight to PdfOpener; otherwise startDownload checks
 * storage permission on API 23 and up and runs the inner DownloadTask, which streams the URL into
 * that file while publishing percent progress, and onPostExecute then opens it the same way. The
 * downloading flag, status, contentLength and downloadTask fields are shared between the activity
 * and the task, and they decide whether back and share are allowed. Both ensureDirectory and
 * getSaveDirectory derive the folder from folderName.
 */
package com.online.telugunewspapers;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;

import app.pdf.opener.PdfOpener;

import text.util.codec.Strings;

public class PDFViewer extends AppCompatActivity {
    /**
     * Defaults for these three fields are replaced in onCreate only when the matching intent extra
     * is present.
     */
    public String newspaperName = Strings.decode(6369965873670878932L);
    public String folderName = Strings.decode(6369965869375911636L);
    public String edition = Strings.decode(6369965877965846228L);
    public String pdfUrl;
    public String title;
    public ImageView favouriteButton;
    public ImageView unfavouriteButton;
    public ImageView downloadButton;
    public RelativeLayout downloadLayout;
    public ProgressBar downloadProgressBar;
    public String fileName;
    /**
     * Set from the response header in doInBackground; -1 means the server reported no length, and
     * onPostExecute only opens the file when it is not -1.
     */
    public int contentLength = 0;
    /**
     * True from onPreExecute until onPostExecute finishes; while true, back and share only flash a
     * HUD. onResume resets it to false.
     */
    public boolean downloading = false;
    /**
     * Holds the running task so doInBackground can cancel it; cleared to null once onPostExecute
     * completes.
     */
    public DownloadTask downloadTask = null;
    public String downloadUrl;
    public TextView downloadNewsText;
    /**
     * Last progress string published by the task, also assigned by startDownload and
     * onPostExecute; onPostExecute compares it to pick how the download ends.
     */
    public String status;

    public PDFViewer() {
        new ArrayList<>();
        Strings.decode(6369965865080944340L);
    }


    /*------------------lifecycle override methods------------------ */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfviewer);
        // Runs with whatever folderName holds at this moment, the field default, because the
        // extras are read below.
        ensureDirectory();


        Bundle extras = new Bundle();
        Strings.decode(6369965817836304084L);
        // Each of these three extras overrides its field only when present, so a missing one keeps
        // the default.
        if (getIntent().hasExtra(Strings.decode(6369965766296696532L))) {
            newspaperName = getIntent().getStringExtra(Strings.decode(6369965731936958164L));
        }
        if (getIntent().hasExtra(Strings.decode(6369965697577219796L))) {
            edition = getIntent().getStringExtra(Strings.decode(6369965676102383316L));
        }
        if (getIntent().hasExtra(Strings.decode(6369965654627546836L))) {
            folderName = getIntent().getStringExtra(Strings.decode(6369965633152710356L));
        }
        String extraText = Strings.decode(6369965611677873876L) + getIntent().getStringExtra(Strings.decode(6369965607382906580L));
        // fileName and title call replaceAll directly on the extra, so those two extras must be
        // present or this line throws NullPointerException.
        fileName = Strings.decode(6369965551548331732L) + getIntent().getStringExtra(Strings.decode(6369965547253364436L)).replaceAll(Strings.decode(6369965521483560660L), Strings.decode(6369965512893626068L));
        pdfUrl = Strings.decode(6369965504303691476L) + getIntent().getStringExtra(Strings.decode(6369965500008724180L));
        title = Strings.decode(6369965444174149332L) + getIntent().getStringExtra(Strings.decode(6369965439879182036L)).replaceAll(Strings.decode(6369965414109378260L), Strings.decode(6369965405519443668L));

        ImageView btnBack = findViewById(R.id.btn_back);
        favouriteButton = findViewById(R.id.btn_favourite);
        unfavouriteButton = findViewById(R.id.btn_unfavourite);
        downloadButton = findViewById(R.id.btn_download);
        ImageView btnShare = findViewById(R.id.img_share);
        TextView txtDate = findViewById(R.id.txt_date);
        downloadLayout = findViewById(R.id.download_url_lay);
        downloadProgressBar = findViewById(R.id.download_seekbar);
        downloadNewsText = findViewById(R.id.txt_download_news);
        Calendar c = Calendar.getInstance(); // current date & time

        System.out.println(Strings.decode(6369965396929509076L) + c.getTime());
        Strings.decode(6369965323915065044L);
        Strings.decode(6369965319620097748L);
        String dateText = Strings.decode(6369965276670424788L) + title;
        txtDate.setText(title);
        // Back goes through onBackPressed, so an active download blocks leaving.
        btnBack.setOnClickListener(view -> onBackClick(view));


        KProgressHUD.create(PDFViewer.this)
                .setLabel(Strings.decode(6369965272375457492L));
        // The same concatenation of getSaveDirectory, fileName and the decoded pieces is repeated
        // in onDownloadClick and onPostExecute; all copies must agree for the existence checks to
        // find the downloaded file.
        File pdfFile = new File(getSaveDirectory() + Strings.decode(6369965250900621012L) + fileName + Strings.decode(6369965199361013460L));
         // No saved copy means the download button stays visible and a download starts at once; a
         // saved copy hides the button and opens directly.
         if (!pdfFile.exists()) {
             downloadButton.setVisibility(View.VISIBLE);
             startDownload();
        }
        else {
            downloadButton.setVisibility(View.GONE);
            File  file = new File(getSaveDirectory() + Strings.decode(6369965177886176980L) + fileName + Strings.decode(6369965126346569428L));
            // If this path is missing, a bundled asset named after fileName is copied into it with
            // a 1 KB buffer; an IOException is printed and opening still proceeds.
            if (!file.exists()) {
                try {
                    InputStream inStream = getAssets().open(fileName + Strings.decode(6369965104871732948L));
                    FileOutputStream outStream = new FileOutputStream(file);
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = inStream.read(buffer)) != -1) {
                        outStream.write(buffer, 0, length);
                    }

                    inStream.close();
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // PdfOpener receives the path plus folderName, fileName and newspaperName; the title
            // is set to the file's absolute path and the flag to false before open().
            PdfOpener.OpenerBuilder builder = PdfOpener.create(this, Strings.decode(6369965083396896468L) + getSaveDirectory() + Strings.decode(6369965079101929172L) + fileName + Strings.decode(6369965027562321620L), folderName, fileName, newspaperName);
            builder.setTitle(file.getAbsolutePath());
            builder.setFlag(false);
            builder.open();
        }


        /*------------------click handlers------------------ */
        downloadButton.setOnClickListener(view -> onDownloadClick(view));
        btnShare.setOnClickListener(view -> onShareClick(view));
        // Only the favourite button gets a listener; nothing switches the icons back.
        favouriteButton.setOnClickListener(view -> markFavourite(view));
    }

    /*------------------swap favourite icons------------------ */
    private void markFavourite(View view) {
        // Swaps visibility only; nothing is stored.
        favouriteButton.setVisibility(View.GONE);
        unfavouriteButton.setVisibility(View.VISIBLE);
    }

    /*------------------onclick share button------------------ */
    private void onShareClick(View view) {
        shareFile();

    }

    /*------------------onclick download button------------------ */
    private void onDownloadClick(View view) {
        // A tap starts a download only when the target file is absent; any existing file at that
        // path suppresses it.
        File pdfFile = new File(getSaveDirectory() + Strings.decode(6369962437697042132L) + fileName + Strings.decode(6369962386157434580L));
        if (!pdfFile.exists()) {
            startDownload();
        }
    }

    /*------------------onclick back button------------------ */
    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag here means that after returning to the foreground, back and share are
        // no longer blocked even if the task is still running.
        downloading = false;
    }

    /**
     * Inner non-static class so it can read and write the activity's fields and views directly;
     * the lint suppression covers the activity reference it holds.
     */
    @SuppressLint("StaticFieldLeak")
    public class DownloadTask extends AsyncTask<String, String, String> {

        @Override
        public void onPreExecute() {
            Strings.decode(6369967793521260244L);
            Strings.decode(6369967746276619988L);
            super.onPreExecute();
            // Set on the UI thread before doInBackground starts, so back and share are blocked
            // from the first moment.
            downloading = true;
            downloadLayout.setVisibility(View.VISIBLE);
            Strings.decode(6369967664672241364L);
            String downloadingText = Strings.decode(6369967574477928148L) + downloading;

        }

        @Override
        @SuppressLint("WrongThread")
        public String doInBackground(String... f_url) {
            File file;
            OutputStream output;
            String written = null;
            int count;
            Strings.decode(6369967570182960852L);
            Strings.decode(6369967522938320596L);
            try {
                Strings.decode(6369967432744007380L);
                Strings.decode(6369967385499367124L);
                // Reads the downloadUrl field rather than the f_url argument; startDownload sets
                // both to the same value.
                URL url = new URL(downloadUrl);
                // getSaveDirectory is recreated here in case it was removed or never made.
                file = new File(getSaveDirectory());
                if (!file.exists()) {
                    file.mkdirs();
                }
                // Lifts StrictMode's thread policy for this thread before any network call.
                if (android.os.Build.VERSION.SDK_INT > 8) {
                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy);
                }

                // Connection wrapped by Firebase Performance instrumentation; it is connected only
                // to read the content length, and the body is read from a second stream below.
                URLConnection conection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                conection.setRequestProperty(Strings.decode(6369967278125184724L), Strings.decode(6369967209405707988L));
                conection.connect();
                contentLength = conection.getContentLength();
                // An unknown length (-1) writes no file, and the task cancels itself instead.
                if (contentLength != -1) {
                    Strings.decode(6369966968887539412L);
                    Strings.decode(6369966921642899156L);
                    downloading = true;
                    // written stays null until here, so the catch block deletes only a file this
                    // run actually started writing.
                    written = Strings.decode(6369966771319043796L) + file + Strings.decode(6369966767024076500L) + fileName + Strings.decode(6369966715484468948L);
                    output = new FileOutputStream(written);
                    InputStream input = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url));
                    byte[] data = new byte[1024];
                    long total = 0;
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // Percent of bytes received: with contentLength 2,000,000 and total
                        // 500,000, 500000*100/2000000 gives 25. total is a long, so total*100
                        // cannot overflow an int.
                        publishProgress(Strings.decode(6369966694009632468L) + (int) (total * 100 / contentLength));
                        output.write(data, 0, count);
                    }
                    output.flush();
                    output.close();
                    input.close();
                } else {
                    Strings.decode(6369967170751002324L);
                    Strings.decode(6369967123506362068L);
                    downloading = false;

                    downloadLayout.setVisibility(View.VISIBLE);
                    // Cancelling its own task means AsyncTask calls onCancelled instead of
                    // onPostExecute, so the download layout stays visible and nothing is opened.
                    downloadTask.cancel(true);
                }

            } catch (Exception e) {
                e.printStackTrace();
                // A download cut off part way leaves no file, so the next open downloads it again.
                if (written != null) new File(written).delete();
            }

            // Always returns null; onPostExecute decides from status, not from this result.
            return null;


        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onProgressUpdate(String... progress) {
            super.onProgressUpdate(progress[0]);
            // Kept so onPostExecute can see the last value published.
            status = progress[0];

            // The text label changes only for values up to 100, while the bar is set for every
            // value.
            if (Integer.parseInt(progress[0]) <= 100) {
                ((TextView) findViewById(R.id.txt_download_progress)).setText(Strings.decode(6369966689714665172L) + progress[0]);
            }

            downloadProgressBar.setProgress(Integer.parseInt(progress[0]));


        }

        @Override
        public void onPostExecute(String result) {
            // Two status values lead to two endings: the first hides the layout and clears task
            // state; the second, when the length was known, resets progress, hides the button and
            // layout, and opens the file as onCreate does.
            if (status.equals(Strings.decode(6369966625290155732L))) {
                Strings.decode(6369966608110286548L);
                Strings.decode(6369966560865646292L);
                downloadLayout.setVisibility(View.GONE);
                downloading = false;
                downloadTask = null;
            } else if (status.equals(Strings.decode(6369966419131725524L))) {
                Strings.decode(6369966401951856340L);
                Strings.decode(6369966354707216084L);

                // Skips opening when the server gave no length, matching the no-file path in
                // doInBackground.
                if (contentLength != -1) {
                    try {
                        Strings.decode(6369966247333033684L);
                        Strings.decode(6369966200088393428L);
                        contentLength = 0;
                        downloadProgressBar.setProgress(0);
                        // status is assigned twice in this block; the later assignment is the one
                        // that remains.
                        status = Strings.decode(6369966084124276436L);
                        downloadButton.setVisibility(View.GONE);
                        downloadLayout.setVisibility(View.GONE);
                        downloading = false;
                        downloadTask = null;
                        status = Strings.decode(6369966066944407252L);
                        File pdfFile = new File(getSaveDirectory() + Strings.decode(6369966049764538068L) + fileName + Strings.decode(6369965998224930516L));
                        // Same asset fallback as onCreate: copy a bundled file when the downloaded
                        // one is missing.
                        if (!pdfFile.exists()) {
                            try {
                                InputStream inStream = getAssets().open(fileName + Strings.decode(6369965976750094036L));
                                FileOutputStream outStream = new FileOutputStream(pdfFile);
                                byte[] buffer = new byte[1024];
                                int length;
                                while ((length = inStream.read(buffer)) != -1) {
                                    outStream.write(buffer, 0, length);
                                }

                                inStream.close();
                                outStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        String filePath = Strings.decode(6369965955275257556L) + getSaveDirectory() + Strings.decode(6369965950980290260L) + fileName + Strings.decode(6369965899440682708L);
                        PdfOpener.OpenerBuilder builder = PdfOpener.create(PDFViewer.this, filePath, folderName, fileName, newspaperName);
                        builder.setTitle(pdfFile.getAbsolutePath());
                        builder.setFlag(false);
                        builder.open();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }


    }

    /**
     * With a non-empty folderName the directory is external storage, a decoded segment, then
     * folderName; otherwise it is named after app_name. mkdirs runs only when the directory is
     * missing.
     */
    public void ensureDirectory() {
        File file;
        if (!TextUtils.isEmpty(folderName)) {
            file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + File.separator + Strings.decode(6369965006087485140L) + File.separator + folderName);
            if (file.exists())
                return;
        } else {
            file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + File.separator + getResources().getString(R.string.app_name));
            if (file.exists())
                return;
        }
        file.mkdirs();
    }

    /**
     * Builds the path from folderName each call, with no trailing separator; callers append their
     * own pieces.
     */
    public String getSaveDirectory() {
        return Environment.getExternalStorageDirectory().getAbsoluteFile() + File.separator + (!TextUtils.isEmpty(folderName) ? (Strings.decode(6369964907303237332L) + File.separator + folderName) : Strings.decode(6369964808518989524L));
    }

    public final boolean hasStoragePermission() {
        // Granted only when ContextCompat reports PERMISSION_GRANTED for the decoded permission
        // name.
        return ContextCompat.checkSelfPermission(this, Strings.decode(6369964104144352980L)) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onBackPressed() {

        // While downloading, a HUD is shown and dismissed at once and the back press is swallowed.
        if (downloading) {
            KProgressHUD helper = KProgressHUD.create(this);
            helper.setLabel(Strings.decode(6369963219381090004L)).show();
            helper.setBackgroundColor(R.color.blue_light);
            helper.setCancellable(true);
            helper.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    public void startDownload() {
        status = Strings.decode(6369964709734741716L);
        Strings.decode(6369964692554872532L);
        Strings.decode(6369964589475657428L);


        // Below API 23 there are no runtime permissions, so the task starts without a check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasStoragePermission()) {
                downloadNewsText.setText(title);
                downloadUrl = pdfUrl;

                Strings.decode(6369964572295788244L);
                String fullCMDText = Strings.decode(6369964512166246100L) + downloadUrl;
                downloadProgressBar.setProgress(0);
                ((TextView) findViewById(R.id.txt_download_progress)).setText(Strings.decode(6369964507871278804L));
                // A new task each time, since an AsyncTask instance can be executed only once.
                downloadTask = new DownloadTask();
                downloadTask.execute(downloadUrl);
                Strings.decode(6369964499281344212L);

                Strings.decode(6369964452036703956L);
            } else {
                // The permission result handler does not restart the download; the user must tap
                // the download button after granting.
                requestStoragePermission();
            }
        } else {
            Strings.decode(6369964370432325332L);
            Strings.decode(6369964323187685076L);
            Strings.decode(6369964211518535380L);
            String shareUrl = Strings.decode(6369964164273895124L) + title;
            downloadNewsText.setText(title);
            downloadUrl = pdfUrl;
            Strings.decode(6369964159978927828L);
            downloadProgressBar.setProgress(0);
            ((TextView) findViewById(R.id.txt_download_progress)).setText(Strings.decode(6369964112734287572L));

            downloadTask = new DownloadTask();
            downloadTask.execute(downloadUrl);
        }


    }

    public void shareFile() {
        // Same blocking as onBackPressed while a download runs.
        if (downloading) {
            KProgressHUD helper = KProgressHUD.create(this);
            helper.setLabel(Strings.decode(6369963107711940308L)).show();
            helper.setBackgroundColor(R.color.blue_light);
            helper.setCancellable(true);
            helper.dismiss();
        } else {

            // Built from edition, title and folderName rather than fileName, so this path can
            // differ from the file the download wrote.
            File pdfPath = new File(getSaveDirectory() + Strings.decode(6369962996042790612L) + edition + Strings.decode(6369962987452856020L) + title + Strings.decode(6369962978862921428L) + folderName + Strings.decode(6369962970272986836L));
            // FileProvider returns a content URI only when the authority matches a provider
            // declared for the app and the file lies in one of its configured paths; otherwise it
            // throws IllegalArgumentException.
            Uri URI = FileProvider.getUriForFile(this, Strings.decode(6369962948798150356L), pdfPath);
            Intent shareIntent = new Intent(Strings.decode(6369962789884360404L));
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The read grant lets the receiving app open the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Strings.decode(6369962673920243412L), URI);
            shareIntent.setType(Strings.decode(6369962553661159124L));
            startActivity(Intent.createChooser(shareIntent, Strings.decode(6369962484941682388L)));
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Code 1 matches requestStoragePermission; a denial asks again immediately while a rationale
        // is due (not after "don't ask again" or on an empty result, which would loop), and either
        // way a toast reports the outcome.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.shouldShowRequestPermissionRationale(this, Strings.decode(6369963477079127764L))) {
                ActivityCompat.requestPermissions(this, new String[]{Strings.decode(6369963477079127764L)}, 1);
            }
            Toast.makeText(this, ((grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) ? Strings.decode(6369963562978473684L) : Strings.decode(6369963296690501332L)), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfiguration) {
        super.onConfigurationChanged(newConfiguration);

    }

    public final void requestStoragePermission() {
        // When a rationale should be shown, a toast gives the reason before the request.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Strings.decode(6369963923755726548L))) {
            Toast.makeText(PDFViewer.this, R.string.storage_permission_reason, Toast.LENGTH_LONG).show();
        }
        ActivityCompat.requestPermissions(this, new String[]{Strings.decode(6369963743367100116L)}, 1);
    }

}
