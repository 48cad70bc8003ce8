/*
 * Shows one row per collection and pairs it by index with a list of titles that supplies the count
 * and the cover. The collections list sets how many rows there are. onBindViewHolder reads both
 * lists at the same position and sets a tap handler. A tap carries the collection's id, its title,
 * the value of getCollection and the row position to the grid screen.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.online.telugunewspapers.R;
import com.online.telugunewspapers.models.Paper.NewsModel;
import com.online.telugunewspapers.models.Paper.NewsModelCollection;
import com.online.telugunewspapers.ui.activity.PaperGridActivity;

import java.util.List;

/**
 * A publication's collections, one row each: its title, how many titles it holds and the first
 * one's cover. A tapped row opens the collection's titles in PaperGridActivity, which finds the
 * collection again by its position in the same feed.
 */
public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.Holder> {
    private final Context context;
    /**
     * Indexed in step with collections, but it may be shorter. Rows past its end show a count of 0
     * and no cover.
     */
    private final List<List<NewsModel>> groupedModels;
    private final List<NewsModelCollection> collections;

    public CollectionAdapter(Context context, List<List<NewsModel>> groupedModels, List<NewsModelCollection> collections, List<String> subCollectionIds) {
        this.context = context;
        this.groupedModels = groupedModels;
        this.collections = collections;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.paper_collection_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The collections list sets the item count, so only groupedModels needs the bounds check
        // below.
        NewsModelCollection collection = collections.get(position);
        holder.title.setText(collection.getTitle());
        // A collection with neither titles nor sub-collections has no group of its own.
        List<NewsModel> group = position < groupedModels.size() ? groupedModels.get(position) : null;
        // Example: a group of 3 titles shows "3", and a row with no group shows "0".
        holder.count.setText(String.valueOf(group == null ? 0 : group.size()));
        if (group != null && !group.isEmpty()) {
            // The first title's thumbnail stands for the whole collection.
            Glide.with(context).load(group.get(0).getThumb()).into(holder.cover);
        }
        // The lambda captures this bind's collection and position, and each bind installs a fresh
        // listener.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, PaperGridActivity.class);
            // The receiving activity gets these values only under these exact keys, so a renamed
            // key here must be renamed where it is read.
            intent.putExtra("collection", collection.getCollection_id());
            intent.putExtra("title", collection.getTitle());
            intent.putExtra("title_top", collection.getCollection());
            intent.putExtra("Paper_Position", position);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return collections.size();
    }

    /**
     * Looks up the cover, title and count views once per inflated row. Each id must exist in
     * paper_collection_item, or the field is null and binding throws.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView cover;
        public final TextView title;
        public final TextView count;

        public Holder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.collection_cover);
            title = itemView.findViewById(R.id.collection_title);
            count = itemView.findViewById(R.id.collection_count);
        }
    }
}
