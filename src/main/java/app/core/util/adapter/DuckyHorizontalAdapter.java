/*
 * Binds one horizontal row of news cards, where each card shows an item's title and a Glide-loaded
 * thumbnail, and tapping any card opens namasteGridActivity. The outer section's DuckyItem and row
 * index are fixed for the whole adapter, so every card in the row sends the same extras. The
 * card's own position is never sent. onCreateViewHolder inflates ducky_horizontal, the view holder
 * looks its views up once, and onBindViewHolder then only fills them.
 */
package app.core.util.adapter;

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
import com.online.telugunewspapers.namaste.namasteGridActivity;

import java.util.List;

import app.news.model.DuckyItem;
import app.news.model.NewsItem;
import com.bumptech.glide.Glide;
import lib.strings.codec.StringDecoder;

public class DuckyHorizontalAdapter extends RecyclerView.Adapter<DuckyHorizontalAdapter.DuckyViewHolder> {

    /**
     * Backs both binding and getItemCount, so adapter positions index this list directly and it
     * must not be null.
     */
    public List<NewsItem> items;
    public Context context;
    public int rowPosition;
    public DuckyItem duckyItem;

    /**
     * rowPosition is this section's index in the outer list. It is sent on click in place of the
     * tapped card's position.
     */
    public DuckyHorizontalAdapter(Context context, List<NewsItem> items, DuckyItem item, int rowPosition) {
        this.duckyItem = item;
        this.items = items;
        this.context = context;
        this.rowPosition = rowPosition;
    }

    @Override
    public DuckyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ducky_horizontal, parent, false);
        return new DuckyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DuckyViewHolder holder, int position) {
        holder.title.setText(items.get(position).getTitle());
        // One decoded substring of the image URL is swapped for another before Glide loads it into
        // the thumbnail. replace changes every occurrence, and a URL without that substring loads
        // unchanged.
        Glide.with(context).load(items.get(position).getImageUrl().replace(StringDecoder.decode(6369987760824219348L), StringDecoder.decode(6369987739349382868L))).into(holder.thumb);

        // The listener ignores the bound position, so each card in the row launches the same
        // screen with the same extras.
        holder.card.setOnClickListener(v -> onItemClick(v));
    }

    private void onItemClick(View view) {
        Intent intent = new Intent(context, namasteGridActivity.class);

        // Extras are added only when the section's string form is non-empty. Otherwise the grid
        // screen starts with none.
        if (!duckyItem.toString().isEmpty()) {
            intent.putExtra(StringDecoder.decode(6369987717874546388L), rowPosition);
            intent.putExtra(StringDecoder.decode(6369987653450036948L), duckyItem.getTitle());
        }

        // The activity is started from the adapter's stored context, not from the clicked view's.
        context.startActivity(intent);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class DuckyViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView thumb;
        public CardView card;

        /**
         * Each view is found once per holder, so these ids must exist in the ducky_horizontal
         * layout.
         */
        public DuckyViewHolder(View itemView) {
            super(itemView);

            thumb = itemView.findViewById(R.id.main_thumb);
            title = itemView.findViewById(R.id.main_title);
            TextView subTitle = itemView.findViewById(R.id.main_sub_title);
            card = itemView.findViewById(R.id.card_paper);
        }
    }
}
