package app.news.ui.adapter;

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
import com.online.telugunewspapers.vartha.varthaGridActivity;

import java.util.List;

import com.bumptech.glide.Glide;
import app.news.model.DuckyItem;
import app.news.model.NewsItem;
import core.text.util.Strings;

/**
 * Inner horizontal list for one news group. Every card opens the same grid screen for the whole
 * group, using rowPosition and duckyItem, whatever item is tapped.
 */
public class DuckyHorizontalAdapter extends
        RecyclerView.Adapter<DuckyHorizontalAdapter.DuckyViewHolder> {
    public List<NewsItem> items;
    public DuckyItem duckyItem;
    public Context context;
    public int rowPosition;

    public DuckyHorizontalAdapter(Context context,
                                  List<NewsItem> items,
                                  DuckyItem duckyItem,
                                  int rowPosition
    ) {
        this.duckyItem = duckyItem;
        this.items = items;
        this.context = context;
        this.rowPosition = rowPosition;
    }

    @Override
    public DuckyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                                  .inflate(R.layout.ducky_horizontal, parent, false);
        return new DuckyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DuckyViewHolder viewHolder, int i) {
        viewHolder.title.setText(items.get(i)
                                       .getTitle());
        // One substring of the image URL is replaced with another before loading, so getImage()
        // must not return null.
        Glide.with(context).load(items.get(i)
                                             .getImage()
                                             .replace(Strings.decode(6369938068052604628L), Strings.decode(6369938046577768148L)))
                                             .into(viewHolder.thumb);
        // Holders are recycled, so the listener is set again on every bind. The tapped view is
        // passed on but not used to pick an item.
        viewHolder.cardPaper.setOnClickListener((v -> onItemClick(v)));
    }

    private void onItemClick(View v) {
        Intent intent = new Intent(context, varthaGridActivity.class);
        // Extras are added only when duckyItem's string form is non-empty. Otherwise the grid
        // screen starts with no extras. duckyItem must not be null.
        if (!duckyItem.toString().isEmpty()) {
            intent.putExtra(Strings.decode(6369938025102931668L),
                    rowPosition
            );
            intent.putExtra(Strings.decode(6369937960678422228L), duckyItem.getTitle());
        }
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // The count follows items, which must be non-null for as long as the adapter is attached.
        return items.size();
    }

    public static class DuckyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView thumb;
        public CardView cardPaper;

        public DuckyViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.main_thumb);
            title = itemView.findViewById(R.id.main_title);
            TextView subTitle = itemView.findViewById(R.id.main_sub_title);
            cardPaper = itemView.findViewById(R.id.card_paper);
        }
    }
}
