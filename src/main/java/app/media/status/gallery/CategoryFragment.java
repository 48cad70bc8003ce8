/*
 * Shows a two-column grid of .jpg images from one of two folders, chosen by the "type" argument:
 * the status folder under external storage when it is "status", the save folder otherwise.
 * onCreateView reads that argument, resets the matching shared list in StatusPaths and refills it
 * with listImages. It then builds a MasterNewsAdapter on that list only when the list is
 * non-empty. A tap goes through the ItemClickListener to openDetail, which opens a detail screen
 * with the tapped position in that list.
 */
package app.media.status.gallery;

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

import ads.banner.AdManager;
import app.media.MasterNewsAdapter;
import app.media.StatusPaths;

public class CategoryFragment extends Fragment {
    public ItemClickListener itemClickListener;
    public MasterNewsAdapter newsListAdapter;
    public RecyclerView recyclerView;
    public TextView emptyText;
    public ProgressBar progressBar;
    /**
     * Holds the "type" argument; any value other than "status" is handled as the downloads source.
     */
    public String type;

    public CategoryFragment() {
    }
    /**
     * The activity is picked from the fragment's own type field, while the "type" extra carries
     * the parameter passed in by the click.
     */
    private void openDetail(int position,String type,String name) {

        Intent intent = this.type.equals("status") ? new Intent(getContext(), StatusDetail.class):
                new Intent(getContext(), DownloadStatusDetail.class);
        intent.putExtra("type",type).putExtra("position",position);
        startActivity(intent);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference means the next onCreateView always builds a fresh adapter, or
        // none if its list is empty.
        newsListAdapter = null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.category_fragment,container,false);
        // The arguments must contain a "type" string, because the equals calls below are made on
        // it.
        type = getArguments().getString("type");

        // Only the list for this fragment's source is reset; the other source's list keeps
        // whatever it held.
        if (type.equals("status")){
            StatusPaths.imageFiles = new ArrayList<>();
        }else {
            StatusPaths.downloadFiles = new ArrayList<>();
        }
        // The same listener goes to AdManager and later to the adapter, so both route taps into
        // openDetail.
        itemClickListener = (position, type, name) -> openDetail(position,type,name);
        AdManager bannerAd = new AdManager(getActivity(),itemClickListener);

        progressBar = view.findViewById(R.id.progressbar_category);
        emptyText = view.findViewById(R.id.textView_category);

            recyclerView = view.findViewById(R.id.recyclerView_category);
            recyclerView.setHasFixedSize(true);
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
            recyclerView.setLayoutManager(layoutManager);



        // The folder scan below runs synchronously before the view is returned, so the bar is
        // hidden at once.
        progressBar.setVisibility(View.GONE);
        if (type.equals("status")) {
            // The status path is the external storage root joined with statusFolder, while
            // saveFolder is used as a complete path.
            String path = Environment.getExternalStorageDirectory() + "/" + StatusPaths.statusFolder;
            StatusPaths.imageFiles = listImages(new File(path));
            String test = "onViewCreated: size ####" + StatusPaths.imageFiles.size();
        }else {
            StatusPaths.downloadFiles = listImages(new File(StatusPaths.saveFolder));
        }
            // When the list is empty, no adapter is created here, so the adapter set below is null.
            if (type.equals("status")) {
                if (StatusPaths.imageFiles.size() != 0){
                    emptyText.setVisibility(View.GONE);
                    // The adapter is always given "image" as its mode, whichever source is shown.
                    newsListAdapter = new MasterNewsAdapter(getActivity(), StatusPaths.imageFiles, itemClickListener,"image");
                }else{
                    emptyText.setVisibility(View.VISIBLE);
                }
            } else {
                if (StatusPaths.downloadFiles.size() != 0) {
                    emptyText.setVisibility(View.GONE);
                    newsListAdapter = new MasterNewsAdapter(getActivity(), StatusPaths.downloadFiles, itemClickListener,"image");
                }else {

                    emptyText.setVisibility(View.VISIBLE);
                }
            }
        recyclerView.setAdapter(newsListAdapter);
        return view;
    }

    // Walks the folder tree breadth-first and collects the .jpg files.
    public final List<File> listImages(File root) {
        // Files directly under root come out before files in subfolders, since folders are queued
        // behind them.
        List<File> images = new ArrayList<>();
        try {
            // listFiles gives null for a missing or unreadable folder, and Arrays.asList then
            // throws, so the catch below returns an empty list.
            Queue<File> files = new LinkedList<>(Arrays.asList(root.listFiles()));
            while (!files.isEmpty()){
                File file = files.remove();
                if (file.isDirectory()){
                    // A null listing for a subfolder also ends up in the catch below, and the
                    // images gathered so far are returned.
                    files.addAll(Arrays.asList(file.listFiles()));
                }else {
                    // The match is case-sensitive: "a.jpg" is kept, but "a.JPG" and "a.jpeg" are
                    // skipped.
                    if (file.getName().endsWith(".jpg")) {
                        images.add(file);
                    }
                }
            }
        } catch (Exception e) {
            // Nothing is logged or rethrown here, so the caller only sees a shorter or empty list.
            e.toString();
        }
        return images;
    }
}
