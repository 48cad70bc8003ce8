/*
 * Shows one horizontal row of news cards, each with a title and an image that Glide loads from the
 * item's image URL after a string replacement. MasterNewsAdapter creates one of these for each
 * outer row and passes in that row's item list, its section object and the row index. A tap on any
 * card in the row opens manamGridActivity with the same extras, the row index and the section
 * title, so it makes no difference which card in the row was tapped.
 */
package app.news.common.adapter4;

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
import com.online.telugunewspapers.manam.manamGridActivity;

import java.util.List;

import app.news.model.DuckyItem;
import app.news.model.NewsItem;
import com.bumptech.glide.Glide;
import util.support.common.StringDecoder;

public class DuckyHorizontalAdapter extends RecyclerView.Adapter<DuckyHorizontalAdapter.DuckyViewHolder> {
    public List<NewsItem> items;

    public Context context;
    /**
     * This is the index of the outer row this adapter was built for. It is sent as an extra when a
     * card opens the grid screen.
     */
    public  int rowPosition;
    public DuckyItem duckyItem;

    public DuckyHorizontalAdapter(Context context, List<NewsItem> items, DuckyItem duckyItem, int position) {
        this.duckyItem = duckyItem;
        this.items = items;
        this.context = context;
        this.rowPosition=position;

    }

    /**
     * The view argument is never read, and the intent depends only on rowPosition and duckyItem.
     * When duckyItem's string form is empty, the activity starts with no extras at all.
     */
    private void openManam(View view) {
        Intent intent=new Intent(context, manamGridActivity.class);
        if(duckyItem.toString().isEmpty()){
        }
        else {
            intent.putExtra(StringDecoder.decode(6370001362985645780L), rowPosition);
            intent.putExtra(StringDecoder.decode(6370001298561136340L), duckyItem.getTitle());
        }
        context.startActivity(intent);
    }

    @Override
    public DuckyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ducky_horizontal, parent, false);
        return new DuckyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DuckyViewHolder holder, int position) {
        holder.title.setText(items.get(position).getTitle());
        // Every occurrence of the first decoded string in the URL is replaced with the second
        // before Glide loads the image into the card's thumbnail.
        Glide.with(context).load(items.get(position).getImageUrl()
                .replace(StringDecoder.decode(6370001405935318740L)
                        ,StringDecoder.decode(6370001384460482260L))).into(holder.image);

        // Each card gets the same listener behaviour, because openManam ignores both the bound
        // position and the tapped view.
        holder.card.setOnClickListener(view -> openManam(view));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class DuckyViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public CardView card;

        public DuckyViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.main_thumb);
            title = (TextView) itemView.findViewById(R.id.main_title);
            TextView sub_tite = (TextView) itemView.findViewById(R.id.main_sub_title);
            card = (CardView) itemView.findViewById(R.id.card_paper);
        }
    }
}
