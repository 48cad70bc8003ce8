package app.news.horizontal;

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
import com.online.telugunewspapers.aprabha.aPrabhaGridActivity;

import java.util.List;

import app.core.util.StringDecoder;
import app.news.model.DuckyItem;
import app.news.model.NewsItem;

/**
 * Outer vertical list. Row n pairs subItems.get(n), which feeds the horizontal row, with
 * duckyItems.get(n), which gives the header and "more" target. The two lists must stay index-aligned.
 */
public class MasterNewsAdapter extends RecyclerView.Adapter<MasterNewsAdapter.MasterViewHolder> {


    public Context context;
    public List<DuckyItem> duckyItems;
    public List<List<NewsItem>> subItems;
    public List<String> titles;

    public MasterNewsAdapter(Context context, List<List<NewsItem>> subItems, List<DuckyItem> duckyItems, List<String> titles) {
        this.duckyItems = duckyItems;
        this.subItems = subItems;
        this.context = context;
        this.titles = titles;
    }

    /**
     * i is the outer section position. That same index is passed to the grid activity, and it also
     * picks the title and URL from duckyItems.
     */
    private void onItemClick(int i, View v) {
        Intent intent = new Intent(context, aPrabhaGridActivity.class);
        if (!duckyItems.isEmpty()) {
            intent.putExtra(StringDecoder.decode(6370036985444398804L), i);
            intent.putExtra(StringDecoder.decode(6370036921019889364L),
                    duckyItems.get(i).getTitle());
            intent.putExtra(StringDecoder.decode(6370036895250085588L),
                    duckyItems.get(i).getUrl());
        }

        context.startActivity(intent);
    }

    @Override
    public MasterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_news_main, parent, false);
        return new MasterViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MasterViewHolder holder, int position) {
        // A fresh child adapter and layout manager are built on every bind. Recycled holders are
        // reused across sections, so the inner list must be replaced each time.
        DuckyHorizontalAdapter adapter = new DuckyHorizontalAdapter(context,
                subItems.get(position), duckyItems.get(position),position);
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        holder.recyclerView.setAdapter(adapter);

        if (!duckyItems.isEmpty()) {
            holder.title.setText(duckyItems.get(position).getTitle());
        }
        StringDecoder.decode(6370037127178319572L);
        String combined = StringDecoder.decode(6370037088523613908L) + duckyItems.get(position).getTitle();




        // Rebinding replaces the listener, so the captured position always matches the section
        // this holder currently shows.
        holder.more.setOnClickListener(view -> {
            onItemClick(position, view);
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from subItems. duckyItems therefore needs at least as many entries, or
        // duckyItems.get(position) throws while binding.
        return subItems.size();
    }


    public static class MasterViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public TextView title;
        public Button more;

        public MasterViewHolder(View itemView) {
            super(itemView);
            more = itemView.findViewById(R.id.more);
            title = itemView.findViewById(R.id.title);
            recyclerView = itemView.findViewById(R.id.horizontal_recyclerView);
        }
    }
}
