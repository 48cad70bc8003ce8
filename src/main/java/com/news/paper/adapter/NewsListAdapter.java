/*
 * Shows a list of news rows, each with a title and a Glide-loaded thumbnail, and turns a tap on a
 * row into a network lookup that opens either a web screen or a PDF viewer. The adapter holds
 * three pieces of shared state: the items list, a parallel list of base URLs, and a context.
 * Binding builds the row's request URL from its base URL, slug and code. Tapping the row sends a
 * JSON GET to that URL, and the response decides which activity to start.
 */
package com.news.paper.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.Glide;
import com.online.telugunewspapers.PDFViewerActivity;
import com.online.telugunewspapers.R;
import com.online.telugunewspapers.activity.DuckNewsWeb;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import secure.text.pool.StringPool;

import app.news.model.NewsItem;

/**
 * Rows are matched across items and baseUrls by index only, so the caller must keep both lists the
 * same length and in the same order.
 */
public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.ItemHolder> {

    /**
     * Per-row base URLs, read at the same position as items, so this list must hold at least as
     * many entries as items or binding throws IndexOutOfBoundsException.
     */
    public List<String> baseUrls;

    static {
        // Runs once, when the class is first loaded, and discards the returned value.
        StringPool.get(6369984062857377492L);
    }

    /**
     * Looks up the row's views once per inflated layout, so rebinding a recycled row does not call
     * findViewById again.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {

        public ImageView thumb;
        public TextView title;

        public RelativeLayout layout;

        public ItemHolder(View itemView) {
            super(itemView);

            thumb = itemView.findViewById(R.id.sub_thumb);
            title = itemView.findViewById(R.id.sub_title);
            TextView subTitle = itemView.findViewById(R.id.sub_sub_title);

            // This container is the click target set in onBindViewHolder.
            layout = itemView.findViewById(R.id.rel_const);
        }
    }

    /**
     * Drives the row count and is read again inside the network callback, long after binding.
     */
    public List<NewsItem> items;

    /**
     * Both lists are kept by reference.
     */
    public NewsListAdapter(Context context, List<NewsItem> items, List<String> baseUrls) {
        this.baseUrls = baseUrls;
        this.items = items;
        this.context = context;
    }

    /**
     * Static accessor that the anonymous response listener uses to reach the adapter's context.
     */
    public static Context getContext(NewsListAdapter adapter) {
        return adapter.context;
    }

    public static List getItems(NewsListAdapter adapter) {
        return adapter.items;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row proper layout params and leaves
        // attaching to RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ducky_vertical, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemHolder holder, final int position) {

        holder.title.setText(items.get(position).getTitle());
        // One substring of the image URL is replaced before Glide loads it into the thumbnail.
        Glide.with(context).load(items.get(position).getImageUrl().replace(StringPool.get(6369984397864826580L), StringPool.get(6369984376389990100L))).into(holder.thumb);

        final String slug = items.get(position).getSlug();
        final String code = items.get(position).getCode();
        final String category = items.get(position).getCategory();
        String path;
        // Rows whose category equals one pooled value, or contains another, get their base URL
        // rewritten before the slug and code are appended. Every other row uses the base URL
        // unchanged. For base B, slug s and code c, the second branch gives B + s + separator + c.
        if ((category.equals(StringPool.get(6369984354915153620L))) || (category.contains(StringPool.get(6369984316260447956L)))) {
            path = baseUrls.get(position).replace(StringPool.get(6369984294785611476L), StringPool.get(6369984251835938516L)) + slug + StringPool.get(6369984213181232852L) + code;
        } else {
            path = baseUrls.get(position) + slug + StringPool.get(6369984204591298260L) + code;
        }

        // Looked up and built but not used further
        StringPool.get(6369984196001363668L);
        final String fullPath = StringPool.get(6369984144461756116L) + path;

        // The position is captured at bind time and reused in the response callback, so items
        // must not shrink or reorder while a request is pending.
        holder.layout.setOnClickListener(view -> openItem(path, position, view));
    }

    /**
     * Sends a medium-priority GET and expects a JSON object back. A response holding a certain key
     * opens DuckNewsWeb. Any other response is read as a nested object whose string field names
     * the PDF. A request that fails opens nothing.
     */
    private void openItem(final String url, final int position, View view) {

        ANRequest.GetRequestBuilder stringRequest = AndroidNetworking.get(url);
        stringRequest.setPriority(Priority.MEDIUM);
        stringRequest.build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                if (response.has(StringPool.get(6369985248268351188L))) {
                    String timeStamp = new SimpleDateFormat(StringPool.get(6369985222498547412L)).format(new Date());
                    // The code is read from items at response time, not from the value captured at
                    // bind time.
                    String navpath = StringPool.get(6369985175253907156L) + items.get(position).getCode();
                    StringPool.get(6369985050699855572L);
                    String webUrl = StringPool.get(6369984999160248020L) + navpath;
                    Intent intent = new Intent(getContext(NewsListAdapter.this), DuckNewsWeb.class);
                    intent.putExtra(StringPool.get(6369984891786065620L), navpath);
                    getContext(NewsListAdapter.this).startActivity(intent);

                } else {
                    try {
                        // If the nested object or its field is missing, JSONException is thrown
                        // and caught below, so no screen opens.
                        String pdfpath = response.getJSONObject(StringPool.get(6369984853131359956L)).getString(StringPool.get(6369984831656523476L));
                        StringPool.get(6369984797296785108L);
                        String pdfUrl = StringPool.get(6369984745757177556L) + pdfpath;
                        // Formats the current time in the default locale and time zone at the
                        // moment the response arrives.
                        String timeStamp = new SimpleDateFormat(StringPool.get(6369984689922602708L)).format(new Date());
                        System.out.println(timeStamp);

                        Intent intent = new Intent(getContext(NewsListAdapter.this), PDFViewerActivity.class);
                        intent.putExtra(StringPool.get(6369984642677962452L), pdfpath);
                        intent.putExtra(StringPool.get(6369984586843387604L), items.get(position).getSlug());
                        intent.putExtra(StringPool.get(6369984552483649236L), StringPool.get(6369984505239008980L));
                        // This extra joins pooled text, the timestamp and the row's title into one
                        // string.
                        intent.putExtra(StringPool.get(6369984470879270612L), StringPool.get(6369984445109466836L) + timeStamp + StringPool.get(6369984406454761172L) + items.get(position).getTitle());
                        getContext(NewsListAdapter.this).startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(ANError anError) {
            }
        });
    }

    /**
     * Set by the constructor and used for Glide requests and for starting both activities.
     */
    public Context context;

    @Override
    public int getItemCount() {
        // Row count follows items only; the size of baseUrls is never checked.
        return items.size();
    }
}
