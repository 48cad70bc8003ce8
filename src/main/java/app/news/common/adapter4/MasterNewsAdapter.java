/*
 * Binds a vertical list in which each row shows a section title, a horizontal strip of cards from
 * DuckyHorizontalAdapter, and a More button. Row i takes newsLists.get(i) for its cards and
 * sections.get(i) for its title and section object. Tapping More opens manamGridActivity with the
 * row index and that section's title and category.
 */
package app.news.common.adapter4;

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
import com.online.telugunewspapers.manam.manamGridActivity;

import java.util.List;

import app.news.model.DuckyItem;
import app.news.model.NewsItem;
import util.support.common.StringDecoder;

/**
 * A vertical list of sections, each row holding its own horizontal adapter. newsLists and sections
 * are parallel lists. sections needs at least as many entries as newsLists, because binding reads
 * sections.get(position) for every row.
 */
public class MasterNewsAdapter extends RecyclerView.Adapter<MasterNewsAdapter.MasterViewHolder> {

    public List<List<NewsItem>> newsLists;

    public List<DuckyItem> sections;
    public Context context;
    public List<String> categories;

    public MasterNewsAdapter(Context context, List<List<NewsItem>> items, List<DuckyItem> sections, List<String> categories) {
        this.sections = sections;
        this.newsLists = items;
        this.context = context;
        this.categories=categories;
    }
    /**
     * position is the value captured when the row was bound, and it indexes sections, so sections
     * must still hold that index when the button is tapped. When sections is empty, the activity
     * starts without extras.
     */
    private void openManam(int position, View view) {
        Intent intent = new Intent(context, manamGridActivity.class);
        if(sections.isEmpty()){
        }
        else{
            intent.putExtra(StringDecoder.decode(6370004335103014612L), position);
            intent.putExtra(StringDecoder.decode(6370004270678505172L), sections.get(position).getTitle());
            intent.putExtra(StringDecoder.decode(6370004244908701396L), sections.get(position).getCategory());

        }
        context.startActivity(intent);
    }

    @Override
    public MasterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.master_news_main, parent, false);
        return new MasterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MasterViewHolder holder, int position) {
        // A new inner adapter and layout manager are built on every bind. Each pairs
        // newsLists.get(position) with sections.get(position).
        DuckyHorizontalAdapter innerAdapter = new DuckyHorizontalAdapter(context, newsLists.get(position), sections.get(position), position);
        // A horizontal layout that is not reversed lays the cards out left to right inside the row
        // and lets them scroll sideways independently of the outer list.
        holder.horizontalRecyclerView.setLayoutManager(new
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.horizontalRecyclerView.setAdapter(innerAdapter);

        if(sections.isEmpty()){
        }
        else{
            holder.title.setText(sections.get(position).getTitle());
        }
        StringDecoder.decode(6370004476836935380L);
        String message = StringDecoder.decode(6370004438182229716L) + sections.get(position).getTitle();
        // The lambda keeps the position from bind time. If rows move without being rebound, the
        // extras describe the row that was at this position when it was bound.
        holder.more.setOnClickListener(view -> openManam(position, view));


    }


    /**
     * The row count follows newsLists, not sections.
     */
    @Override
    public int getItemCount() {
        return newsLists.size();
    }

    /**
     * Looks up the More button, the section title and the nested horizontal RecyclerView once for
     * each inflated row view, so binding can reuse them without searching again.
     */
    public static class MasterViewHolder extends RecyclerView.ViewHolder {
        public Button more;
        public TextView title;
        public RecyclerView horizontalRecyclerView;

        public MasterViewHolder(View itemView) {
            super(itemView);
            more = (Button) itemView.findViewById(R.id.more);
            title = (TextView) itemView.findViewById(R.id.title);
            horizontalRecyclerView = (RecyclerView) itemView.findViewById(R.id.horizontal_recyclerView);
        }
    }
}
