/*
 * Shows a list of NewsItem objects in a RecyclerView as news cards in up to three layouts.
 * getItemViewType picks a type code from the position alone. onCreateViewHolder inflates the
 * layout and holder for that code, and onBindViewHolder casts the holder back by the same code and
 * calls its bind. Each bind reads its item from the shared items list at the holder's current
 * adapter position, sets the text, loads the image with Picasso, and makes the card open the
 * item's link through CustomTabLauncher with the adapter's context.
 */
package app.news.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.online.telugunewspapers.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NewsAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * All three inner holder classes index this list directly in bind, and getItemCount reports
     * its size, so its contents decide what each position shows.
     */
    public final List<NewsItem> items;

    public NewsAdapter2(Context context, List<NewsItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on position, not on item contents. Position 0 and positions 5
        // onward give 0, and positions 1 to 4 give 1, so a 7-item list gets types 0,1,1,1,1,0,0.
        if (position == 0) {
            return 0; // Top news
        } else if (position == 1 || position == 2) {
            return 1; // Second group
        } else if (position == 3 || position == 4) {
            return 1; // Second group
        } else {
            return 0; // Top news
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // These codes must match the ones from getItemViewType and the switch in onBindViewHolder,
        // since the holder is later cast by its type code.
        if (viewType == 0) {
            // Top news
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_full_news_item, parent, false);
            holder = new TopNewsViewHolder(view);
        } else if (viewType == 1) {
            // Second group news
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_second_news_item, parent, false);
            holder = new SecondNewsViewHolder(view);
        } else if (viewType == 2) {
            // Duck news
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.duck_item_news, parent, false);
            holder = new DuckNewsViewHolder(view);
        } else {
            // Duck news
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_full_news_item, parent, false);
            holder = new DuckNewsViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's own recorded type is used rather than one recomputed from position, so each
        // cast below matches the class built in onCreateViewHolder. Codes outside 0 to 2 hit no
        // case and bind nothing.
        int viewType = holder.getItemViewType();

        switch (viewType) {
            case 0:
                // Top news
                TopNewsViewHolder topNewsViewHolder = (TopNewsViewHolder) holder;
                topNewsViewHolder.bind();
                break;
            case 1:
                // Second group news
                SecondNewsViewHolder secondNewsViewHolder = (SecondNewsViewHolder) holder;
                secondNewsViewHolder.bind();
                break;
            case 2:
                // Duck news
                DuckNewsViewHolder duckNewsViewHolder = (DuckNewsViewHolder) holder;
                duckNewsViewHolder.bind();
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Type-0 card that shows only the image and headline.
     */
    public class TopNewsViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView title;
        public CardView cardView;

        public TopNewsViewHolder(View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.card_item);
            imageView = itemView.findViewById(R.id.news_image);
            title = itemView.findViewById(R.id.news_title);
        }

        public void bind() {
            // The position is taken from the holder when bind runs rather than passed in, so it
            // reflects where the holder currently sits in the adapter.
            int position = getAdapterPosition();
            NewsItem item = items.get(position);
            title.setText(item.getHeadline());
            String link = items.get(position).getTinyLink();
            String titles = "onBindViewHolder: " + items.get(position).getHeadline();
            // Picasso fetches the image asynchronously into this recycled ImageView, replacing
            // what it showed for an earlier item.
            Picasso.get().load(items.get(position).getOriginalImageUrl()).into(imageView);
            // The lambda captures this item's link, so each rebind installs a listener for the new
            // item and drops the old one.
            cardView.setOnClickListener(view -> onLinkClick(link, view));
        }

        private void onLinkClick(String link, View view) {
            CustomTabLauncher.openUrl(link, context);
        }
    }

    /**
     * Type-1 card, which adds the publication name in news_owner to the image and headline.
     */
    public class SecondNewsViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView title;
        public TextView owner;
        public CardView cardView;

        public SecondNewsViewHolder(View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.card_item);
            imageView = itemView.findViewById(R.id.news_image);
            title = itemView.findViewById(R.id.news_title);
            owner = itemView.findViewById(R.id.news_owner);
        }

        public void bind() {
            int position = getAdapterPosition();
            NewsItem item = items.get(position);
            title.setText(item.getHeadline());
            String link = items.get(position).getTinyLink();
            String titles = "onBindViewHolder: " + items.get(position).getHeadline();
            Picasso.get()
                    .load(items.get(position).getOriginalImageUrl())
                    .into(imageView);
            // This holder is the only one that fills an owner view.
            owner.setText(items.get(position).getPublicationName());
            cardView.setOnClickListener(view -> onLinkClick(link, view));
        }

        private void onLinkClick(String link, View view) {
            CustomTabLauncher.openUrl(link, context);
        }
    }

    /**
     * Card for type 2 that puts the publication name in desc. It looks up view ids that differ
     * from those of the other two holders.
     */
    public class DuckNewsViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView title;
        public TextView desc;
        public CardView cardView;

        public DuckNewsViewHolder(View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.card_news);
            imageView = itemView.findViewById(R.id.imageView);
            title = itemView.findViewById(R.id.title);
            desc = itemView.findViewById(R.id.desc);
        }

        private void onLinkClick(String link, View view) {
            CustomTabLauncher.openUrl(link, context);
        }

        public void bind() {
            int position = getAdapterPosition();
            NewsItem item = items.get(position);
            title.setText(item.getHeadline());
            String link = items.get(position).getTinyLink();
            String titles = "onBindViewHolder: " + items.get(position).getHeadline();
            Picasso.get().load(items.get(position).getOriginalImageUrl()).into(imageView);
            desc.setText(items.get(position).getPublicationName());
            // As in the other holders, the click handler ignores the clicked view and passes only
            // the captured link and the adapter's context.
            cardView.setOnClickListener(view -> onLinkClick(link, view));
        }
    }
}
