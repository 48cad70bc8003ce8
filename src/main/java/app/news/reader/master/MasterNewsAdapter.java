/*
 * Shows a vertical list whose rows each hold a title, a horizontal list of news items and a more
 * button that opens a grid screen. onCreateViewHolder inflates the row layout, MasterViewHolder
 * looks up its three child views once, and onBindViewHolder gives each row a fresh
 * DuckyHorizontalAdapter over that row's items and wires the button to openGrid with the same
 * position. The row count comes from horizontalItems alone, and both lists are read by the same
 * index.
 */
package app.news.reader.master;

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
import com.online.telugunewspapers.surya.suryaGridActivity;

import java.util.List;

import app.news.model.DuckyItem;
import app.news.model.NewsItem;
import app.news.core.adapter.DuckyHorizontalAdapter;
import lib.text.codec.StringCodec;

/**
 * Each row pairs one title from duckyItems with one horizontal list from horizontalItems at the same
 * index, so duckyItems must be at least as long as horizontalItems.
 */
public class MasterNewsAdapter extends RecyclerView.Adapter<MasterNewsAdapter.MasterViewHolder> {

   /**
    * Per-row header data; the title and category of row i come from element i.
    */
   public List<DuckyItem> duckyItems;
    public List<List<NewsItem>> horizontalItems;
     public Context context;
    public List<String> titles;

    /**
     * The lists are stored as given, not copied, so later changes by the caller are what the next
     * bind reads.
     */
    public MasterNewsAdapter(Context context, List<List<NewsItem>> horizontalItems, List<DuckyItem> duckyItems,List<String> titles) {
        this.duckyItems = duckyItems;
        this.horizontalItems = horizontalItems;
        this.context = context;
        this.titles = titles;
    }
    @NonNull
    @Override
    public MasterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // still passed so the layout's params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_news_main, parent, false);
        return new MasterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MasterViewHolder holder, int position) {
        // A new inner adapter is built on each bind, so a recycled row never keeps the previous
        // row's items; the row index is passed along too.
        DuckyHorizontalAdapter adapter = new DuckyHorizontalAdapter(context,horizontalItems.get(position),duckyItems.get(position),position);
        holder.horizontalRecyclerView.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
        holder.horizontalRecyclerView.setAdapter(adapter);
        // The title is set only when duckyItems has entries.
        if (!duckyItems.isEmpty()){
            holder.titleText.setText(duckyItems.get(position).getTitle());
        }
        StringCodec.decode(6369949419651167956L);
        String message = StringCodec.decode(6369949380996462292L)+duckyItems.get(position).getTitle();

        // The lambda captures the position as bound; for row 3 a tap calls openGrid(3, view).
        holder.moreButton.setOnClickListener(view -> openGrid(position,view) );


    }

    /**
     * When duckyItems is empty the grid activity still starts, but without the position, title and
     * category extras.
     */
    private void openGrid(int position,View v){
        // Explicit intent to the grid activity, started from the adapter's context; the extra keys
        // come from StringCodec.decode.
        Intent intent = new Intent(context, suryaGridActivity.class);

        if (!duckyItems.isEmpty()){
            intent.putExtra(StringCodec.decode(6369949277917247188L),position);
            intent.putExtra(StringCodec.decode(6369949213492737748L),duckyItems.get(position).getTitle());
            intent.putExtra(StringCodec.decode(6369949187722933972L),duckyItems.get(position).getCategory());
        }
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // With 5 inner lists there are 5 rows, so duckyItems needs at least 5 entries.
        return horizontalItems.size();
    }

    public static class MasterViewHolder extends RecyclerView.ViewHolder{
        public RecyclerView horizontalRecyclerView;
        public TextView titleText;
        public Button moreButton;

        public MasterViewHolder(@NonNull View itemView) {
            super(itemView);
            moreButton = itemView.findViewById(R.id.more);
            titleText = itemView.findViewById(R.id.title);
            horizontalRecyclerView = itemView.findViewById(R.id.horizontal_recyclerView);
        }
    }
}
