/*
 * Binds a list of image files to a RecyclerView of thumbnails. The constructor stores the
 * activity, file list and path, and builds the AdManager. onCreateViewHolder inflates a row
 * layout, and ImageHolder finds its image view. onBindViewHolder loads the file into that view
 * with Glide and wires a tap to adManager.showInterstitial.
 */
package app.media;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.online.telugunewspapers.R;

import java.io.File;
import java.util.List;

import com.bumptech.glide.Glide;
import ads.banner.AdManager;
import app.media.status.gallery.ItemClickListener;

/**
 * Shows one rounded thumbnail per file in items; tapping a thumbnail hands that row's position and
 * the adapter's path to adManager.
 */
public class MasterNewsAdapter extends RecyclerView.Adapter<MasterNewsAdapter.ImageHolder> {

    public Activity context;
    public List<File> items;
    public AdManager adManager;
    public String path;

    public static class ImageHolder extends RecyclerView.ViewHolder{

        public RoundedImageView imageView;

        public ImageHolder(final View itemView) {
            super(itemView);
            imageView=(RoundedImageView) itemView.findViewById(R.id.imageView_ss_adapter);

        }
    }

    public MasterNewsAdapter(Activity photosActivity, List<File> items,
                             ItemClickListener itemClickListener, String path) {
        this.context=photosActivity;
        this.items=items;
        this.path=path;
        // A single AdManager per adapter, built from the same activity and click listener, is
        // shared by every row's click listener.
        adManager=new AdManager(photosActivity, itemClickListener);
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the returned row view itself.
        return new ImageHolder(LayoutInflater.from(context).inflate(R.layout.image_ss_adapter,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ImageHolder holder, final int position) {
        Glide.with(context).load("file://"+items.get(position).toString()).into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound, not re-read when the tap
                // happens.
                adManager.showInterstitial(position,path,"");
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is read from items each time, so items must be non-null.
        return items.size();
    }
}
