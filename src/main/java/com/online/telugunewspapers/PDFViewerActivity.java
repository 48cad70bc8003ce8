/*
 * Shows one newspaper issue as a PDF, downloading it first when no local copy exists. onCreate
 * reads the title, date and address from the launching intent and builds the local path from
 * getDownloadPath. It then either opens the stored file in the viewer or calls onDownloadStart.
 * onDownloadStart runs DownloadPdfTask, whose background step writes the file and publishes
 * percentages; onProgressUpdate keeps the last one in downloadStatus, and onPostExecute loads the
 * viewer only when that value is "100". The storage permission is requested from onCreate and
 * onDownloadStart, and a grant reported to onRequestPermissionsResult starts the download; the
 * downloading flag makes back and share show a notice instead of acting.
 */
package com.online.telugunewspapers;

import android.Manifest;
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.online.telugunewspapers.date_paper.date_grid_Activity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;


public class PDFViewerActivity extends AppCompatActivity {
    public ImageView dateRangeButton;
    public RelativeLayout downloadUrlLayout;
    public ProgressBar downloadProgressBar;
    public TextView downloadNewsText;
    public ImageView backButton;
    public ImageView favouriteButton;
    public TextView dateText;
    public ImageView unfavouriteButton;
    public ImageView downloadButton;
    public com.github.barteksc.pdfviewer.PDFView pdfView;
    /**
     * Body stream of the current download, opened and closed inside doInBackground.
     */
    public InputStream inputStream;
    public KProgressHUD progressHud;
    /**
     * The running task; set to null by onPostExecute once it handles either outcome.
     */
    public DownloadPdfTask downloadTask;
    public String currentUrl;
    public com.google.android.gms.ads.AdView adView;
    public InterstitialAd interstitialAd;
    /**
     * Address of the PDF, taken from the "web_download" extra in onCreate.
     */
    public String webDownloadUrl;
    /**
     * dateId is handed on to the date grid; date names the subfolder and the file suffix; title,
     * from the "title" extra, names the file and fills the date label.
     */
    public String dateId, date = "", title;
    /**
     * Content length of the last response; -1 means the server sent none, and then nothing is
     * written.
     */
    public int fileSize = 0;
    /**
     * Checked by onBackPressed and shareApp; set in onPreExecute and cleared when a download ends
     * or the activity resumes.
     */
    public boolean downloading = false;
    /**
     * Holds the text "cmngfromdownload" when this screen was opened from the downloads list.
     */
    public String fromDownload = "";
    /**
     * Paper heading from the "Title" extra, passed back to the date grid.
     */
    public String heading = "";
    public ImageView shareButton;
    /**
     * Last progress string published: "0" to "100" while downloading, "150" when idle or after a
     * failure; onPostExecute branches on it.
     */
    public String downloadStatus;

    /**
     * Only swaps which of the two icons is visible; nothing is stored.
     */
    private void onFavouriteClick(View view) {
        favouriteButton.setVisibility(View.GONE);
        unfavouriteButton.setVisibility(View.VISIBLE);
    }

