/*
 * Drives a vertical list of news groups, with one row for each entry in duckyItems. Each row shows
 * that entry's title as its heading, above a horizontal inner list built from the news group at
 * the same index and run by DuckyHorizontalAdapter. The row's More button and its inner cards both
 * open varthaGridActivity for that row. newsGroups and duckyItems are read by the same index, so
 * their entries must line up.
 */
package app.news.ui.adapter;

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
import com.online.telugunewspapers.vartha.varthaGridActivity;

import java.util.List;

import app.news.model.DuckyItem;
import app.news.model.NewsItem;
import core.text.util.Strings;

public class MasterNewsAdapter extends
        RecyclerView.Adapter<MasterNewsAdapter.MasterViewHolder> {
    /**
     * Kept in step with duckyItems: entry i feeds row i's inner list, so it needs at least as many
     * entries as duckyItems.
     */
    public List<List<NewsItem>> newsGroups;
    public List<DuckyItem> duckyItems;
    public Context context;
    public List<String> titles;


    public MasterNewsAdapter(Context context,
                             List<List<NewsItem>> items,
                             List<DuckyItem> duckyItems,
                             List<String> titles
    ) {
        this.duckyItems = duckyItems;
        this.newsGroups = items;
        this.context = context;
        this.titles = titles;

    }

    @Override
    public MasterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                                  .inflate(R.layout.master_news_main, parent, false);
        return new MasterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MasterViewHolder viewHolder, int i) {
        // A fresh inner adapter and layout manager are set on every bind because holders are
        // reused across rows. Passing i lets the inner cards open the grid for this row.
        DuckyHorizontalAdapter adaptor = new DuckyHorizontalAdapter(context, newsGroups.get(i), duckyItems.get(i), i);
        viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        viewHolder.recyclerView.setAdapter(adaptor);
        if (!duckyItems.isEmpty()) {
            viewHolder.title.setText(duckyItems.get(i).getTitle());
        }
        Strings.decode(6369941194788796116L);
        String message = Strings.decode(6369941156134090452L) + duckyItems.get(i)
                                                                    .getTitle();

        viewHolder.more.setOnClickListener((v) -> openNews(i, v));
    }

    private void openNews(int i, View v) {
        Intent intent = new Intent(context, varthaGridActivity.class);
        // Unlike the inner cards, this also passes the group's link as a third extra, along with
        // its position and title.
        if (!duckyItems.isEmpty()) {
            intent.putExtra(Strings.decode(6369941053054875348L),
                    i
            );
            intent.putExtra(Strings.decode(6369940988630365908L), duckyItems.get(i).getTitle());
            intent.putExtra(Strings.decode(6369940962860562132L), duckyItems.get(i).getLink());
        }
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // The row count follows duckyItems alone. If newsGroups is shorter, binding fails with an
        // index error.
        return duckyItems.size();
    }

    public static class MasterViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public Button more;
        public RecyclerView recyclerView;

        public MasterViewHolder(View itemView) {
            super(itemView);
            more = itemView.findViewById(R.id.more);
            title = itemView.findViewById(R.id.title);
            recyclerView = itemView.findViewById(R.id.horizontal_recyclerView);
        }
    }
}
