/*
 * Builds a vertical list in which each row holds a title, a "more" button and a horizontal
 * RecyclerView filled by DuckyHorizontalAdapter. Binding a row creates a new inner adapter from
 * the NewsItem list at that position, along with the matching DuckyItem (or null when duckyItems
 * is empty) and the row index. The row title and the extras sent by both click paths come from
 * duckyItems, so duckyItems and nestedItems must stay aligned by index. Tapping "more" opens
 * pSakthiGridActivity with the row's index, name and image URL.
 */
package edition.adapter;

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
import com.online.telugunewspapers.pSakthi.pSakthiGridActivity;

import java.util.List;

import app.news.model.DuckyItem;
import app.news.model.NewsItem;
import app.core.util.Strings;

/**
 * Vertical list in which row i pairs nestedItems.get(i) with duckyItems.get(i). The row count comes
 * from nestedItems, so duckyItems needs as many entries, or none (rows then have no header).
 */
public class MasterNewsAdapter extends RecyclerView.Adapter<MasterNewsAdapter.MasterViewHolder> {
    public List<DuckyItem> duckyItems;
    public List<List<NewsItem>> nestedItems;
    public List<String> titles;
    public Context context;

    public MasterNewsAdapter(Context context, List<List<NewsItem>> nestedItems, List<DuckyItem> duckyItems, List<String> titles) {
        this.duckyItems = duckyItems;
        this.nestedItems = nestedItems;
        this.context = context;
        this.titles = titles;
    }

    public static class MasterViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public Button more;
        public RecyclerView list;

        public MasterViewHolder(View itemView) {
            super(itemView);
            more = itemView.findViewById(R.id.more);
            title = itemView.findViewById(R.id.title);
            list = itemView.findViewById(R.id.horizontal_recyclerView);
        }
    }

    @Override
    public MasterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_news_main, parent, false);
        return new MasterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MasterViewHolder holder, int position) {
        // A new inner adapter and layout manager are set on every bind, so a reused row shows only
        // this row's cards, starting from the first. For example, with 3 NewsItem lists and 2
        // DuckyItems, binding row 2 throws on duckyItems.get(2).
        DuckyHorizontalAdapter horizontal = new DuckyHorizontalAdapter(context, nestedItems.get(position), duckyItems.isEmpty() ? null : duckyItems.get(position), position);
        holder.list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        holder.list.setAdapter(horizontal);
        // With no DuckyItems the title is left as the layout or an earlier bind set it, since a
        // reused holder keeps its old text.
        if (!duckyItems.isEmpty()) {
            holder.title.setText(duckyItems.get(position).getName());
        }
        // The lambda captures this bind's position, which stays valid because the listener is
        // replaced whenever the holder is bound again.
        holder.more.setOnClickListener(view -> onItemClick(position,view));
    }

    @Override
    public int getItemCount() {
        return nestedItems.size();
    }

    /**
     * pos is the row index captured at bind time. With an empty duckyItems the grid screen starts
     * with no extras, just as a card tap does when its item is null.
     */
    private void onItemClick(int pos,View view) {
        Intent intent = new Intent(context, pSakthiGridActivity.class);
        // The index, name and image URL extras are sent only when duckyItems is non-empty.
        if (!duckyItems.isEmpty()) {
            intent.putExtra(Strings.value(6369962008200312532L), pos);
            intent.putExtra(Strings.value(6369961943775803092L), duckyItems.get(pos).getName());
            intent.putExtra(Strings.value(6369961918005999316L), duckyItems.get(pos).getImageUrl());
        }
        context.startActivity(intent);
    }
}
