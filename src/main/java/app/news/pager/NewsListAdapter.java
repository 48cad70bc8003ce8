/*
 * Binds a list of NewsItem entries to RecyclerView cards. onCreateViewHolder inflates the card
 * layout, and ItemHolder looks up its views once. onBindViewHolder fills the headline and
 * publication name, starts a Glide image load, and sets a click listener. That listener launches
 * DuckNewsWeb with the item's link as an extra. The item count and every bind read the same items
 * list.
 */
package app.news.pager;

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
import com.online.telugunewspapers.activity.DuckNewsWeb;

import java.util.List;

import app.core.util.Strings;

/**
 * Shows each NewsItem in items as a duck_item_news card. A tap opens DuckNewsWeb with that
 * item's tinyLink. Both the row count and every bind read items.
 */
public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.ItemHolder> {
    public Context context;
    public List<Object> titles;
    public List<NewsItem> items;
    public NewsListAdapter (Context context, List<Object> titles,List<NewsItem> items) {
        this.context = context;
        this.titles = titles;
        this.items = items;
    }

    @Override
    public NewsListAdapter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.duck_item_news, parent, false);
        return new ItemHolder(view);
    }
    @Override
    public void onBindViewHolder(NewsListAdapter.ItemHolder holder, int position) {
        holder.title.setText(items.get(position).getHeadline());
            // The link is copied into a local at bind time, so the anonymous listener uses this
            // item's value rather than looking up items by position again later.
            String tinyLink = items.get(position).getTinyLink();
            // decoded value is not used
            Strings.text(6370052838168688340L);
            String desc = Strings.text(6370052760859277012L)+items.get(position).getHeadline();
            // Glide loads the image asynchronously; a new load on a recycled ImageView replaces
            // the earlier request for that view.
            com.bumptech.glide.Glide.with(context).load(items.get(position).getOriginalImageUrl()).into(holder.imageView);
            holder.desc.setText(items.get(position).getPublicationName());

        // A new listener is set on every bind, so a recycled card opens the link of the item it
        // now shows, not its previous one.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DuckNewsWeb.class);
                // The extra's key comes from Strings.text, so DuckNewsWeb must read the extra
                // under that same key to get the link.
                intent.putExtra(Strings.text(6370052876823394004L),tinyLink);
                context.startActivity(intent);

            }
        });

    }
    @Override
    public int getItemCount() {
        // The count comes from items, not titles, so a null items list throws here.
        return items.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView title,desc;
        public CardView cardView;

        /**
         * The views are looked up once per holder so each bind only sets values; an id absent from
         * duck_item_news leaves its field null.
         */
        public ItemHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card_news);
            imageView = itemView.findViewById(R.id.imageView);
            title = itemView.findViewById(R.id.title);
            desc = itemView.findViewById(R.id.desc);

        }
    }
}
