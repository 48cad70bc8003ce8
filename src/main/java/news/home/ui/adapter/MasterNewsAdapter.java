/*
 * Builds a vertical list where each row shows a title, a button and a nested horizontal
 * RecyclerView. Row i pairs lists.get(i) with items.get(i) and hands both, with i, to a new
 * DuckyHorizontalAdapter, so the two lists must be index-aligned. The button calls onMoreClick
 * with the row index, which starts navatgGridActivity with that DuckyItem's title and link.
 */
package news.home.ui.adapter;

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
import com.online.telugunewspapers.navatelangana.navatgGridActivity;

import java.util.List;

import app.text.codec.StringCodec;
import app.news.model.DuckyItem;
import app.news.model.NewsItem;

public class MasterNewsAdapter extends RecyclerView.Adapter<MasterNewsAdapter.MasterViewHolder> {

    public Context context;
    /**
     * One inner NewsItem list per row; its size sets the row count.
     */
    public List<List<NewsItem>> lists;
    /**
     * The DuckyItem for each row, at the same index as its inner list in lists.
     */
    public List<DuckyItem> items;
    public List<String> titles;

    public MasterNewsAdapter(Context context, List<List<NewsItem>> lists, List<DuckyItem> items, List<String> titles) {
        this.items = items;
        this.lists = lists;
        this.context = context;
        this.titles = titles;
    }

    /**
     * Extras are skipped only when items is empty. Otherwise pos must index into items, which
     * holds when it comes from a bound row's position.
     */
    private void onMoreClick(int pos, View view) {
        Intent intent = new Intent(context, navatgGridActivity.class);
        if (!items.isEmpty()) {
            intent.putExtra(StringCodec.decode(6369981511646803668L), pos);
            intent.putExtra(StringCodec.decode(6369981447222294228L), items.get(pos).getTitle());
            intent.putExtra(StringCodec.decode(6369981421452490452L), items.get(pos).getLink());
        }
        context.startActivity(intent);
    }

    @Override
    public MasterNewsAdapter.MasterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_news_main, parent, false);
        return new MasterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MasterViewHolder holder, int position) {

        // A fresh inner adapter and layout manager are made on every bind. This way a recycled row
        // shows only the new row's cards. It needs items to have an entry at position, the same as
        // lists.
        DuckyHorizontalAdapter adapter = new DuckyHorizontalAdapter(context, lists.get(position), items.get(position), position);
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.recyclerView.setAdapter(adapter);
        if (!items.isEmpty())
            holder.titleView.setText(items.get(position).getTitle());

        // Decoded value is discarded
        StringCodec.decode(6369981653380724436L);

        String message = StringCodec.decode(6369981614726018772L) + items.get(position).getTitle();


        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the row index captured at this bind; rebinding the holder replaces
                // this listener with one holding the new index.
                onMoreClick(position, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes from lists, not items, so items needs at least as many entries as
        // lists.
        return lists.size();
    }


    public static class MasterViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView recyclerView;
        public Button more;
        public TextView titleView;

        public MasterViewHolder(View itemView) {
            super(itemView);
            more = itemView.findViewById(R.id.more);
            titleView = itemView.findViewById(R.id.title);
            recyclerView = itemView.findViewById(R.id.horizontal_recyclerView);
        }
    }
}
