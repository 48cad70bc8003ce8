/*
 * Shows a list of NewsItem entries as horizontal cards inflated from ducky_horizontal, each with a
 * title and a thumbnail loaded through Glide. The constructor keeps the given list, context,
 * DuckyItem and row position as they are. onBindViewHolder reads the list by adapter position, and
 * getItemCount reports its size, so changes to the list need an adapter notification. Tapping a
 * card starts suryaGridActivity, passing the stored row position and the DuckyItem's data as
 * extras.
 */
package app.news.core.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.online.telugunewspapers.R;
import com.online.telugunewspapers.surya.suryaGridActivity;

import java.util.List;

import app.news.model.DuckyItem;
import app.news.model.NewsItem;
import com.bumptech.glide.Glide;
import lib.support.core.StringDecoder;

public class DuckyHorizontalAdapter extends RecyclerView.Adapter<DuckyHorizontalAdapter.DuckyViewHolder> {
    public List<NewsItem> items;
    public Context context;
    public DuckyItem duckyItem;
    /**
     * Position given by the caller, sent unchanged as an extra on every card click.
     */
    public int rowPosition;

    public DuckyHorizontalAdapter(Context context, List<NewsItem> items, DuckyItem duckyItem, int position) {
        this.duckyItem = duckyItem;
        this.items = items;
        this.context = context;
        this.rowPosition = position;
    }

    public static class DuckyViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public TextView title;
        public CardView card;

        /**
         * Looks the child views up once per holder, so later binds reuse them.
         */
        public DuckyViewHolder(View view) {
            super(view);
            thumb = view.findViewById(R.id.main_thumb);
            title = view.findViewById(R.id.main_title);
            TextView sub_title = view.findViewById(R.id.main_sub_title);
            card = view.findViewById(R.id.card_paper);
        }
    }

    @Override
    public DuckyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ducky_horizontal, parent, false);
        return new DuckyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DuckyViewHolder holder, int position) {
        String title = items.get(position).getTitle();
        holder.title.setText(title);
        // Before loading, one decoded substring in the image address is replaced with another
        // decoded substring.
        String paper_image = items.get(position).getImage().replace(StringDecoder.decode(6369946370224387796L), StringDecoder.decode(6369946348749551316L));
        // The image load is tied to the adapter's stored context, not to the holder's view.
        Glide.with(context).load(paper_image).into(holder.thumb);

        // Every card sends the same rowPosition and duckyItem data, whatever row was tapped, because
        // the bound position is not used.
        holder.card.setOnClickListener(view -> {
            Intent intent = new Intent(context, suryaGridActivity.class);
            // Extras are added only when the duckyItem's string form is non-empty. Otherwise the
            // activity starts without them.
            if (!duckyItem.toString().isEmpty()) {
                // Extra keys are decoded at runtime, so suryaGridActivity must read them with the
                // same keys.
                intent.putExtra(StringDecoder.decode(6369946327274714836L), rowPosition);
                intent.putExtra(StringDecoder.decode(6369946262850205396L), duckyItem.getData());
            }
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
