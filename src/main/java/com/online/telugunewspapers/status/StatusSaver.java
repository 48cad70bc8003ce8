/*
 * Sets up a two-page ViewPager whose MediaPagerAdapter is given the type, with tabs built from it:
 * index 0 images, index 1 videos. The saved button shows only on the "status" screen and opens
 * another StatusSaver with type "saved". The permission request at the end, once granted, rebuilds
 * the whole activity.
 */
package com.online.telugunewspapers.status;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.online.telugunewspapers.R;

import app.news.reader.media.MediaPagerAdapter;

/**
 * The status saver: an images tab and a videos tab of the status folder (type "status"), or of
 * the folder the statuses are saved to (any other type); the "saved" button opens the latter.
 */
public class StatusSaver extends AppCompatActivity {

    public String type = "status";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_saver);
        // A present extra replaces the default, so it must be non-null, since type.equals is
        // called on it below.
        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
        }
        ViewPager viewPager = findViewById(R.id.status_pager);
        viewPager.setAdapter(new MediaPagerAdapter(getSupportFragmentManager(), 2, this, type));
        TabLayout tabs = findViewById(R.id.status_tabs);
        tabs.setupWithViewPager(viewPager);
        // Labels are set after setupWithViewPager because that call rebuilds the tabs from the
        // adapter and would replace earlier text.
        tabs.getTabAt(0).setText(R.string.status_images);
        tabs.getTabAt(1).setText(R.string.status_videos);

        Button saved = findViewById(R.id.status_saved);
        saved.setVisibility(type.equals("status") ? View.VISIBLE : View.GONE);
        // Each tap starts a new StatusSaver on top of this one, so back returns to the status
        // screen.
        saved.setOnClickListener(v -> startActivity(new Intent(this, StatusSaver.class).putExtra("type", "saved")));

        // The lists are read from shared storage, so the permission is asked first; once it is
        // granted the screen is built again to read them.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which belongs to the read permission, the first one
        // requested. A denial leaves the screen as it is and asks no more until it is created
        // again.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            recreate();
        }
    }
}
