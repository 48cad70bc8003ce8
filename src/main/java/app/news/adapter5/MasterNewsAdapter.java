/*
 * Shows a vertical list of sections, each row inflating master_news_main and filling its own
 * horizontal RecyclerView from the NewsItem list and DuckyItem at that row's position. Tapping a
 * row's more button starts abnAndhraGridActivity from the stored context, passing the row position
 * and that DuckyItem's title and link as extras. The stored context is shared by the child
 * adapters, their layout managers and the activity launch.
 */
package app.news.adapter5;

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
import com.online.telugunewspapers.abn_andhra.abnAndhraGridActivity;

import lib.core.util.Texts;
import app.news.model.DuckyItem;
import app.news.model.NewsItem;

import java.util.List;

/**
 * Vertical list of sections, each row holding its own horizontal strip. childItems and duckyItems
 * are read at the same row position, so duckyItems needs an entry for every row in childItems.
 */
public class MasterNewsAdapter extends RecyclerView.Adapter<MasterNewsAdapter.MasterViewHolder> {

    public List<DuckyItem> duckyItems;
    public List<List<NewsItem>> childItems;
    public Context context;
    public List<String> titles;

    /**
     * The lists are kept as the caller's own references, so later changes to them only show once
     * the RecyclerView rebinds rows.
     */
    public MasterNewsAdapter(
                             Context context,
                             List<List<NewsItem>> childItems,
                             List<DuckyItem> duckyItems,
                             List<String> titles) {
        this.duckyItems = duckyItems;
        this.childItems = childItems;
        this.context = context;
        this.titles = titles;
    }


    @NonNull
    @Override
    public MasterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the parent while
        // leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.master_news_main, parent, false);

        return new MasterViewHolder(view);
    }


    /**
     * Extras are added only when duckyItems has entries, so with an empty list the activity still
     * opens but without position, title or link; the three keys come from Texts.get.
     */
    private void openActivity(int position, View v) {

        Intent intent = new Intent(context, abnAndhraGridActivity.class);
        if(!duckyItems.isEmpty()){
            intent.putExtra(Texts.get(6370060053713745620L), position);
            intent.putExtra(Texts.get(6370059989289236180L), duckyItems.get(position).getTitle());
            intent.putExtra(Texts.get(6370059963519432404L), duckyItems.get(position).getLink());
        }
        context.startActivity(intent);

    }




    /**
     * Each bind builds a new child adapter and a new horizontal layout manager, so a recycled
     * holder drops whatever strip it showed before; the row position is also handed to the child
     * adapter.
     */
    @Override
    public void onBindViewHolder(@NonNull MasterViewHolder holder, int position) {



        // Create the adapter for this row's horizontal list
        DuckyHorizontalAdapter childItemAdapter = new DuckyHorizontalAdapter(
                context,
                childItems.get(position), duckyItems.get(position), position);

        // For horizontal RecyclerView
        holder.childRecycler
                .setLayoutManager(
                        new LinearLayoutManager(
                                context, LinearLayoutManager.HORIZONTAL,
                                false));


        // Set the adapter to the RecyclerView
        holder.childRecycler.setAdapter(childItemAdapter);

        if(!duckyItems.isEmpty()){
            holder.title.setText(duckyItems.get(position).getTitle());
        }

        String heading = Texts.get(6370060195447666388L);


        String sub_heading = Texts.get(6370060156792960724L) + duckyItems.get(position).getTitle();

        // The lambda captures position as it was at bind time, and that value is what openActivity
        // receives on a tap.
        holder.more.setOnClickListener(v -> {

            openActivity(position, v);

        });

    }


    @Override
    public int getItemCount() {
        // The row count comes from childItems, not from duckyItems or titles.
        return childItems.size();
    }

    /**
     * Looks up the more button, title and horizontal list once per inflated row so binds reuse
     * them without searching again.
     */
    public static class MasterViewHolder extends RecyclerView.ViewHolder {

        public Button more;
        public TextView title;
        public RecyclerView childRecycler;


        public MasterViewHolder(@NonNull View itemView) {
            super(itemView);

            more = itemView.findViewById(R.id.more);
            title = itemView.findViewById(R.id.title);
            childRecycler = itemView.findViewById(R.id.horizontal_recyclerView);

        }
    }
}
