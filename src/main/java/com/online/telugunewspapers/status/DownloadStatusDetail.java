/*
 * Reuses StatusDetail's pager and button, changing only the lists and the action. Type "image"
 * reads StatusPaths.downloadFiles and any other type StatusPaths.videoFiles.
 */
package com.online.telugunewspapers.status;

import android.widget.Toast;

import com.online.telugunewspapers.R;

import java.io.File;
import java.util.List;

import app.media.StatusPaths;

/**
 * A saved status, from the saved lists; its button deletes the one shown, and the screen closes
 * when none is left.
 */
public class DownloadStatusDetail extends StatusDetail {

    @Override
    public List<File> files(String type) {
        return "image".equals(type) ? StatusPaths.downloadFiles : StatusPaths.videoFiles;
    }

    @Override
    public int actionText() {
        return R.string.status_delete;
    }

    @Override
    public void onAction(int position) {
        // The entry is removed only when the file is really deleted; a failed delete leaves file
        // and list unchanged and shows no message.
        if (files.get(position).delete()) {
            files.remove(position);
            adapter.notifyDataSetChanged();
            Toast.makeText(this, R.string.status_deleted, Toast.LENGTH_SHORT).show();
        }
        if (files.isEmpty()) {
            finish();
        }
    }
}
