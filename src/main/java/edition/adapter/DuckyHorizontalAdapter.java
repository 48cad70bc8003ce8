/*
 * Shows a list of NewsItem entries as cards, each with a title and an image loaded by Glide, and
 * opens pSakthiGridActivity when a card is tapped. The DuckyItem and row index given to the
 * constructor are shared by every card, so each card in the row launches the grid screen with the
 * same extras, and the tapped card's own position is never sent. Each image URL has one substring
 * swapped for another before loading.
 */
package edition.adapter;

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
import com.online.telugunewspapers.pSakthi.pSakthiGridActivity;

import java.util.List;

import com.bumptech.glide.Glide;
import app.news.model.DuckyItem;
import app.core.util.Strings;
import app.news.model.NewsItem;

/**
 * One horizontal row of cards for a single DuckyItem. rowPosition is this row's index in the outer
 * list and is passed on to the grid screen when a card is tapped.
 */
public class DuckyHorizontalAdapter extends RecyclerView.Adapter<DuckyHorizontalAdapter.DuckyViewHolder> {
    /**
     * May be null, which onItemClick checks before reading its name.
     */
    public DuckyItem item;
    public List<NewsItem> items;
    public int rowPosition;
    public Context context;

    public DuckyHorizontalAdapter(Context context, List<NewsItem> items, DuckyItem item, int rowPosition) {
        this.item = item;
        this.items = items;
        this.context = context;
        this.rowPosition = rowPosition;
    }

    /**
     * Looks up the card's views once per inflated layout, so binding does not search the view tree
     * again.
     */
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

    @Override
    public DuckyHorizontalAdapter.DuckyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the returned view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ducky_horizontal, parent, false);
        return new DuckyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DuckyViewHolder holder, final int position) {
        holder.title.setText(items.get(position).getTitle());
        // String.replace swaps every occurrence of the first value for the second, so a null image
        // URL throws here before Glide is reached.
        Glide.with(context).load(items.get(position).getImageUrl()
                .replace(Strings.value(6369959006018172628L),
                        Strings.value(6369958984543336148L))).into(holder.thumb);
        // The listener is set again on each bind because holders are reused for other positions.
        holder.card.setOnClickListener(view -> onItemClick(view));
    }

    private void onItemClick(View view) {
        Intent intent = new Intent(context, pSakthiGridActivity.class);
        // The extras are added only when there is an item and its toString() is non-empty.
        // Otherwise the grid activity starts with no extras.
        if (item != null && !item.toString().isEmpty()) {
            intent.putExtra(Strings.value(6369958963068499668L), rowPosition);
            intent.putExtra(Strings.value(6369958898643990228L), item.getName());
        }
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // The card count follows items, so an empty list shows a row with no cards.
        return items.size();
    }
}
