/*
 * Displays a PDF passed in through the launching intent: the file named by the PdfViewConfig's
 * getTitle is opened read-only and wrapped in a PdfRenderer. setupPager gives a
 * DuckyHorizontalAdapter the page count and this activity as its PageBitmapSource, so the pager
 * pulls each page from getBitmap as needed. The descriptor, the renderer and the single open page
 * are shared fields that onDestroy releases together. onCreate must open the renderer before
 * building the pager. Intent extras set the mode, title, date and file name, which drive back
 * navigation, the date-range button and the download check.
 */
package com.online.telugunewspapers.pdfviewer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.online.telugunewspapers.R;
import com.online.telugunewspapers.activity.EntryActivity;
import com.online.telugunewspapers.date_paper.date_grid_Activity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import app.pdf.opener.PdfViewConfig;
import app.pdf.opener.PageBitmapSource;
import app.pdf.opener.DuckyHorizontalAdapter;
import app.core.util.AdManager;

import androidx.appcompat.app.AppCompatActivity;

import strings.protect.runtime.StringDecoder;

/**
 * Shows a PDF file in a pager and renders each page on demand through getBitmap.
 */
public class PDFViewActivity extends AppCompatActivity
        implements PageBitmapSource {
    public ImageView backButton;
    public ImageView downloadButton;

    public ImageView dateRangeButton;
    public PDFViewPager viewPager;
    /**
     * Default name, replaced by an intent extra when present; getFilePath picks a different path
     * when it is empty.
     */
    public String fileName = StringDecoder.decode(6369976392045786836L);
    public PdfViewConfig pdfSource;
    public ParcelFileDescriptor fileDescriptor;
    public PdfRenderer pdfRenderer;
    /**
     * At most one page is held open at a time; getBitmap replaces it and closeRenderer closes
     * whatever is left.
     */
    public PdfRenderer.Page openPage;
    /**
     * Page the pager starts on: 0, or the index restored from saved state in onCreate.
     */
    public int currentPage;
    public TextView dateView;
    /**
     * Compared in onCreate and onBackPressed to choose the button layout and the back behaviour;
     * an intent extra may override this default.
     */
    public String mode;

    public String paperTitle;
    public String date;
    public ImageView shareButton;

    static {
        StringDecoder.decode(6369971452833396436L);
        StringDecoder.decode(6369971384113919700L);
    }

    /**
     * Sets defaults only; onCreate overwrites mode, paperTitle and date when the matching extras
     * are present.
     */
    public PDFViewActivity() {
        StringDecoder.decode(6369976387750819540L);
        mode = StringDecoder.decode(6369976383455852244L);
        paperTitle = StringDecoder.decode(6369976379160884948L);
        date = StringDecoder.decode(6369976374865917652L);
    }

    /**
     * Static accessors read by the anonymous date-range listener to pass the title and date on.
     */
    public static String getPaperTitle(PDFViewActivity activity) {
        return activity.paperTitle;
    }

    public static String getDate(PDFViewActivity activity) {
        return activity.date;
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onShareClick(View view) {
        sharePdf();
    }

    /**
     * Builds the expected path from getFilePath, the current date and two fixed pieces, and shows
     * a toast only when no file exists there; an existing file produces no feedback.
     */
    private void checkFileExists(View view) {
        File pdfFile = new File(getFilePath() + StringDecoder.decode(6369971573092480724L) + date + StringDecoder.decode(6369971521552873172L));
        if (!pdfFile.exists()) {
            Toast.makeText(this, StringDecoder.decode(6369971500078036692L), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Needs pdfSource to be set, as onCreate does first. ParcelFileDescriptor.open throws
     * FileNotFoundException for a missing path, which onCreate catches separately.
     */
    public final void openRenderer() throws IOException {
        File file = new File(pdfSource.getTitle());
        fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        if (fileDescriptor != null) {
            pdfRenderer = new PdfRenderer(fileDescriptor);
        }
    }

    /**
     * Requires openRenderer to have succeeded, since pdfRenderer is dereferenced here. Passes this
     * activity as both of the adapter's first two arguments, then moves to currentPage so a
     * restored index is shown again.
     */
    public final void setupPager() {

        DuckyHorizontalAdapter adapter = new DuckyHorizontalAdapter(this, this, pdfRenderer.getPageCount());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPage);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved index is the visible page, not the last page rendered, which the pager may
        // have rendered ahead of it. Nothing is saved if no page was ever opened, so onCreate
        // falls back to page 0.
        if (this.openPage != null)
            outState.putInt(StringDecoder.decode(6369972363366463188L),
                    this.viewPager.getCurrentItem());
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * TextUtils.isEmpty treats null as empty too, so a null extra also falls to the second branch,
     * which leaves out the file name.
     */
    public String getFilePath() {
        String path;
        if (!TextUtils.isEmpty(this.fileName)) {

            path = Environment.
                    getExternalStorageDirectory().getAbsoluteFile() + File.separator +
                    StringDecoder.decode(6369972560934958804L) + File.separator + this.fileName;
        } else {
            path = Environment.
                    getExternalStorageDirectory().getAbsoluteFile() + File.separator +
                    StringDecoder.decode(6369972462150710996L);
        }
        return path;
    }

    /**
     * Closes in reverse order of opening: page, then renderer, then descriptor. Each is
     * null-checked because onCreate may have finished before any of them were opened.
     */
    public final void closeRenderer() throws IOException {
        if (null != this.openPage) {
            this.openPage.close();
        }
        if (null != this.pdfRenderer) {
            this.pdfRenderer.close();
        }
        if (null != this.fileDescriptor) {
            this.fileDescriptor.close();
        }
    }

    @Override
    public Bitmap getBitmap(int position) {
        // A position equal to the page count is out of range: with 10 pages, position 10 returns
        // null. Negative positions are not checked here.
        if (pdfRenderer.getPageCount() <= position)
            return null;
        if (openPage != null) {
            // Close the current page before opening another one.
            openPage.close();
        }
        openPage = pdfRenderer.openPage(position);
        // The bitmap takes the page's own size in points. A 612 by 792 page at ARGB_8888 uses 612
        // * 792 * 4 = 1,938,816 bytes per rendered page.
        Bitmap bitmap = Bitmap.createBitmap(
                openPage.getWidth(), openPage.getHeight(), Bitmap.Config.ARGB_8888);
        // With no clip and no transform, the page is scaled to fill the whole bitmap.
        openPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        StringDecoder.decode(6369972281762084564L);
        String pageSize = StringDecoder.decode(6369972213042607828L) + this.openPage.getWidth() + StringDecoder.decode(6369972165797967572L) + this.openPage.getHeight();
        return bitmap;
    }

    @Override
    public void onBackPressed() {

        // In one mode, back opens EntryActivity and finishes this screen instead of returning to
        // the previous screen.
        if (mode.equals(StringDecoder.decode(6369972011179144916L))) {
            StringDecoder.decode(6369971938164700884L);
            String msg = StringDecoder.decode(6369971886625093332L) + mode;
            startActivity(new Intent(PDFViewActivity.this, EntryActivity.class));
            finish();
        } else {
            StringDecoder.decode(6369971749186139860L);
            StringDecoder.decode(6369971697646532308L);
            super.onBackPressed();
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without an intent there is nothing to show, so the activity ends before any layout is
        // inflated.
        if (intent == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_pdf);
        // Must not be null: setSwipeOrientation and openRenderer both dereference it.
        pdfSource = intent.getParcelableExtra(StringDecoder.decode(6369976370570950356L));
        dateView = findViewById(R.id.txt_date);
        shareButton = findViewById(R.id.img_share);
        downloadButton = findViewById(R.id.btn_download);
        dateRangeButton = findViewById(R.id.date_range);
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(v -> onBackClick(v));
        // The mode extra is read before the check below, so it decides whether the date-range
        // button is hidden.
        if (getIntent().hasExtra(StringDecoder.decode(6369976327621277396L))) {
            mode = getIntent().getStringExtra(StringDecoder.decode(6369976254606833364L));
        }
        if (mode.equals(StringDecoder.decode(6369976181592389332L))) {
            dateRangeButton.setVisibility(View.GONE);
        }

        if (getIntent().hasExtra(StringDecoder.decode(6369976108577945300L))) {
            paperTitle = getIntent().getStringExtra(StringDecoder.decode(6369976026973566676L));
        }
        if (getIntent().hasExtra(StringDecoder.decode(6369975945369188052L))) {
            String galleryTile = getIntent().getStringExtra(StringDecoder.decode(6369975889534613204L));

        }


        // This name feeds getFilePath, which the download button's existence check uses.
        if (getIntent().hasExtra(StringDecoder.decode(6369975833700038356L))) {
            fileName = getIntent().getStringExtra(StringDecoder.decode(6369975812225201876L));
        }
        if (getIntent().hasExtra(StringDecoder.decode(6369975790750365396L))) {
            date = getIntent().getStringExtra(StringDecoder.decode(6369975764980561620L));
        }
        dateView.setText(date);
        StringDecoder.decode(6369975739210757844L);
        String firstExtra = StringDecoder.decode(6369975687671150292L) +
        	getIntent().getStringExtra(StringDecoder.decode(6369975580296967892L));
        StringDecoder.decode(6369975524462393044L);
        String secondExtra = StringDecoder.decode(6369975472922785492L) + getIntent().getStringExtra(StringDecoder.decode(6369975399908341460L));
        StringDecoder.decode(6369975378433504980L);
        String thirdExtra = StringDecoder.decode(6369975326893897428L) + getIntent().getStringExtra(StringDecoder.decode(6369975249584486100L));


        viewPager = (PDFViewPager) findViewById(R.id.pdfviewfpager);
        // The swipe direction is taken from the config's getCount value.
        viewPager.setSwipeOrientation(pdfSource.getCount());
        currentPage = 0;
        // Uses the index written by onSaveInstanceState, defaulting to 0 when the key is absent.
        if (savedInstanceState != null) {
            currentPage = savedInstanceState.getInt(StringDecoder.decode(6369975223814682324L), 0);
        }
        // FileNotFoundException is a subclass of IOException, so it must be caught first to get
        // its own message. Either failure shows a toast and finishes the activity.
        try {
            openRenderer();
            setupPager();
        } catch (FileNotFoundException e) {
            Toast.makeText(this, StringDecoder.decode(6369975142210303700L) + e.getMessage(), Toast.LENGTH_SHORT).show();
            finish();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, StringDecoder.decode(6369975107850565332L) + e.getMessage(), Toast.LENGTH_SHORT).show();
            finish();
        }


        // Requested after the pager is set up, and even on the failure path that has already
        // called finish.
        new AdManager(this).loadInterstitial();

        // Opens the date grid with this paper's title and date, then finishes, so back from the
        // grid does not return here.
        dateRangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(PDFViewActivity.this, date_grid_Activity.class);
                intent.putExtra(StringDecoder.decode(6369976465060230868L), getPaperTitle(PDFViewActivity.this));
                intent.putExtra(StringDecoder.decode(6369976417815590612L), getDate(PDFViewActivity.this));
                startActivity(intent);
                finish();

            }
        });
        // Sharing and the download check are bound last, after the renderer has been tried.
        shareButton.setOnClickListener(v -> onShareClick(v));
        downloadButton.setOnClickListener(view -> checkFileExists(view));

    }

    @Override
    public void onDestroy() {
        // Resources are released before super.onDestroy; an IOException while closing is only
        // printed and does not stop destruction.
        try {
            closeRenderer();
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Shares a plain-text message ending in the app's package name through a chooser; the PDF file
     * itself is not attached.
     */
    public void sharePdf() {
        String shareText = StringDecoder.decode(6369975073490826964L) + getPackageName();
        Intent intent = new Intent(StringDecoder.decode(6369974433540699860L));

        intent.setType(StringDecoder.decode(6369974317576582868L));
        intent.putExtra(StringDecoder.decode(6369974270331942612L), shareText);
        startActivity(Intent.createChooser(intent, StringDecoder.decode(6369974158662792916L)));
    }


}
