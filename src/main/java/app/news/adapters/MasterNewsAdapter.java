/*
 * Builds the outer vertical list in which each row has a heading, a horizontal strip of news cards
 * and a more button. rows and items are parallel by index: row i takes its cards from rows.get(i)
 * and its heading and extras from items.get(i). The row count comes from rows alone, so items must
 * hold at least as many entries as rows. Tapping more opens SakshiGridActivity with that row's
 * index, title and link, while card taps inside the strip are handled by DuckyHorizontalAdapter.
 */
package app.news.adapters;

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
import com.online.telugunewspapers.sakshi.SakshiGridActivity;

import java.util.List;

import app.news.model.DuckyItem;
import text.strings.StringDecoder;
import app.news.model.NewsItem;

/***
 * Adapter to display rows of horizontal grid with more button
 */
public class MasterNewsAdapter extends RecyclerView.Adapter<MasterNewsAdapter.MasterViewHolder> {

    public List<List<NewsItem>> rows;
    public List<DuckyItem> items;
    public Context context;
    public List<String> titles;

    public static class MasterViewHolder extends RecyclerView.ViewHolder {
        public Button moreButton;
        public TextView title;
        public RecyclerView horizontalList;

        public MasterViewHolder(View view) {
            super(view);
            moreButton = (Button) view.findViewById(R.id.more);
            title = (TextView) view.findViewById(R.id.title);
            horizontalList = (RecyclerView) view.findViewById(R.id.horizontal_recyclerView);
        }
    }

    public MasterNewsAdapter(Context context, List<List<NewsItem>> rows, List<DuckyItem> items, List<String> titles) {
        this.rows = rows;
        this.items = items;
        this.context = context;
        this.titles = titles;
    }


    /**
     * position is the outer row index captured when the row was bound. The index, title and link
     * extras are added only when items is non-empty; otherwise the activity starts with none.
     */
    private void openSakshiGridSection(int position, View v) {
        Intent intent = new Intent(context, SakshiGridActivity.class);
        if (!items.isEmpty()) {
            intent.putExtra(StringDecoder.decode(6369955230741919444L), position);
            intent.putExtra(StringDecoder.decode(6369955166317410004L), items.get(position).getTitle());
            intent.putExtra(StringDecoder.decode(6369955140547606228L), items.get(position).getLink());
        }
        context.startActivity(intent);
    }

    @Override
    public MasterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_news_main, parent, false);
        return new MasterViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(MasterViewHolder holder, int position) {
        // A fresh inner adapter and layout manager are created on each bind, so a recycled row
        // shows the new row's cards rather than the old ones. The row index is passed in so that
        // card taps can send it as an extra.
        DuckyHorizontalAdapter adapter = new DuckyHorizontalAdapter(context, rows.get(position), items.get(position), position);
        holder.horizontalList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.horizontalList.setAdapter(adapter);
        // The heading is set only when items has entries; if it is not set, a recycled row keeps
        // the heading from its earlier binding.
        if (!items.isEmpty())
            holder.title.setText(items.get(position).getTitle());

        StringDecoder.decode(6369955372475840212L);
        String message = StringDecoder.decode(6369955333821134548L) + items.get(position).getTitle();
        // The lambda captures the bind-time position, so it refers to the row's index as it was
        // when the row was last bound.
        holder.moreButton.setOnClickListener(view -> {
            openSakshiGridSection(position, view);
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows rows only, not items or titles.
        return rows.size();
    }
}
