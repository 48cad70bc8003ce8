/*
 * A pager adapter that shows one file per page, loaded by Glide into a zoomable image view with a
 * placeholder. The type string decides whether a play button is shown over the image. Tapping that
 * button asks an AdManager, built from the given click listener, to show an interstitial for that
 * page's position.
 */
package app.media.status.gallery;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.online.telugunewspapers.R;
import com.online.telugunewspapers.pdfviewer.PDFZoomImageView;

import java.io.File;
import java.util.List;

import ads.banner.AdManager;
import androidx.viewpager.widget.PagerAdapter;

public class ImagePagerAdapter extends PagerAdapter {
    public LayoutInflater inflater;
    public Activity activity;
    public List<File> files;
    public String type;
    public AdManager bannerAd;
    /**
     * The list is kept by reference, so getCount reports its current size.
     */
    public ImagePagerAdapter(Activity activity, List<File> files,ItemClickListener itemClickListener,String type) {
        this.activity = activity;
        this.files = files;
        this.type = type;
        bannerAd = new AdManager(activity,itemClickListener);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The inflater is fetched again for every page.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.status_detail_adapter,container,false);

        PDFZoomImageView imageView = view.findViewById(R.id.imageView_status_detail_adapter);
        ImageView imgPlay = view.findViewById(R.id.imageView_play_status_detail_adapter);

        Glide.with(activity).load("file://"+files.get(position).toString())
                .placeholder(R.drawable.ic_icons8_whatsapp).into(imageView);

        // Only the exact string "image" hides the play button; any other value shows it.
        if (type.equals("image")) {
            imgPlay.setVisibility(View.GONE);
        } else {
            imgPlay.setVisibility(View.VISIBLE);
        }

        imgPlay.setOnClickListener(v ->{
         // The tapped page's position is passed on, with empty strings for type and name.
         bannerAd.showInterstitial(position,"","");
        });
        // The inflated view is the key object for this page, matched in isViewFromObject and
        // removed in destroyItem.
        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page counts as changed, so notifyDataSetChanged rebuilds all pages.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
