package app.core.util.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.online.telugunewspapers.R;
import com.online.telugunewspapers.namaste.namasteGridActivity;

import java.util.List;

import app.news.model.DuckyItem;
import app.news.model.NewsItem;
import lib.strings.codec.StringDecoder;

/**
 * Vertical list of sections. Each row nests a horizontal RecyclerView showing that section's
 * NewsItems.
 */
public class MasterNewsAdapter extends RecyclerView.Adapter<MasterNewsAdapter.MasterViewHolder> {

    public List<DuckyItem> items2;


    // items for the nested horizontal recycler views
    public List<List<NewsItem>> childItems;

    public Context context2;

    public List<String> titles;


    /**
     * childItems and items2 are indexed by the same row position, so items2 needs at least
     * childItems.size() entries.
     */
    public MasterNewsAdapter(Context context, List<List<NewsItem>> childItems, List<DuckyItem> items2, List<String> titles) {
        this.items2 = items2;
        this.childItems = childItems;
        context2 = context;
        this.titles = titles;
    }

    @NonNull
    @Override
    public MasterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_news_main, parent, false);
        return new MasterViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MasterViewHolder holder, final int position) {
        DuckyHorizontalAdapter innerAdapter;
        // A fresh inner adapter on every bind replaces whatever a recycled row showed. The row
        // index becomes its position2.
        innerAdapter = new DuckyHorizontalAdapter(context2, childItems.get(position), items2.get(position), position);

        // A recycled row also gets a new horizontal LayoutManager each bind.
        holder.horizontal.setLayoutManager(new LinearLayoutManager(context2, LinearLayoutManager.HORIZONTAL, false));
        holder.horizontal.setAdapter(innerAdapter);

        if (!items2.isEmpty()) {
            holder.title.setText(items2.get(position).getTitle());
        }

        StringDecoder.decode(6369990870380541652L);
        String ff = StringDecoder.decode(6369990831725835988L) + items2.get(position).getTitle();

        // The lambda captures position at bind time. If the lists change without a rebind, the
        // click uses the old index.
        holder.more.setOnClickListener(v -> onSectionClick(position, v));
    }

    private void onSectionClick(int position, View view) {

        Intent intent = new Intent(context2, namasteGridActivity.class);

        if (!items2.isEmpty()) {
            // Sends the section index, title and category to the grid screen.
            intent.putExtra(StringDecoder.decode(6369990728646620884L), position);
            intent.putExtra(StringDecoder.decode(6369990664222111444L), items2.get(position).getTitle());
            intent.putExtra(StringDecoder.decode(6369990638452307668L), items2.get(position).getCategory());
        }

        context2.startActivity(intent);
    }


    @Override
    public int getItemCount() {
        // Row count follows childItems, not items2.
        return childItems.size();
    }

    public static class MasterViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView horizontal;
        public Button more;
        public TextView title;

        public MasterViewHolder(View v) {
            super(v);
            more = v.findViewById(R.id.more);
            title = v.findViewById(R.id.title);
            horizontal = v.findViewById(R.id.horizontal_recyclerView);
        }


    }
}
