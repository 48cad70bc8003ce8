/*
 * Builds a vertical list of news sections, each row holding a titled horizontal carousel and a
 * more button. For each row, onBindViewHolder reads childItems and duckyItems at the same index,
 * creates a DuckyHorizontalAdapter from them and sets the header title. The carousel cards and the
 * more button both open namasteGridActivity with the row index and section title, and the more
 * button also sends the section's category. The lists are stored by reference in public fields, so
 * the list only shows changes to them after the adapter is notified or the rows are rebound.
 */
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

public class MasterNewsAdapter extends RecyclerView.Adapter<MasterNewsAdapter.MasterViewHolder> {

    /**
     * Section descriptors indexed by row. Each one supplies a header title, a category and the
     * inner adapter's DuckyItem.
     */
    public List<DuckyItem> duckyItems;


    // items for the nested horizontal recycler views
    public List<List<NewsItem>> childItems;

    public Context context;

    public List<String> titles;


    /**
     * childItems and duckyItems are indexed by the same row position, so duckyItems needs at least
     * childItems.size() entries.
     */
    public MasterNewsAdapter(Context context, List<List<NewsItem>> childItems, List<DuckyItem> duckyItems, List<String> titles) {
        this.duckyItems = duckyItems;
        this.childItems = childItems;
        this.context = context;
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
        // index becomes its rowPosition.
        innerAdapter = new DuckyHorizontalAdapter(context, childItems.get(position), duckyItems.get(position), position);

        // A new horizontal LinearLayoutManager is set on every bind, so a recycled row starts back
        // at its first card.
        holder.horizontal.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.horizontal.setAdapter(innerAdapter);

        if (!duckyItems.isEmpty()) {
            holder.title.setText(duckyItems.get(position).getTitle());
        }

        StringDecoder.decode(6369990870380541652L);
        String logMessage = StringDecoder.decode(6369990831725835988L) + duckyItems.get(position).getTitle();

        // The lambda captures the position at bind time, and that captured value is what the click
        // sends.
        holder.more.setOnClickListener(v -> onSectionClick(position, v));
    }

    private void onSectionClick(int position, View view) {

        Intent intent = new Intent(context, namasteGridActivity.class);

        // For example, tapping more on row 2 sends 2, plus duckyItems.get(2)'s title and category,
        // under three decoded keys. When duckyItems is empty, the intent carries no extras.
        if (!duckyItems.isEmpty()) {
            intent.putExtra(StringDecoder.decode(6369990728646620884L), position);
            intent.putExtra(StringDecoder.decode(6369990664222111444L), duckyItems.get(position).getTitle());
            intent.putExtra(StringDecoder.decode(6369990638452307668L), duckyItems.get(position).getCategory());
        }

        context.startActivity(intent);
    }


    @Override
    public int getItemCount() {
        // Row count follows childItems, not duckyItems.
        return childItems.size();
    }

    /**
     * Holds a row's nested RecyclerView, more button and header title, each looked up once in
     * master_news_main.
     */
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
