/*
 * onCreate reads type, asks files(type) for a list, and pages it with ImagePagerAdapter. The
 * button's text and action come from actionText and onAction, which subclasses override. The
 * activity is also the pager's ItemClickListener, so onItemClick plays a tapped file. files is the
 * same list object StatusPaths holds, so removing from it changes the shared list.
 */
package com.online.telugunewspapers.status;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.online.telugunewspapers.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import app.media.StatusPaths;
import app.media.status.gallery.ImagePagerAdapter;
import app.media.status.gallery.ItemClickListener;

/**
 * One status at a time, from the list its grid showed ("type" image or video, from "position");
 * the button saves the one shown to StatusPaths.saveFolder, and a video's play icon opens it in a
 * player.
 */
public class StatusDetail extends AppCompatActivity implements ItemClickListener {

    public ViewPager viewPager;
    public ImagePagerAdapter adapter;
    public List<File> files;
    public String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_detail);
        type = getIntent().getStringExtra("type");
        files = files(type);
        viewPager = findViewById(R.id.status_detail_pager);
        adapter = new ImagePagerAdapter(this, files, this, type);
        viewPager.setAdapter(adapter);
        // Starts at page 0 when no position extra is given.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
        Button action = findViewById(R.id.status_detail_action);
        action.setText(actionText());
        // The current page is read at tap time, so the action applies to the page shown, not to
        // the page the screen opened on.
        action.setOnClickListener(v -> onAction(viewPager.getCurrentItem()));
    }

    public List<File> files(String type) {
        // Any type other than "image", null included, reads statusFiles.
        return "image".equals(type) ? StatusPaths.imageFiles : StatusPaths.statusFiles;
    }

    public int actionText() {
        return R.string.status_save;
    }

    public void onAction(int position) {
        try {
            // The copy keeps the source file's name, so saving the same status twice writes over
            // the first copy.
            File saved = copy(files.get(position), new File(StatusPaths.saveFolder));
            Toast.makeText(this, getString(R.string.status_saved_to, saved.getParent()), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, R.string.status_save_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the file into the folder under its own name, making the folder when it is missing.
     */
    public static File copy(File source, File folder) throws IOException {
        // The mkdirs result is not checked; if the folder can't be made, FileOutputStream throws
        // FileNotFoundException, an IOException, and onAction shows the failure toast.
        folder.mkdirs();
        File target = new File(folder, source.getName());
        // try-with-resources closes both streams even when a read or write throws.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 at end of file. A 20000-byte file is copied in chunks of 8192, 8192
            // and 3616 bytes.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        }
        return target;
    }

    @Override
    public void onItemClick(int position, String type, String name) {
        startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(files.get(position)), "video/*"));
    }
}
