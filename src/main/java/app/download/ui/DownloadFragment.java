/*
 * Scans StatusPaths.folderName breadth-first for files ending in one suffix and stores the matches
 * in the shared StatusPaths.savedFiles. It then shows them in a grid through a DownloadAdapter, or
 * shows the category text when nothing matched. onCreateView must run before onViewCreated because
 * it binds the views that onViewCreated reads. The delete button passes the same folder path to
 * deletePapers. deletePapers removes the whole tree, restarts EntryActivity and finishes the host
 * activity.
 */
package app.download.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.online.telugunewspapers.R;
import com.online.telugunewspapers.activity.EntryActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import guard.runtime.text.StringDecoder;

import app.media.StatusPaths;

/**
 * Lists the files found under StatusPaths.folderName and offers one button that deletes that
 * whole directory tree.
 */
public class DownloadFragment extends Fragment {
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public ProgressBar progressBar;
    public TextView categoryTextView;
    public Button deletePaperButton;
    public LinearLayout delPaperLayout;
    public DownloadAdapter adapter;

    static {
        StringDecoder.decode(6370025668205573844L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.download_item, container, false);
        progressBar = rootView.findViewById(R.id.progressbar_category);
        categoryTextView = rootView.findViewById(R.id.textView_category);
        deletePaperButton = rootView.findViewById(R.id.delete_paper);
        delPaperLayout = rootView.findViewById(R.id.del_paper);
        // The bar is hidden here and is not shown again anywhere in this class, because the scan
        // runs directly inside onViewCreated.
        progressBar.setVisibility(View.GONE);

        recyclerView = rootView.findViewById(R.id.recyclerView_category);
        recyclerView.setHasFixedSize(true);
        // This two-column manager is replaced in onViewCreated by an orientation-based one, so it
        // only applies until that callback runs.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(manager);

        return rootView;
    }

    private void deletePapers(String filePath, View view) {
        deleteRecursively(new File(filePath));
        // Starting EntryActivity and then finishing this activity sends the user to a fresh screen
        // instead of a list that still points at deleted files.
        startActivity(new Intent(getActivity(), EntryActivity.class));
        getActivity().finish();

        Toast.makeText(getActivity(),
                StringDecoder.decode(6370025917313677012L),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String downloadPath = StatusPaths.folderName;
        StringDecoder.decode(6370026226551322324L);
        String pathInfo = StringDecoder.decode(6370026170716747476L)
                + downloadPath;

        // Each time the view is created, the shared StatusPaths.savedFiles list is replaced
        // with a fresh scan.
        StatusPaths.savedFiles = findFiles(new File(downloadPath));
        StringDecoder.decode(6370026080522434260L);
        String countInfo = StringDecoder.decode(6370026024687859412L)
                + StatusPaths.savedFiles.size();

        // When nothing matched, the adapter is null and the grid stays empty, and delPaperLayout
        // keeps whatever visibility the layout file gives it.
        if (StatusPaths.savedFiles.size() == 0) {
            categoryTextView.setVisibility(View.VISIBLE);
            adapter = null;
        } else {
            delPaperLayout.setVisibility(View.VISIBLE);
            categoryTextView.setVisibility(View.GONE);
            adapter = new DownloadAdapter(getActivity(), StatusPaths.savedFiles);
        }

        recyclerView.setHasFixedSize(true);

        // Portrait uses one column and landscape uses three, so 5 files give 5 rows in portrait
        // and 2 rows (3 + 2) in landscape.
        int orientation = getResources().getConfiguration().orientation;
        layoutManager = (orientation == Configuration.ORIENTATION_PORTRAIT)
                ? new GridLayoutManager(getContext(), 1)
                : new GridLayoutManager(getContext(), 3);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The lambda captures downloadPath as it was when the view was created, so the button
        // deletes the same folder that was scanned.
        deletePaperButton.setOnClickListener(v -> deletePapers(downloadPath, v));
    }

    // Breadth-first walk of the directory tree, collecting files with the matching suffix.
    public final List<File> findFiles(File root) {
        List<File> matches = new ArrayList<File>();

        try {
            // Only the root's children seed the queue, and the root itself is never tested.
            // Directories add their children to the tail, so all depth-1 files are checked before
            // depth-2 ones. For example, root/a and root/d/b are matched in the order a, then b.
            Queue<File> fileTree = new LinkedList<File>(Arrays.asList(root.listFiles()));

            while (!fileTree.isEmpty()) {
                File file = fileTree.remove();
                if (file.isDirectory()) {
                    fileTree.addAll(Arrays.asList(file.listFiles()));
                } else {
                    if (file.getName().endsWith(StringDecoder.decode(6370025715450214100L))) {
                        matches.add(file);
                    }
                }
            }
        } catch (Exception e) {
            StringDecoder.decode(6370025693975377620L);
            e.toString();
        }

        return matches;
    }

    public final void deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // Children are deleted before their parent because File.delete does not remove a
            // directory that still has entries.
            for (File childFile : children) {
                deleteRecursively(childFile);
            }
        }
        file.delete();
    }
}
