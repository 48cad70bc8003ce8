/*
 * Shows one horizontal row of news cards, each with an item's title and a Glide-loaded thumbnail,
 * and opens manatgGridActivity when any card is tapped. The NewsItem list drives the cards, while
 * the single DuckyItem and row index are shared by every card in the row. As a result, the detail
 * intent carries row-level data rather than which card was tapped. All fields are set in the
 * constructor, and nothing here reloads or changes them.
 */
package app.news.feed.adapter3;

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
import com.online.telugunewspapers.manatelangana.manatgGridActivity;

import java.util.List;

import com.bumptech.glide.Glide;
import app.news.model.DuckyItem;
import app.news.model.NewsItem;
import common.core.util.Strings;

public class DuckyHorizontalAdapter extends RecyclerView.Adapter<DuckyHorizontalAdapter.DuckyViewHolder> {
    public List<NewsItem> items;
    public DuckyItem item;
    public Context context;
    /**
     * rowPosition is this row's index in the outer list, not a card index. It is the value sent with
     * the detail intent.
     */
    public int rowPosition;

    public DuckyHorizontalAdapter(Context context, List<NewsItem> items,DuckyItem item,int position) {
        this.item = item;
        this.items = items;
        this.context = context;
        this.rowPosition=position;

    }

    @Override
    public DuckyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the card view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ducky_horizontal , parent, false);
        return new DuckyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DuckyViewHolder holder, int position) {
        holder.title.setText(items.get(position).getTitle());

            // Before Glide loads the thumbnail, one decoded substring of the image URL is replaced
            // by another.
            Glide.with(context).load(items.get(position).getImage().replace(Strings.decode(6369992292014716628L), Strings.decode(6369992270539880148L))).into(holder.thumb);

        // The bound position is not passed on, so every card in this row sends identical extras.
        holder.card.setOnClickListener(v -> openDetail(v));
    }



    @Override
    public int getItemCount() {
        // One card per NewsItem; an empty list yields an empty row.
        return items.size();
    }

    private void openDetail(View v) {
        Intent intent = new Intent(context, manatgGridActivity.class);
        // Extras are added only when item.toString() is non-empty; otherwise the activity starts
        // with none.
        if (!item.toString().isEmpty()) {
            intent.putExtra(Strings.decode(6369992249065043668L), rowPosition);
            intent.putExtra(Strings.decode(6369992184640534228L), item.getTitle());
        }
        context.startActivity(intent);
    }

    /**
     * Holds the title, thumbnail and card views, looked up once per inflated card so binding skips
     * repeated findViewById calls.
     */
    public static class DuckyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView thumb;
        public CardView card;
        public DuckyViewHolder(View itemView) {
            super(itemView);
            thumb =itemView.findViewById(R.id.main_thumb);
            title = (TextView) itemView.findViewById(R.id.main_title);
            TextView sub = (TextView) itemView.findViewById(R.id.main_sub_title);
            card = (CardView)itemView.findViewById(R.id.card_paper);
        }
    }

}