    private void onShareClick(View view) {
        shareApp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfviewer_new);
        backButton = (ImageView) findViewById(R.id.btn_back);
        favouriteButton = (ImageView) findViewById(R.id.btn_favourite);
        unfavouriteButton = (ImageView) findViewById(R.id.btn_unfavourite);
        downloadButton = (ImageView) findViewById(R.id.btn_download);
        shareButton = (ImageView) findViewById(R.id.img_share);
        dateText = (TextView) findViewById(R.id.txt_date);
        downloadUrlLayout = (RelativeLayout) findViewById(R.id.download_url_lay);
        downloadProgressBar = (ProgressBar) findViewById(R.id.download_seekbar);
        downloadNewsText = (TextView) findViewById(R.id.txt_download_news);
        pdfView = (com.github.barteksc.pdfviewer.PDFView) findViewById(R.id.pdfView);
        dateRangeButton = (ImageView) findViewById(R.id.date_range);
        adView = (com.google.android.gms.ads.AdView) findViewById(R.id.adview_pdfbanner);
        // Each extra is read only when present, so the field defaults (empty date, empty
        // fromDownload) hold otherwise.
        if (getIntent().hasExtra("date_id")) {
            dateId = getIntent().getStringExtra("date_id");
        }
        if (getIntent().hasExtra("City")) {
            String City = getIntent().getStringExtra("City");
        }
        if (getIntent().hasExtra("cmngfromdownload")) {
            fromDownload = getIntent().getStringExtra("cmngfromdownload");
        }
        // Opened from the downloads list, the date picker is hidden and the screen stays on the
        // stored issue.
        if (fromDownload.equals("cmngfromdownload")) {
            dateRangeButton.setVisibility(View.GONE);
        }
        if (getIntent().hasExtra("date_from_calander")) {
            String dateFromCalendar = getIntent().getStringExtra("date_from_calander");
        }
        if (getIntent().hasExtra("web_download")) {
            String web_down = getIntent().getStringExtra("web_download");
        }
        if (getIntent().hasExtra("Date")) {
            date = getIntent().getStringExtra("Date");
        }
        if (getIntent().hasExtra("Title")) {
            heading = getIntent().getStringExtra("Title");
        }
        new app.core.util.AdManager(this);
        // Concatenating with "" turns a missing extra into the text "null", so these two fields
        // are never null.
        webDownloadUrl = "" + getIntent().getStringExtra("web_download");
        title = "" + getIntent().getStringExtra("title");
        Calendar currentDate = Calendar.getInstance();
        System.out.println("Current time => " + currentDate.getTime());
        String fileString = "" + title;
        String url = "" + webDownloadUrl;
        dateText.setText(title);
        // With permission the folder is made now; otherwise the request is raised and the download
        // starts from the grant callback.
        if (hasStoragePermission())
            createDirectories();
        else
            requestStoragePermission();
        loadAdView();
        dateText.setText(title);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        progressHud = KProgressHUD.create(PDFViewerActivity.this);
        progressHud.setLabel("Wait");
        String web_down = "onCreate: web_download  " + getIntent().getStringExtra("web_download");
        String Date = "onCreate: Date  " + getIntent().getStringExtra("Date");
        String Title = "onCreate: Title  " + getIntent().getStringExtra("title");
        shareButton.setOnClickListener(this::onShareClick);
        favouriteButton.setOnClickListener(this::onFavouriteClick);
        dateRangeButton = (ImageView) findViewById(R.id.date_range);
        // Hands the paper id and heading to the date grid and finishes this screen, so back from
        // the grid does not return here.
        dateRangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(PDFViewerActivity.this, date_grid_Activity.class);
                i.putExtra("date_paper", dateId);
                i.putExtra("title", heading);
                startActivity(i);
                finish();
            }
        });
        // The local copy is title_date.pdf in the folder from getDownloadPath; title "A" and date
        // "B" give .../Telugu_NewsPapers_Free/B/A_B.pdf.
        File file = new File(getDownloadPath() + "/" + title + "_" + date + ".pdf");
        boolean exists = file.exists();
        // Without a copy the download starts at once; the download button is hidden in both
        // branches.
        if (!exists) {
            downloadButton.setVisibility(View.GONE);
            onDownloadStart();
        } else {
            downloadButton.setVisibility(View.GONE);
            // A stored copy opens on page 0 with swipe off; after a fresh download onPostExecute
            // opens it with swipe on.
            com.github.barteksc.pdfviewer.PDFView.Configurator configurator = pdfView.fromFile(file);
            configurator.enableSwipe(false);
            configurator.enableDoubletap(false);
            configurator.enableAntialiasing(false);
            configurator.swipeHorizontal(true);
            configurator.spacing(15);
            configurator.defaultPage(0);
            configurator.load();
        }
        // The file is checked again at click time, so a tap when the copy already exists does
        // nothing.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File pdfFile = new File(getDownloadPath() + "/" + title + "_" + date + ".pdf");
                boolean exists = pdfFile.exists();
                if (!exists) {
                    onDownloadStart();
                }
            }
        });
    }

    /**
     * onPreExecute, onProgressUpdate and onPostExecute run on the main thread and doInBackground
     * on a worker; the result string is unused and state passes through the activity fields.
     */
    public class DownloadPdfTask extends AsyncTask<String, String, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            downloading = true;
            // Shows the progress panel that onPostExecute hides again in both outcomes.
            downloadUrlLayout.setVisibility(View.VISIBLE);
            String isDownloading = "" + downloading;
        }

        @Override
        public void onProgressUpdate(String... progress) {
            super.onProgressUpdate(progress[0]);
            downloadStatus = progress[0];
            // Only values up to 100 are written as text, so the "150" failure marker never shows
            // as a percentage; the bar still receives the parsed value.
            if (Integer.parseInt(progress[0]) <= 100) {
                TextView text_download_percentage = findViewById(R.id.txt_download_progress);
                text_download_percentage.setText(progress[0]);
            }
            downloadProgressBar.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        public void onPostExecute(final String message) {
            // An interstitial is requested on every completion, whether the download worked or
            // not.
            loadInterstitialAd();
            // "150" means no download finished: nothing was published, the download failed or the
            // state was already reset. The viewer is not loaded then.
            if (downloadStatus.equals("150")) {
                downloadUrlLayout.setVisibility(View.GONE);
                downloading = false;
                downloadTask = null;
            } else if (downloadStatus.equals("100") && fileSize != -1) {
                try {
                    // Resets size, bar and status to the idle state so a later download starts
                    // from zero.
                    fileSize = 0;
                    downloadProgressBar.setProgress(0);
                    downloadStatus = "150";
                    downloadButton.setVisibility(View.GONE);
                    downloadUrlLayout.setVisibility(View.GONE);
                    downloading = false;
                    downloadTask = null;
                    downloadStatus = "150";
                    // Rebuilds the same path doInBackground wrote to, as title and date have not
                    // changed.
                    File file = new File(getDownloadPath() + "/" + title + "_" + date + ".pdf");
                    com.github.barteksc.pdfviewer.PDFView.Configurator configurator = pdfView.fromFile(file);
                    configurator.enableSwipe(true);
                    configurator.enableDoubletap(false);
                    configurator.enableAntialiasing(false);
                    configurator.swipeHorizontal(true);
                    configurator.spacing(15);
                    configurator.defaultPage(0);
                    configurator.load();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        @SuppressLint("WrongThread")
        public String doInBackground(String... downloadUrls) {
            int count = 0;
            File written = null;
            try {
                // Only the first argument is used; onDownloadStart passes exactly one address.
                URL url = new URL(downloadUrls[0]);
                File f = new File(getDownloadPath());
                File outFile = new File(f + "/" + title + "_" + date + ".pdf");
                // The check is against the base folder, so a title or date whose segments resolve
                // outside it, such as "..", aborts before any file is opened; the IOException
                // reaches the catch below, which publishes "150".
                File baseFolder = new File(Environment.getExternalStorageDirectory().getAbsoluteFile(), "Telugu_NewsPapers_Free");
                if (!isInsideFolder(baseFolder, outFile)) {
                    throw new IOException("Invalid file name: " + outFile.getName());
                }
                // mkdirs creates the base folder and the date subfolder together when either is
                // missing.
                if (!f.exists()) {
                    f.mkdirs();
                }
                URLConnection connection;
                // The policy applies to the calling worker thread, so its network and disk calls
                // are not flagged.
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
                connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                // Asks for an uncompressed body so the reported length counts the same bytes the
                // loop reads.
                connection.setRequestProperty("Accept-Encoding", "identity");
                connection.connect();
                // getContentLength returns -1 when the response gives no length.
                fileSize = connection.getContentLength();
                if (fileSize != -1) {
                    downloading = true;
                    OutputStream output = new FileOutputStream(outFile);
                    written = outFile;
                    // The body is read through a second request on the same address; the first
                    // connection only supplied the length.
                    inputStream = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url));

                    byte dataRead[] = new byte[1024];
                    long total = 0;
                    while ((count = inputStream.read(dataRead)) != -1) {
                        total += count;
                        // total is a long, so total * 100 cannot overflow; with fileSize 2048, two
                        // reads of 1024 bytes publish "50" then "100".
                        int perc = (int) ((total * 100) / fileSize);
                        publishProgress("" + perc);
                        output.write(dataRead, 0, count);
                    }
                    output.flush();
                    output.close();
                    inputStream.close();
                } else {
                    downloading = false;
                    downloadUrlLayout.setVisibility(View.GONE);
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

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            String msg;
            // An empty result array (a request made while another was open) counts as a denial
            // but is not asked again, which would loop. A denial requests the permission again
            // with the same code only while a rationale is due: after "don't ask again" the
            // request would be denied at once, again and again. A grant starts the download that
            // onCreate could not start.
            if ((grantResults.length > 0) &&
                    (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                msg = "Permission accepted";
                // A grant downloads only when no copy exists yet, so a stored file is not fetched
                // again.
                if (!new File(getDownloadPath() + "/" + title + "_" + date + ".pdf").exists()) onDownloadStart();
            } else {
                msg = "Permission denied";
                if (grantResults.length > 0 && ActivityCompat.shouldShowRequestPermissionRationale(PDFViewerActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) ActivityCompat.requestPermissions(PDFViewerActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
            // The toast is shown for both outcomes.
            Toast.makeText(PDFViewerActivity.this, msg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Resets the progress widgets to zero and starts a new DownloadPdfTask on webDownloadUrl;
     * before API 23 storage is granted at install time, so that branch makes no check.
     */
    public void onDownloadStart() {
        // "150" marks the idle state; download progress runs from 0 to 100
        downloadStatus = "150";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasStoragePermission()) {
                downloadNewsText.setText(title);
                currentUrl = webDownloadUrl;
                String url = "" + currentUrl;
                downloadProgressBar.setProgress(0);
                TextView text_download_percentage = findViewById(R.id.txt_download_progress);
                text_download_percentage.setText("0");
                downloadTask = new DownloadPdfTask();
                downloadTask.execute(currentUrl);
            } else {
                // Nothing starts here without permission; onRequestPermissionsResult calls this
                // method again after a grant.
                requestStoragePermission();
            }
        } else {
            String fileString = "" + title;
            downloadNewsText.setText(title);
            currentUrl = webDownloadUrl;
            downloadProgressBar.setProgress(0);
            TextView text_download_percentage = findViewById(R.id.txt_download_progress);
            text_download_percentage.setText("0");
            downloadTask = new DownloadPdfTask();
            downloadTask.execute(currentUrl);
        }
    }

    /**
     * Builds a new ad object on each call and shows it from onAdLoaded as soon as it arrives; a
     * failed load is ignored.
     */
    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClicked() {
            }
        });
    }

    /**
     * Loads the banner once from onCreate; every listener callback is empty.
     */
    public final void loadAdView() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClicked() {
            }
        });
    }

    /**
     * While downloading is set the file is still being written, so a short notice is raised
     * instead of sharing.
     */
    public void shareApp() {
        if (downloading) {
            KProgressHUD dialog = KProgressHUD.create(PDFViewerActivity.this);
            dialog.setLabel("Downloading is running...");
            dialog.setBackgroundColor(R.color.blue_light);
            dialog.show();
            dialog.dismiss();
        } else {
            File pdfFile = new File(getDownloadPath() + "/" + title + "_" + date + ".pdf");
            // The authority string has to match a FileProvider declared for this app for the URI
            // to resolve; the read-grant flag lets the chosen app open it.
            Uri path = FileProvider.getUriForFile(PDFViewerActivity.this, "com.online.telugunewspapers.fileprovider", pdfFile);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, path);
            shareIntent.setType("application/pdf");
            startActivity(Intent.createChooser(shareIntent, "Share with"));
        }
    }

    public void shareAppLink() {
        // The package name is appended so the shared text points at this app's own store listing.
        String sharebody = "Telugu News papers is completely free to read everyday News papers download our app for stay updated! https://play.google.com/store/apps/details?id=" + getPackageName();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, sharebody);
        startActivity(Intent.createChooser(intent, "Share With "));
    }

    /**
     * After an earlier denial the reason is shown first; the permission is asked for either way.
     */
    public final void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(PDFViewerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this, R.string.storage_permission_reason, Toast.LENGTH_LONG).show();
        }
        ActivityCompat.requestPermissions(PDFViewerActivity.this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    /**
     * With an empty date the base folder itself is returned, and the file name then ends in
     * "_.pdf", as in title "A" giving A_.pdf.
     */
    public String getDownloadPath() {
        String parentPathName;

        if (!TextUtils.isEmpty(date)) {
            parentPathName = Environment.getExternalStorageDirectory().getAbsoluteFile() + File.separator + "Telugu_NewsPapers_Free" + File.separator
                    + this.date;
        } else {
            parentPathName = Environment.getExternalStorageDirectory().getAbsoluteFile() + File.separator
                    + "Telugu_NewsPapers_Free";
        }
        return parentPathName;
    }

    /**
     * Returns early when the folder already exists; otherwise mkdirs creates the same folder
     * getDownloadPath returns, together with any missing parents.
     */
    public void createDirectories() {

        if (!TextUtils.isEmpty(date)) {
            String parentPathName = Environment.getExternalStorageDirectory().getAbsoluteFile() + File.separator + "Telugu_NewsPapers_Free" + File.separator
                    + this.date;
            File parentPath = new File(parentPathName);
            if (parentPath.exists()) {
                return;
            }
        } else {
            String parentPathName = Environment.getExternalStorageDirectory().getAbsoluteFile() + File.separator
                    + "Telugu_NewsPapers_Free";
            File parentPath = new File(parentPathName);
            if (parentPath.exists()) {
                return;
            }
        }
        File parentPath = new File(getDownloadPath());
        parentPath.mkdirs();
    }

    /**
     * Canonical paths resolve ".", ".." and links before the compare; the separator appended to
     * the folder keeps a sibling such as Telugu_NewsPapers_FreeX from counting as inside.
     */
    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String folderPath = folder.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(folderPath);
    }

    public final boolean hasStoragePermission() {
        // Verify that storage permission has been granted.
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while downloading is set, so the screen stays open during a running
        // download.
        if (downloading) {
            KProgressHUD dialog = KProgressHUD.create(PDFViewerActivity.this);
            dialog.setLabel("Downloading is running...");
            dialog.setBackgroundColor(R.color.blue_light);
            dialog.show();
            dialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        // The banner is released before the activity is torn down; the null check covers a destroy
        // before onCreate assigned it.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears downloading each time the activity comes to the foreground, which allows back and
        // share again.
        downloading = false;
    }
}
