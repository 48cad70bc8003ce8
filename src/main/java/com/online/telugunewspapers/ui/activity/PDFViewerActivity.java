/*
 * Shows one newspaper PDF, picked by title and date, and downloads it to external storage first
 * when it is not already saved there. onCreate reads the intent extras and checks the storage
 * permission, then either opens the saved file after an interstitial ad or calls startDownload.
 * DownloadTask streams the URL into the file and sends each percentage through onProgressUpdate
 * into downloadState; onPostExecute loads the file only when that last value is "100". Several
 * methods rebuild the same title_date.pdf path in a per-date folder, so title and date must be set
 * before any of them runs. The downloading flag blocks back navigation and sharing.
 */
package com.online.telugunewspapers.ui.activity;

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

import com.github.barteksc.pdfviewer.PDFView;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.online.telugunewspapers.R;
import com.online.telugunewspapers.date_paper.date_grid_Activity;

import adcallback.InterstitialCallback;

import admanager.AdManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;

public class PDFViewerActivity extends AppCompatActivity {

    public ImageView backButton;
    public String comingFrom = "";
    /**
     * Stays "" unless the extra is present, so the equals check in onCreate has a non-null
     * receiver in the default case.
     */
    private String comingFromDownload = "";
    private String dateId;
    public TextView dateText;
    /**
     * Set by startDownload to the task it runs; doInBackground cancels through it, and
     * onPostExecute sets it to null once the task has finished.
     */
    public DownloadTask downloadTask;
    private String downloadUrl;
    private RelativeLayout downloadUrlLayout;
    private String displayTitle = "";
    private ImageView downloadButton;
    private ImageView dateRangeButton;
    public ProgressBar downloadProgressBar;
    public TextView downloadNewsText;

    private ImageView favouriteButton;
    private InputStream inputStream;
    /**
     * Length reported by the server, or -1 when unknown; doInBackground writes it, and
     * onPostExecute reads it and then resets it to 0 after a load.
     */
    public int contentLength;

    private KProgressHUD progressHud;
    public String date = "";
    /**
     * Read by onBackPressed and shareDownloadedPdf; onPreExecute sets it, and onPostExecute,
     * onResume and the unknown-length branch clear it.
     */
    public boolean downloading;
    public String title;
    private ImageView unfavouriteButton;
    private ImageView shareButton;

    /**
     * Built as "" plus the extra, so a missing extra becomes the text "null" rather than null.
     */
    public String webDownloadUrl;
    private PDFView pdfView;

