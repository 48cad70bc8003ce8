/*
 * Shows one row's NewsItem entries as cards in a horizontal list, each with a title and a
 * Glide-loaded image whose URL has one substring swapped for another before loading.
 * MasterNewsAdapter builds one of these per outer row and passes in that row's NewsItem list, its
 * DuckyItem and the row index. Tapping any card calls openActivity. openActivity starts
 * navatgGridActivity from the fields set in the constructor, so all four must be set before the
 * first bind.
 */
package news.home.ui.adapter;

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
import com.online.telugunewspapers.navatelangana.navatgGridActivity;

import java.util.List;

import app.text.codec.StringCodec;
import app.news.model.DuckyItem;
import app.news.model.NewsItem;
import com.bumptech.glide.Glide;

/**
 * Adapter for one horizontal row of DuckyItem cards. Every card in the row opens the same grid
 * screen with this row's index and the duckyItem's link, not data from the tapped item.
 */
public class DuckyHorizontalAdapter extends RecyclerView.Adapter<DuckyHorizontalAdapter.DuckyViewHolder> {

    public Context context;

    public List<NewsItem> items;
    public DuckyItem duckyItem;

    /**
     * Index of the outer row this adapter belongs to. It is fixed at construction and is not a
     * card index. In onBindViewHolder the parameter of the same name hides it, while openActivity
     * reads this field.
     */
    public int position;

    public DuckyHorizontalAdapter(Context context, List<NewsItem> items, DuckyItem duckyItem, int position) {
        this.duckyItem = duckyItem;
        this.items = items;
        this.context = context;
        this.position = position;
    }

    /**
     * Extras are added only when duckyItem's toString() is non-empty; otherwise the grid screen
     * starts with none. duckyItem must not be null here.
     */
    private void openActivity(View v) {
        Intent intent = new Intent(context, navatgGridActivity.class);
        if (!duckyItem.toString().isEmpty()) {
            intent.putExtra(StringCodec.decode(6369978522349565652L), position);
            intent.putExtra(StringCodec.decode(6369978457925056212L), duckyItem.getLink());
        }
        context.startActivity(intent);
    }

    @Override
    public DuckyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself. Passing parent
        // still applies the layout params declared in ducky_horizontal.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ducky_horizontal, parent, false);
        return new DuckyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(DuckyViewHolder holder, int position) {
        holder.title.setText(items.get(position).getTitle());
        // getImageUrl must not return null, because replace is called on it directly. Glide ties
        // the load to context and cancels or reuses it when the holder's ImageView is bound again.
        Glide.with(context).load(items.get(position).getImageUrl().replace(
                StringCodec.decode(6369978565299238612L),
                StringCodec.decode(6369978543824402132L))
        ).into(holder.thumb);

        // Each bind sets a new listener, replacing the one left from the holder's previous item.
        // The tapped card's position is not passed on, so every card in the row opens the same
        // screen.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The card count is the size of items, so items must be non-null.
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
