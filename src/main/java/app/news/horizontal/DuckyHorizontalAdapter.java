/*
 * Binds one section's news items into a horizontal row of cards, each showing a title and a
 * thumbnail loaded with Glide. The DuckyItem and rowPosition are fixed at construction. Tapping
 * any card opens aPrabhaGridActivity with that section index and the section's title, so which
 * card was tapped is never passed on.
 */
package app.news.horizontal;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.online.telugunewspapers.R;
import com.online.telugunewspapers.aprabha.aPrabhaGridActivity;

import java.util.List;

import app.core.util.StringDecoder;
import com.bumptech.glide.Glide;
import app.news.model.DuckyItem;
import app.news.model.NewsItem;

/**
 * Inner adapter for one section's horizontal row. It holds the section's news items, the section's
 * DuckyItem and the section's index (rowPosition) in the outer list.
 */
public class DuckyHorizontalAdapter extends RecyclerView.Adapter<DuckyHorizontalAdapter.DuckyViewHolder> {


    public Context context;
    public List<NewsItem> items;
    public DuckyItem item;
    public int rowPosition;

    public DuckyHorizontalAdapter(Context context, List<NewsItem> items, DuckyItem item, int position) {

        this.item = item;
        this.items = items;
        this.context = context;
        this.rowPosition=position;
    }


    /**
     * Every card in the row reaches here with the same section-level extras, so two different
     * cards in one row start identical activities.
     */
    private void onItemClick(View v) {
        Intent intent = new Intent(context, aPrabhaGridActivity.class);

        // The extras are added only when the DuckyItem's string form is non-empty; otherwise the
        // activity starts with none, and a null item throws here.
        if (!item.toString().isEmpty()){
            intent.putExtra(StringDecoder.decode(6370033948902520532L), rowPosition);
            intent.putExtra(StringDecoder.decode(6370033884478011092L), item.getTitle());
        }

        context.startActivity(intent);
    }

    @Override
    public DuckyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ducky_horizontal, parent, false);

        return new DuckyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DuckyViewHolder holder, int position) {
        holder.title.setText(items.get(position).getTitle());

        String imageurl = items.get(position).getImageUrl();
        // Every occurrence of one decoded substring is replaced with another before loading; a
        // null URL from getImageUrl throws NullPointerException here.
        imageurl = imageurl.replace(StringDecoder.decode(6370033991852193492L), StringDecoder.decode(6370033970377357012L));

        Glide.with(context)
                .load(imageurl)
                .into(holder.thumb);

        // Each bind sets a new listener that replaces the old one on a recycled holder, and it
        // ignores position because onItemClick uses only rowPosition.
        holder.card.setOnClickListener(view -> {
            onItemClick(view);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class DuckyViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public TextView title;
        public CardView card;


        public DuckyViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.main_thumb);
            title = itemView.findViewById(R.id.main_title);
            TextView subTitle = itemView.findViewById(R.id.main_sub_title);
            card = itemView.findViewById(R.id.card_paper);
        }
    }
}
