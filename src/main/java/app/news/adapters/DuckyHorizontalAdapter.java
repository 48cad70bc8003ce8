/*
 * Binds one horizontal strip of news cards. Each card shows an item's title and an image loaded
 * with Glide from the item's image address, after one decoded substring in that address is
 * replaced by another. Every card in the strip opens SakshiGridActivity with the same extras,
 * built from the strip's DuckyItem and the row index given at construction, so which card was
 * tapped does not change what is sent.
 */
package app.news.adapters;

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
import com.online.telugunewspapers.sakshi.SakshiGridActivity;

import java.util.List;

import com.bumptech.glide.Glide;
import app.news.model.DuckyItem;
import text.strings.StringDecoder;
import app.news.model.NewsItem;

public class DuckyHorizontalAdapter extends RecyclerView.Adapter<DuckyHorizontalAdapter.DuckyViewHolder> {

    public List<NewsItem> items;
    public DuckyItem duckyItem;
    public Context context;
    /**
     * Index of this strip's row in the outer list. It is sent as an extra in place of the index of
     * the tapped card.
     */
    public int position;


    public static class DuckyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView thumbnail;
        public CardView card;

        public DuckyViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.main_thumb);
            title = (TextView) view.findViewById(R.id.main_title);
            TextView subTitle = (TextView) view.findViewById(R.id.main_sub_title);
            card = (CardView) view.findViewById(R.id.card_paper);
        }
    }

    public DuckyHorizontalAdapter(Context context, List<NewsItem> items, DuckyItem duckyItem, int position) {
        this.duckyItem = duckyItem;
        this.items = items;
        this.context = context;
        this.position = position;
    }

    private void openSakshiGrid(View view) {
        Intent intent = new Intent(context, SakshiGridActivity.class);
        // Extras are added only when the DuckyItem's string form is non-empty; otherwise the
        // activity starts with no extras at all.
        if(!duckyItem.toString().isEmpty()) {
            intent.putExtra(StringDecoder.decode(6369952224264812244L), position);
            intent.putExtra(StringDecoder.decode(6369952159840302804L), duckyItem.getTitle());
        }
        context.startActivity(intent);
    }

    @Override
    public DuckyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ducky_horizontal, parent, false);

        return new DuckyViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(DuckyViewHolder holder, int position) {
        holder.title.setText(items.get(position).getTitle());

        // Glide loads into the thumbnail on every bind, so a recycled holder has its image
        // replaced and does not keep the card shown before.
        Glide.with(context).load(items.get(position).getImage().replace(StringDecoder.decode(6369952267214485204L), StringDecoder.decode(6369952245739648724L)))
                .into(holder.thumbnail);
        // The lambda ignores the bound card position; openSakshiGrid reads the row index stored in
        // the field.
        holder.card.setOnClickListener(view -> {openSakshiGrid(view);});
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
