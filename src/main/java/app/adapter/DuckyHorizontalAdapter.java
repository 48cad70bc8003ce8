/*
 * Shows one horizontal row of news cards. Each card gets its item's title, and Glide loads the
 * item's image into it. Tapping any card in the row opens veluguGridActivity. The row's index and
 * its DuckyItem come from the constructor, so every card in a row sends the same extras whichever
 * card was tapped. MasterNewsAdapter creates one instance of this adapter for each of its rows.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.online.telugunewspapers.R;
import com.online.telugunewspapers.velugu.veluguGridActivity;

import java.util.List;

import app.core.util.StringDecoder;
import com.bumptech.glide.Glide;
import app.news.model.DuckyItem;
import app.news.model.NewsItem;

public class DuckyHorizontalAdapter extends RecyclerView.Adapter<DuckyHorizontalAdapter.DuckyViewHolder> {

    public List<NewsItem> items;
    public Context context;
    /**
     * Describes the whole row, not any single card; only its title is passed on when a card is
     * tapped.
     */
    public DuckyItem duckyItem;
  /**
   * Index of this row in the outer list, sent as an integer extra when a card is tapped.
   */
  public int rowPosition;
    public static class DuckyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView;
        public CardView cardView;

        public DuckyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.main_thumb);
            titleView = itemView.findViewById(R.id.main_title);
            TextView subtitleView = itemView.findViewById(R.id.main_sub_title);
            cardView = itemView.findViewById(R.id.card_paper);
        }
    }

    public DuckyHorizontalAdapter(Context context,List<NewsItem> items, DuckyItem duckyItem,int rowPosition) {
        this.duckyItem = duckyItem;
        this.items = items;
        this.context=context;
        this.rowPosition=rowPosition;
    }

    /**
     * The tapped view is ignored, so the extras come only from the adapter's fields. They are
     * added only when duckyItem's string form is non-empty; otherwise the activity starts with no
     * extras.
     */
    private void openVelugu(View view) {
        Intent intent = new Intent(context, veluguGridActivity.class);
        if (!duckyItem.toString().isEmpty()) {
            intent.putExtra(StringDecoder.decode( 6369931303479113428L),rowPosition);
            intent.putExtra(StringDecoder.decode( 6369931239054603988L), duckyItem.getTitle());
        }
        context.startActivity(intent);
    }


    @NonNull
    @Override
    public DuckyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ducky_horizontal, parent, false);
        return new DuckyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DuckyViewHolder holder, int position) {
        // The item count is items.size(), so position is always a valid index here.
        holder.titleView.setText(items.get(position).getTitle());
        // Every occurrence of one decoded substring in the URL is replaced with another decoded
        // string before Glide loads the result into the thumbnail.
        Glide.with(context)
                .load(items.get(position).getImageUrl().replace(  StringDecoder.decode( 6369931346428786388L),  StringDecoder.decode( 6369931324953949908L)))
                .into(holder.imageView);
        // A new listener is set on each bind, so a recycled holder always opens the row this
        // adapter was built for.
        holder.cardView.setOnClickListener(this::openVelugu);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
