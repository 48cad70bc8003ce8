/*
 * Shows one card per model and, on tap, starts the PDF reader with a download address built from a
 * parallel list of links. The models list drives getItemCount, and pdfLinks is read at the same
 * position. Both lists must therefore keep the same length and order.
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
import com.online.telugunewspapers.ui.activity.PDFViewerActivity;

import java.util.List;

/**
 * A publication's volumes (or a collection's titles) as cards. The list of links runs beside the
 * models, one per model; a tapped card opens the PDF reader with its link plus the volume id.
 */
public class PaperAdapter extends RecyclerView.Adapter<PaperAdapter.Holder> {
    private final Context context;
    private final List<NewsModel> models;
    /**
     * Entry i is the link prefix for models.get(i). A shorter list throws
     * IndexOutOfBoundsException on tap, not on bind.
     */
    private final List<String> pdfLinks;

    public PaperAdapter(Context context, List<NewsModel> models, List<String> pdfLinks) {
        this.context = context;
        this.models = models;
        this.pdfLinks = pdfLinks;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.paper_volume_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        NewsModel model = models.get(position);
        holder.title.setText(model.getTitle());
        // The thumbnail is loaded on every bind, so a recycled card shows the new model's image.
        Glide.with(context).load(model.getThumb()).into(holder.thumb);
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, PDFViewerActivity.class);
            // Plain concatenation with no separator added: link "L" and volume id "42" give "L42".
            intent.putExtra("web_download", pdfLinks.get(position) + model.getVolume_id());
            intent.putExtra("title", model.getTitle());
            // The title is sent under both "title" and "Title", because extra keys are
            // case-sensitive.
            intent.putExtra("Title", model.getTitle());
            intent.putExtra("thumbnail", model.getThumb());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Looks up the thumbnail and title views once per inflated row. A missing id leaves the field
     * null, and binding then throws.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView thumb;
        public final TextView title;

        public Holder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.paper_thumb);
            title = itemView.findViewById(R.id.paper_title);
        }
    }
}
