/*
 * A RecyclerView adapter fills a horizontal strip of news cards, one per entry in the list it was
 * given, showing each entry's title and an image loaded with Glide. Each card's tap opens the same
 * grid screen, passing this strip's row position and the DuckyItem's title. The adapter keeps the
 * context, list and row position it was built with, and it reads the list directly on every bind
 * and count.
 */
package app.news.adapter5;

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
import com.online.telugunewspapers.abn_andhra.abnAndhraGridActivity;

import com.bumptech.glide.Glide;
import lib.core.util.Texts;
import app.news.model.DuckyItem;
import app.news.model.NewsItem;

import java.util.List;

public class DuckyHorizontalAdapter extends RecyclerView.Adapter<DuckyHorizontalAdapter.DuckyViewHolder> {

    public DuckyItem duckyItem;
    public List<NewsItem> items;
    public Context context;
    /**
     * Row index set by the caller and sent unchanged as an extra with every tap.
     */
    public int rowPosition;



    public DuckyHorizontalAdapter(
                                   Context context,
                                   List<NewsItem> items,
                                   DuckyItem duckyItem,
                                   int rowPosition) {
        this.duckyItem = duckyItem;
        this.items = items;
        this.context = context;
        this.rowPosition = rowPosition;

    }


    @NonNull
    @Override
    public DuckyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself; attaching it
        // here as well would give the view a parent too early.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ducky_horizontal, parent, false);

        return new DuckyViewHolder(view);
    }


    /**
     * The extras carry the section's row index and title, so any card in the strip opens the same
     * section. They are added only when duckyItem's string form is non-empty; otherwise the screen
     * starts with no extras.
     */
    private void openActivity(View v) {

        Intent intent = new Intent(context, abnAndhraGridActivity.class);
        if(!duckyItem.toString().isEmpty()){
            intent.putExtra(Texts.get(6370057017171867348L), rowPosition);
            intent.putExtra(Texts.get(6370056952747357908L), duckyItem.getTitle());
        }
        context.startActivity(intent);

    }




    @Override
    public void onBindViewHolder(@NonNull DuckyViewHolder holder, int position) {


        holder.title.setText(items.get(position).getTitle());
        // The image URL has one fixed substring swapped for another before loading, and Glide ties
        // the request to this holder's ImageView, so a recycled row drops its old image load.
        Glide.with(context)
                .load(items.get(position).getImageUrl()
                        .replace(Texts.get(6370057060121540308L), Texts.get(6370057038646703828L)))
                .into(holder.thumb);
        // The listener never reads the position, so every card in the strip opens the same
        // section.
        holder.card.setOnClickListener(v -> {

            openActivity(v);

        });

    }




    @Override
    public int getItemCount() {
        // The strip's size follows items, so an empty list shows an empty strip.
        return items.size();
    }

    /**
     * Finds the three views by id once per inflated row, so each bind reuses them.
     */
    public static class DuckyViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumb;
        public TextView title;
        public CardView card;


        public DuckyViewHolder(@NonNull View itemView) {
            super(itemView);

            thumb = itemView.findViewById(R.id.main_thumb);
            title = itemView.findViewById(R.id.main_title);
            TextView subTitle = itemView.findViewById(R.id.main_sub_title);
            card = itemView.findViewById(R.id.card_paper);

        }
    }
}
