/*
 * Builds the outer vertical list of news sections, where each row has a title, a horizontal
 * carousel of cards and a "more" button. newsLists and duckyItems are read as parallel lists
 * indexed by row position: row i takes its cards from newsLists.get(i) and its header and detail
 * data from duckyItems.get(i). Each bind creates a DuckyHorizontalAdapter for the row and passes
 * the row index, so taps inside the carousel report the same row. Both the "more" button and the
 * card taps open manatgGridActivity.
 */
package app.news.feed.adapter3;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.online.telugunewspapers.R;
import com.online.telugunewspapers.manatelangana.manatgGridActivity;

import java.util.List;

import app.news.model.DuckyItem;
import app.news.model.NewsItem;
import common.core.util.Strings;

public class MasterNewsAdapter extends RecyclerView.Adapter<MasterNewsAdapter.MasterViewHolder> {
    /**
     * Row count comes from this list, so duckyItems needs at least as many entries for every row
     * to bind.
     */
    public List<List<NewsItem>> newsLists;
    public List<DuckyItem> duckyItems;
    public Context context;
    public List<String> titles;

    public MasterNewsAdapter(Context context, List<List<NewsItem>> newsList, List<DuckyItem> duckyItems, List<String> titles) {
        this.duckyItems = duckyItems;
        this.newsLists = newsList;
        this.context = context;
        this.titles = titles;
    }

    @Override
    public MasterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_news_main,parent,false);
        return new MasterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MasterViewHolder holder, int position) {
        // A fresh inner adapter and layout manager are set on every bind because a recycled holder
        // may previously have shown another row's cards.
        DuckyHorizontalAdapter adapter = new DuckyHorizontalAdapter(context, newsLists.get(position), duckyItems.get(position), position);
        // Horizontal and not reversed, so the row's cards scroll sideways, left to right.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager
                (context, RecyclerView.HORIZONTAL, false  ));
        holder.recyclerView.setAdapter(adapter);
        if (!duckyItems.isEmpty())
            holder.title.setText(duckyItems.get(position).getTitle());

        Strings.decode(6369995380096202452L);
        String url = Strings.decode(6369995341441496788L) + duckyItems.get(position).getTitle();

        // The row index captured at bind time is what the button later sends.
        holder.more.setOnClickListener(v -> openDetail(position, v));
    }

    private void openDetail(int position, View v) {
        Intent intent = new Intent(context, manatgGridActivity.class);
        // With entries present, the intent carries the row index, title and link, one extra more
        // than a card tap sends.
        if (!duckyItems.isEmpty()) {
            intent.putExtra(Strings.decode(6369995238362281684L), position);
            intent.putExtra(Strings.decode(6369995173937772244L), duckyItems.get(position).getTitle());
            intent.putExtra(Strings.decode(6369995148167968468L), duckyItems.get(position).getLink());
        }
        context.startActivity(intent);
    }


    @Override
    public int getItemCount() {
        // For example, three section lists give three rows.
        return newsLists.size();
    }

    /**
     * Caches the row's title, "more" button and inner RecyclerView so each rebind reuses the same
     * views.
     */
    public static class MasterViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public RecyclerView recyclerView;
        public Button more;

        public MasterViewHolder(View itemView) {
            super(itemView);
            more = itemView.findViewById(R.id.more);
            title = itemView.findViewById(R.id.title);
            recyclerView = itemView.findViewById(R.id.horizontal_recyclerView);
        }
    }
}