    /**
     * Last progress string; "150" means reset or failed, and "100" means the copy reached the
     * reported length.
     */
    private String downloadState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfviewer);
        bindViews();

        // Ads are switched on before the banner and interstitial calls later in onCreate.
        AdManager.getInstance().setEnabled(true);

        if (getIntent().hasExtra("date_id")) {
            dateId = getIntent().getStringExtra("date_id");
        }

        if (getIntent().hasExtra("coming_from")) {
            comingFrom = getIntent().getStringExtra("coming_from");
        }

        if (getIntent().hasExtra("thumbnail")) {
            String thumbnail = getIntent().getStringExtra("thumbnail");
        }

        if (getIntent().hasExtra("City")) {
            String city = getIntent().getStringExtra("City");
        }
        if (getIntent().hasExtra("cmngfromdownload")) {
            comingFromDownload = getIntent().getStringExtra("cmngfromdownload");
        }
        // When the screen is opened with this marker, the button that leads to other dates is
        // hidden.
        if (comingFromDownload.equals("cmngfromdownload")) {
            dateRangeButton.setVisibility(View.GONE);
        }
        if (getIntent().hasExtra("date_from_calander")) {
            String dateFromCalendar = getIntent().getStringExtra("date_from_calander");
        }
        if (getIntent().hasExtra("web_download")) {
            String webDownload = getIntent().getStringExtra("web_download");
        }
        if (getIntent().hasExtra("Date")) {
            date = getIntent().getStringExtra("Date");
        }
        if (getIntent().hasExtra("Title")) {
            displayTitle = getIntent().getStringExtra("Title");
        }
        // Both are read without hasExtra; title (lowercase key) names the file and fills the
        // header, while displayTitle (key "Title") only goes on to the date grid.
        webDownloadUrl = "" + getIntent().getStringExtra("web_download");
        title = "" + getIntent().getStringExtra("title");

        Calendar cal = Calendar.getInstance();

        System.out.println("Current time => " + cal.getTime());
        dateText.setText(title);

        // The folder is only created when permission is already granted. After a later grant the
        // download creates it.
        if (hasStoragePermission()) {
            createDownloadDirectory();
        } else {
            requestStoragePermission();
        }

        dateText.setText (title) ;

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        progressHud = KProgressHUD.create(this);
        progressHud.setLabel("Wait");

        shareButton.setOnClickListener(this::onShareDownloadedClicked); // share downloaded newspaper
        favouriteButton.setOnClickListener(this::onFavouriteClicked);

        dateRangeButton = findViewById(R.id.date_range);
        dateRangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date grid gets dateId and displayTitle, and finish removes this screen so
                // back does not return to the old paper.
                Intent intent = new Intent(PDFViewerActivity.this, date_grid_Activity.class);
                intent.putExtra("date_paper", dateId);
                intent.putExtra("title", displayTitle);
                startActivity(intent);
                PDFViewerActivity.this.finish();
            }
        });

        AdManager.getInstance().loadBanner(this, getString(R.string.Banner));
        // With title T and a non-empty date D the path is <external
        // storage>/Telugu_NewsPapers_Free/D/T_D.pdf; with an empty date the file sits directly in
        // the base folder.
        File file = new File(getDownloadDirectory() + "/" + title + "_" + date + ".pdf");
        if (!file.exists()) {
            // The button is hidden in both branches; its click handler starts a download only when
            // the file is still absent.
            downloadButton.setVisibility(View.GONE);
            // onPostExecute loads the finished file into pdfView.
            startDownload();
        } else {
            downloadButton.setVisibility(View.GONE);
            openPdfWithAd(file);
        }

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File file = new File(getDownloadDirectory() + "/" + title + "_" + date + ".pdf");
                if (!file.exists()) {
                    startDownload();
                }
            }
        });
    }


    /**
     * Downloads urls[0] to getPdfFile(), publishing whole percentages as strings. downloadState
     * tracks the last one.
     */
    public class DownloadTask extends AsyncTask<String, String, String> {

        @Override
        @SuppressLint("WrongThread")
        public String doInBackground(String... urls) {
            // Set only after the output stream is open, so the catch deletes a file only when this
            // run has created or truncated it.
            File written = null;
            try {
                URL url = new URL(urls[0]);
                File file = new File(getDownloadDirectory());
                // getPdfFile throws IOException for a path outside the base folder, and the catch
                // turns that into the "150" marker.
                File pdfFile = getPdfFile();

                if (!file.exists()) {
                    file.mkdirs();
                }

                // Relaxes the StrictMode thread policy on the worker thread before the network
                // calls below.
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);

                // This connection only supplies the length; the bytes come from a second stream
                // opened at openStream. Asking for identity encoding keeps the reported length
                // equal to the raw byte count rather than a compressed size.
                URLConnection urlConnection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                urlConnection.setRequestProperty("Accept-Encoding", "identity");
                urlConnection.connect();
                // getContentLength returns -1 when the server sends no usable length, which
                // selects the else branch.
                contentLength = urlConnection.getContentLength();
                if (contentLength != -1) {
                    downloading = true;
                    FileOutputStream fileOutputStream = new FileOutputStream(pdfFile);
                    written = pdfFile;
                    inputStream = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url));
                    byte[] buffer = new byte[1024];
                    long total = 0;
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        total += read;
                        // The long arithmetic keeps 100 * total from overflowing. Example:
                        // contentLength 2048 gives 50 after the first 1024-byte read and 100 after
                        // the second; a stream that ends early leaves the last value below 100.
                        long percent = (100 * total) / contentLength;
                        // Progress is published after every read, so the same value may repeat;
                        // onProgressUpdate simply overwrites downloadState.
                        publishProgress("" + ((int) percent));
                        fileOutputStream.write(buffer, 0, read);
                    }
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    inputStream.close();
                } else {
                    downloading = false;
                    downloadUrlLayout.setVisibility(View.GONE);
                    // No file is written on this path; cancel(true) makes AsyncTask call
                    // onCancelled instead of onPostExecute.
                    downloadTask.cancel(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A download cut off part way leaves no file, so the next open downloads it again;
                // "150" lets onPostExecute hide the progress.
                if (written != null) written.delete();
                publishProgress("150");
            }
            return null;
        }

        /**
         * "150" is the reset marker from startDownload, also published when the download fails.
         * Only a final progress of exactly "100" loads the file. Any other last value leaves the
         * progress layout and flag as they are.
         */
        @Override
        public void onPostExecute(String result) {
            if (downloadState.equals("150")) {
                downloadUrlLayout.setVisibility(View.GONE);
                downloading = false;
                downloadTask = null;
            } else {
                // The length check skips loading when the size was unknown, even if the state text
                // reads "100".
                if (downloadState.equals("100") && contentLength != -1) {
                    try {
                        // Progress, state and flags are reset before the load, so a later
                        // startDownload begins from zero.
                        contentLength = 0;
                        downloadProgressBar.setProgress(0);
                        downloadState = "150";
                        downloadButton.setVisibility(View.GONE);
                        downloadUrlLayout.setVisibility(View.GONE);
                        downloading = false;
                        downloadTask = null;
                        downloadState = "150";

                        File file = new File(getDownloadDirectory() + "/" + title + "_" + date + ".pdf");
                        // The new file opens without an ad, and swipe is enabled here, unlike in
                        // openPdfWithAd.
                        pdfView.fromFile(file)
                                .enableSwipe(true)
                                .enableDoubletap(false)
                                .enableAntialiasing(false)
                                .swipeHorizontal(true)
                                .spacing(15)
                                .defaultPage(0)
                                .load();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onProgressUpdate(String... progress) {
            super.onProgressUpdate(progress[0]);
            // Every value is stored, including "150", because onPostExecute decides only from the
            // last one.
            downloadState = progress[0];

            // "150" is kept out of the percentage text but is still passed to the progress bar.
            if (Integer.parseInt(progress[0]) <= 100) {
                ((TextView) findViewById(R.id.txt_download_progress)).setText(progress[0]);
            }
            downloadProgressBar.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // execute calls this on the calling thread before doInBackground starts, so the
            // progress layout shows and back is blocked from the beginning.
            downloading = true;
            downloadUrlLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    private void onShareDownloadedClicked(View view) {
        shareDownloadedPdf();
    }

    private void onFavouriteClicked(View view) {
        // Only changes which icon is visible; nothing is stored.
        favouriteButton.setVisibility(View.GONE);
        unfavouriteButton.setVisibility(View.VISIBLE);
    }

    /**
     * Must run after setContentView and before onCreate attaches any listener, because every field
     * here comes from the inflated layout.
     */
    private void bindViews() {
        backButton = findViewById(R.id.btn_back);
        favouriteButton = findViewById(R.id.btn_favourite);
        unfavouriteButton = findViewById(R.id.btn_unfavourite);
        downloadButton = findViewById(R.id.btn_download);
        shareButton = findViewById(R.id.img_share);
        dateText = findViewById(R.id.txt_date);


        downloadUrlLayout = findViewById(R.id.download_url_lay);
        downloadProgressBar = findViewById(R.id.download_seekbar);
        downloadNewsText = findViewById(R.id.txt_download_news);

        pdfView = findViewById(R.id.pdfView);

        dateRangeButton = findViewById(R.id.date_range);
    }


    public boolean hasStoragePermission() {
        // Checks the write permission through ContextCompat; startDownload calls this only from
        // API 23 up.
        return ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Builds the same folder as getDownloadDirectory: with date D it makes
     * Telugu_NewsPapers_Free/D, and with an empty date only the base folder.
     */
    public void createDownloadDirectory() {
        if (!TextUtils.isEmpty(date)) {
            File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + File.separator + "Telugu_NewsPapers_Free" + File.separator + date);

            if (!file.exists()) file.mkdirs();

        } else {
            File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + File.separator + "Telugu_NewsPapers_Free");

            if (!file.exists()) file.mkdirs();

        }
    }

    /**
     * Canonical paths resolve "..", so a title such as "../x" points outside the base folder and
     * throws. The trailing separator on basePath stops a sibling folder like
     * Telugu_NewsPapers_Free2 from matching the prefix.
     */
    private File getPdfFile() throws IOException {
        File base = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + File.separator + "Telugu_NewsPapers_Free");
        File file = new File(getDownloadDirectory() + "/" + title + "_" + date + ".pdf");
        String basePath = base.getCanonicalPath() + File.separator;
        if (!file.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Invalid file path: " + file.getPath());
        }
        return file;
    }

    /**
     * Single source of the folder path; every file path in this activity appends "/" + title + "_"
     * + date + ".pdf" to it.
     */
    public String getDownloadDirectory() {
        if (!TextUtils.isEmpty(date)) {
            return Environment.getExternalStorageDirectory().getAbsoluteFile() + File.separator + "Telugu_NewsPapers_Free" + File.separator + date;
        } else {
            return Environment.getExternalStorageDirectory().getAbsoluteFile() + File.separator + "Telugu_NewsPapers_Free";
        }
    }

    // Shows an interstitial ad, then opens the PDF whether the ad was shown or failed.
    private void openPdfWithAd(final File file) {

        // Only onAdDismissed and onAdFailed load the PDF, so the page appears after the ad closes
        // or after it fails.
        AdManager.getInstance().showInterstitial(this, this.getString(R.string.Inter_splash), 0L, 0L, new InterstitialCallback() {
            @Override
            public void onAdDismissed() {

                // Swipe is disabled for a saved file, while onPostExecute enables it for a new
                // download.
                pdfView.fromFile(file)
                        .enableSwipe(false)
                        .enableDoubletap(false).enableAntialiasing(false)
                        .swipeHorizontal(true)
                        .spacing(15)
                        .defaultPage(0)
                        .load();
            }


            @Override
            public void onAdFailed(com.google.android.gms.ads.LoadAdError adError) {

                pdfView.fromFile(file)
                        .enableSwipe(false)
                        .enableDoubletap(false).enableAntialiasing(false)
                        .swipeHorizontal(true)
                        .spacing(15)
                        .defaultPage(0)
                        .load();


            }
        });

    }

    /**
     * When a rationale is due, a toast gives the reason before the request.
     */
    private void requestStoragePermission() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            Toast.makeText(this, R.string.storage_permission_reason,
                    Toast.LENGTH_LONG).show();
        }
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the flag that onBackPressed and shareDownloadedPdf check.
        downloading = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Request code 1 matches requestStoragePermission. A denial asks again at once while a
     * rationale is due; after "don't ask again", or on an empty result (a request made while
     * another was open), it is not asked again, which would loop. A grant starts the download that
     * onCreate could not start.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permission accepted", Toast.LENGTH_LONG).show();
                if (!new File(getDownloadDirectory() + "/" + title + "_" + date + ".pdf").exists()) startDownload();
            } else {
                if (grantResults.length > 0 && ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE"))
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                Toast.makeText(this, "Permission denied", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the flag is set, back shows an auto-dismissing HUD and the activity stays open.
        if (downloading) {
            KProgressHUD.create(this)
                    .setLabel("Downloading is running...")
                    .setBackgroundColor(R.color.blue_light)
                    .setAutoDismiss(true)
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    public void shareApp() {
        // The store link is built from getPackageName(), and the text is shared as plain text
        // through a chooser.
        String longDesc = "Telugu News papers is completely free to read everyday News papers download our app for stay updated! https://play.google.com/store/apps/details?id=" + getPackageName();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, longDesc);
        startActivity(Intent.createChooser(share, "Share With "));
    }

    public void shareDownloadedPdf() {
        if (downloading) {
            KProgressHUD.create(this)
                    .setLabel("Downloading is running...")
                    .setBackgroundColor(R.color.blue_light)
                    .setAutoDismiss(true)
                    .show();
        } else {
            // getUriForFile throws IllegalArgumentException when no FileProvider with this
            // authority covers the file's folder.
            Uri fileuri = FileProvider.getUriForFile(this, "com.online.telugunewspapers.fileprovider", new File(getDownloadDirectory() + "/" + title + "_" + date + ".pdf"));
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The read grant lets the receiving app open the content URI without storage
            // permission of its own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, fileuri);
            intent.setType("application/pdf");
            startActivity(Intent.createChooser(intent, "Share with"));
        }
    }

    public void startDownload() {
        // Starting from "150" means a run that fails before any progress still lets onPostExecute
        // hide the layout, and a "100" left from an earlier run cannot start a load.
        downloadState = "150";
        // Below API 23 storage permission is granted at install, so the else branch downloads
        // without a runtime check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasStoragePermission()) {
                downloadNewsText.setText(title);
                // If webDownloadUrl holds the text "null", new URL throws in doInBackground, and
                // the catch publishes "150".
                downloadUrl = webDownloadUrl;
                downloadProgressBar.setProgress(0);
                ((TextView) findViewById(R.id.txt_download_progress)).setText("0");
                downloadTask = new DownloadTask();
                // An AsyncTask instance can run only once, so each download creates a new task.
                downloadTask.execute(downloadUrl);

            } else {
                requestStoragePermission();
            }
        } else {
            downloadNewsText.setText(title);
            downloadUrl = webDownloadUrl;
            downloadProgressBar.setProgress(0);
            ((TextView) findViewById(R.id.txt_download_progress)).setText("0");
            downloadTask = new DownloadTask();
            downloadTask.execute(downloadUrl);
        }
    }
}
