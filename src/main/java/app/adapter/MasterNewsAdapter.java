/*
 * Lists news sections, one row per entry in newsLists. Each row gets its own horizontal
 * RecyclerView backed by a new DuckyHorizontalAdapter, plus a title and a more button taken from
 * the DuckyItem at the same index. newsLists and duckyItems are read with the same position, so
 * duckyItems needs an entry for every row. Tapping the more button opens veluguGridActivity with
 * that row's details.
 */
package app.adapter;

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
import com.online.telugunewspapers.velugu.veluguGridActivity;

import java.util.List;

import app.core.util.StringDecoder;
import app.news.model.DuckyItem;
import app.news.model.NewsItem;

public class MasterNewsAdapter extends RecyclerView.Adapter<MasterNewsAdapter.MasterViewHolder> {

    public List<List<NewsItem>> newsLists;
    public List<DuckyItem> duckyItems;
    public Context context;
   public List<String> titles;

    public static class MasterViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView horizontalRecyclerView;
        public Button moreButton;

        public TextView titleView;


        public MasterViewHolder(View itemView) {
            super(itemView);
            moreButton = itemView.findViewById(R.id.more);

            titleView = itemView.findViewById(R.id.title);

            horizontalRecyclerView = itemView.findViewById(R.id.horizontal_recyclerView);

        }
    }

    public MasterNewsAdapter(Context context, List<List<NewsItem>> newsLists, List<DuckyItem> duckyItems, List<String> arrayList) {
        this.duckyItems = duckyItems;
        this.newsLists = newsLists;
        this.context = context;
        this.titles=arrayList;
    }


    /**
     * Extras are added only when duckyItems is non-empty, and then position indexes duckyItems
     * directly. Unlike a card tap in DuckyHorizontalAdapter, this also sends the row's link.
     */
    private void openVelugu(int position, View view) {
        Intent intent = new Intent(context, veluguGridActivity.class);
        if (!duckyItems.isEmpty()) {
            intent.putExtra(StringDecoder.decode(  6369934322841122516L), position);
            intent.putExtra(StringDecoder.decode( 6369934258416613076L), duckyItems.get(position).getTitle());
            intent.putExtra( StringDecoder.decode( 6369934232646809300L), duckyItems.get(position).getLink());
        }

        context.startActivity(intent);
    }


    @NonNull
    @Override
    public MasterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_news_main, parent, false);
        return new MasterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MasterViewHolder holder, int position) {
        // A fresh inner adapter and layout manager are created on every bind, so a recycled row
        // never shows the previous row's cards. The adapter receives this row's news list, its
        // DuckyItem, and position as its row index. This needs duckyItems to hold an entry at
        // position.
        DuckyHorizontalAdapter duckyAdapter = new DuckyHorizontalAdapter(context, newsLists.get(position), duckyItems.get(position),position);
        holder.horizontalRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.horizontalRecyclerView.setAdapter(duckyAdapter);
        if (!duckyItems.isEmpty()){
            holder.titleView.setText(duckyItems.get(position).getTitle());
        }
        StringDecoder.decode(6369934464575043284L);
        String msg=StringDecoder.decode(6369934425920337620L)+duckyItems.get(position).getTitle();
        // The lambda captures position at bind time, and each bind replaces the listener, so the
        // index always matches the row on screen.
        holder.moreButton.setOnClickListener(view -> openVelugu(position, view));

    }

    @Override
    public int getItemCount() {
        // The row count follows newsLists alone, which is why duckyItems must be at least as long.
        return newsLists.size();
    }
}
