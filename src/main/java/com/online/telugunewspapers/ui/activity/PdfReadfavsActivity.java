/*
 * Opens a PDF from a local path given in the "pdf_path" intent extra and shows it with pages laid
 * out horizontally, 15 units apart, starting at the first page, with swipe, double-tap zoom and
 * antialiasing turned off.
 */
package com.online.telugunewspapers.ui.activity;

import admanager.AdManager;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.online.telugunewspapers.R;

import java.io.File;

public class PdfReadfavsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_read);
        AdManager.getInstance().setEnabled(true);
        PDFView pdfView = findViewById(R.id.pdfView);
        // Required: new File throws a NullPointerException when the extra is missing.
        String path = getIntent().getStringExtra("pdf_path");
        pdfView.fromFile(new File(path))
                .enableSwipe(false)
                .enableDoubletap(false)
                .enableAntialiasing(false)
                .swipeHorizontal(true)
                .spacing(15)
                .defaultPage(0)
                .load();
    }

}
