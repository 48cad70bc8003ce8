/*
 * Lists the .mp4 and .gif files found under one folder in a two-column grid. The type argument
 * picks either the status folder under external storage or the save folder. The scan results are
 * stored both in this class's static lists and in the static lists on StatusPaths, and the adapter
 * is built from the StatusPaths copy. Taps reach clickListener, which opens StatusDetail or
 * DownloadStatusDetail with the tapped position. All of this runs synchronously inside
 * onCreateView.
 */
package app.news.reader.media;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.online.telugunewspapers.R;
import com.online.telugunewspapers.status.DownloadStatusDetail;
import com.online.telugunewspapers.status.StatusDetail;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import app.media.MasterNewsAdapter;
import app.media.StatusPaths;
import app.media.status.gallery.ItemClickListener;

public class MediaCategoryFragment extends Fragment {

    public String type;
    /**
     * Static, so the value is shared by every instance and replaced by each onCreateView of the
     * matching type.
     */
    public static List<File> downloadFiles;
    public static List<File> statusFiles;
    public RecyclerView recyclerView;
    public ItemClickListener clickListener;
    public MasterNewsAdapter adapter;
    public TextView emptyText;
    public ProgressBar progressBar;


   @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.category_fragment, container, false);

        // Requires arguments holding "type"; a missing bundle or key fails here with a
        // NullPointerException.
        type=getArguments().getString("type");

        if (type.equals("status")) {
            StatusPaths.statusFiles = new ArrayList<>();
        } else {
            StatusPaths.videoFiles = new ArrayList<>();
        }

        progressBar=view.findViewById(R.id.progressbar_category);
        emptyText=view.findViewById(R.id.textView_category);
        recyclerView=view.findViewById(R.id.recyclerView_category);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getContext(),2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The scan below runs synchronously in this call, so the progress bar is hidden from the
        // start.
        progressBar.setVisibility(View.GONE);

        if (type.equals("status")) {
            // The status path is the external storage root plus "/" plus StatusPaths.statusFolder,
            // while the save folder path is used as given.
            statusFiles = listVideos(new File(Environment.getExternalStorageDirectory() + "/" + StatusPaths.statusFolder));
        } else {
            downloadFiles = listVideos(new File(StatusPaths.saveFolder));
        }

        // These StatusPaths lists are the ones the size checks and the adapter below read.
        if (type.equals("status")) {
            StatusPaths.statusFiles = listVideos(new File(Environment.getExternalStorageDirectory() + "/" + StatusPaths.statusFolder));
        } else {
            StatusPaths.videoFiles = listVideos(new File(StatusPaths.saveFolder));
        }

        clickListener = new ItemClickListener() {
            // The type parameter comes from the adapter and is forwarded as the extra, while the
            // fragment's own type picks the screen.
            @Override
            public void onItemClick(int position, String type, String v) {
                // getType reads the fragment's field, because the listener's own type parameter
                // hides that name here.
                if (getType(MediaCategoryFragment.this).equals("status")){
                    startActivity(new Intent(getActivity(), StatusDetail.class).putExtra("type",type).putExtra("position",position));
                }else{
                    startActivity(new Intent(getActivity(), DownloadStatusDetail.class).putExtra("type",type).putExtra("position",position));
                }


            }
        };
        new ads.banner.AdManager(getActivity(), clickListener);
        // With no files, no adapter is built and the empty text is shown instead, with adapter null.
        adapter = null;
        if (type.equals("status")) {
            // Example: three matching files hide the empty text and give an adapter over those
            // three; zero files show the text and leave adapter null, so the grid has no items.
            if (StatusPaths.statusFiles.size() != 0) {
                emptyText.setVisibility(View.GONE);
                adapter= new MasterNewsAdapter(getActivity(), StatusPaths.statusFiles, clickListener,"video");
            } else {
                emptyText.setVisibility(View.VISIBLE);
            }
        } else {
            if (StatusPaths.videoFiles.size() != 0) {
                emptyText.setVisibility(View.GONE);
               adapter= new MasterNewsAdapter(getActivity(), StatusPaths.videoFiles, clickListener,"video");
            } else {
                emptyText.setVisibility(View.VISIBLE);
            }
        }


        recyclerView.setAdapter(adapter);

        return view;
    }

    // Walks the folder and its subfolders and collects the .mp4 and .gif files.
    public final List<File> listVideos(File dir) {
        // Breadth-first walk: subfolder contents go to the back of the queue, so files nearer the
        // root come first. Matching is case sensitive, so a name ending in ".MP4" is skipped.
        List<File> result = new ArrayList<>();
        // If dir is missing or unreadable, listFiles returns null and Arrays.asList throws, so an
        // empty list comes back; the same failure in a subfolder ends the walk and returns the
        // files found so far.
        try {
            File files[] = dir.listFiles();
            Queue<File> queue = new LinkedList<>(Arrays.asList(files));
            while (!queue.isEmpty()) {
                File file = queue.remove();
                if (file.isDirectory()) {
                    queue.addAll(Arrays.asList(file.listFiles()));
                } else if (file.getName().endsWith(".mp4") || file.getName().endsWith(".gif")) {
                    result.add(file);
                }
            }
        } catch (Exception e) {
            e.toString();
        }
        return result;
    }

    public static String getType(MediaCategoryFragment mediaCategoryFragment) {
        return mediaCategoryFragment.type;
    }
}
