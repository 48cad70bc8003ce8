/*
 * Shows each File in a supplied list as a row whose title is the file's name after two string
 * replacements, and opens a FileDialog for that file when the row is tapped. onCreateViewHolder
 * inflates the item layout and the holder caches its title and read views. onBindViewHolder fills
 * those views for a position, and onItemClick later reads the same items list by that position to
 * set the dialog's file path. The list and Activity are held by reference from the constructor, so
 * getItemCount follows the list's current size.
 */
package app.download.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.online.telugunewspapers.R;

import java.io.File;
import java.util.List;

import guard.runtime.text.StringDecoder;

import app.newspaper.reader.dialog.FileDialog;
import ads.banner.LoaderHelper;

public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.DownloadViewHolder> {

    @Override
    public DownloadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.download_adapter_item, parent, false);
        return new DownloadViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DownloadViewHolder holder, int position) {
        // A random color is chosen on every bind, so a row's background can change when it is
        // rebound after scrolling.
        DownloadViewHolder.getReadLayout(holder).setBackgroundColor(LoaderHelper.randomColor(context));
        // Only getName is used here, not the full path, and the same cleaned title is shown in the
        // row and passed to the dialog.
        String title = items.get(position).getName()
                .replace(StringDecoder.decode(6370026385465112276L), StringDecoder.decode(6370026338220472020L))
                .replace(StringDecoder.decode(6370026333925504724L), StringDecoder.decode(6370026312450668244L));

        // The listener captures title and position at bind time, and onItemClick looks the file up
        // again in items by that position.
        DownloadViewHolder.getReadLayout(holder).setOnClickListener(view -> onItemClick(title, position, view));

        DownloadViewHolder.getTitleView(holder).setText(title);
    }

    private void onItemClick(String title, int position, View v) {
        FileDialog.Builder dialog = FileDialog.create(context,
                StringDecoder.decode(6370026308155700948L),
                StringDecoder.decode(6370026235141256916L),
                title,
                StringDecoder.decode(6370026230846289620L));

        // The dialog gets the full path from File.toString, while the row shows only the cleaned
        // name.
        dialog.setFilePath(items.get(position).toString());
        dialog.setCancelable(false);
        dialog.show();
    }

    public List<File> items;
    public Activity context;

    public DownloadAdapter(Activity activity, List<File> files) {
        this.items = files;
        this.context = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class DownloadViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public LinearLayout readLayout;

        public DownloadViewHolder(View v) {
            super(v);

            RoundedImageView imageView = v.findViewById(R.id.imageView_ss_adapter);
            titleView = v.findViewById(R.id.title);
            // These ids must exist in download_adapter_item, and the static getters below hand the
            // cached views to onBindViewHolder.
            readLayout = v.findViewById(R.id.read_download);
        }

        public static LinearLayout getReadLayout(DownloadViewHolder holder) {
            return holder.readLayout;
        }

        public static TextView getTitleView(DownloadViewHolder holder) {
            return holder.titleView;
        }
    }
}
