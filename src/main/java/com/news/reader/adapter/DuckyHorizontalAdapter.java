/*
 * Shows news items as a horizontal list of thumbnail-and-title rows. Tapping a row builds a
 * request URL from the item's path and date and the base URL at the same index, then fetches JSON.
 * Depending on a key in the response, it opens either the web activity or the PDF viewer activity.
 * The adapter's context is shared by image loading and every activity launch. A row's link is
 * fixed when it is bound, while the item is looked up again by position when the response arrives.
 */
package com.news.reader.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.common.ANRequest;
import com.bumptech.glide.Glide;
import com.online.telugunewspapers.PDFViewerActivity;
import com.online.telugunewspapers.R;
import com.online.telugunewspapers.activity.DuckNewsWeb;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.util.StringDecoder;
import app.news.model.NewsItem;

public class DuckyHorizontalAdapter extends RecyclerView.Adapter<DuckyHorizontalAdapter.ItemHolder> {

    /**
     * Used both for Glide requests and for starting the web or PDF activity from the response
     * callback.
     */
    public Context context;
    public List<NewsItem> items;
    public List<String> baseUrls;

    static {
        StringDecoder.decode(6369944892755637972L);
    }

    /**
     * baseUrls must have an entry for every index of items, because binding reads both lists at
     * the same position and only items sets the item count.
     */
    public DuckyHorizontalAdapter(Context context, List<NewsItem> items, List<String> baseUrls) {
        this.baseUrls = baseUrls;
        this.items = items;
        this.context = context;
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {

        public ImageView thumb;
        public RelativeLayout layout;
        public TextView title;

        /**
         * Views are looked up once per holder, so each bind only sets content and a click
         * listener.
         */
        public ItemHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.sub_thumb);
            title = itemView.findViewById(R.id.sub_title);
            TextView desc = itemView.findViewById(R.id.sub_sub_title);
            layout = itemView.findViewById(R.id.rel_const);
        }
    }


    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with parent's context and not attached, because the RecyclerView
        // attaches them itself.
        View holder = LayoutInflater.from(parent.getContext()).inflate(R.layout.ducky_vertical, parent, false);
        return new ItemHolder(holder);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.title.setText(items.get(position).getTitle());
        // The item's image URL has one substring replaced by another before Glide loads it into
        // the thumbnail.
        Glide.with(context).load(items.get(position).getImage().replace(StringDecoder.decode(6369945227763087060L), StringDecoder.decode(6369945206288250580L))).into(holder.thumb);
        // getType must return non-null for the branch below, since calling equals on null throws.
        String imagePath = items.get(position).getPath();
        String postedOn = items.get(position).getDate();
        String type = items.get(position).getType();
        String link;

        // Some item types use a rewritten base and a different separator in the request URL
        if (type.equals(StringDecoder.decode(6369945184813414100L)) || type.contains(StringDecoder.decode(6369945146158708436L))) {
            // Both branches append the item's own path, a separator and its date, so each row
            // requests a URL specific to that item. Only the base and the separator differ between
            // branches.
            link = baseUrls.get(position).replace(StringDecoder.decode(6369945124683871956L), StringDecoder.decode(6369945081734198996L)) + imagePath + StringDecoder.decode(6369945043079493332L) + postedOn;
        } else {
            link = baseUrls.get(position) + imagePath + StringDecoder.decode(6369945034489558740L) + postedOn;
        }

        StringDecoder.decode(6369945025899624148L);
        String message = StringDecoder.decode(6369944974360016596L) + link;
        // The lambda captures link and position at bind time. openArticle reads
        // items.get(position) again when the response arrives, so items should not shift between
        // binding and the reply.
        holder.layout.setOnClickListener(view -> openArticle(link, position, view));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Requests the item's data and opens it either in the web view or in the PDF viewer
    private void openArticle(String url, int position, View view) {
        // The GET request runs asynchronously at medium priority, and the body is parsed as a
        // JSONObject before one of the two callbacks runs.
        ANRequest.GetRequestBuilder getRequest = AndroidNetworking.get(url);
        getRequest.setPriority(Priority.MEDIUM);

        getRequest.build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                StringDecoder.decode(6369946237080401620L);
                String responseText = StringDecoder.decode(6369946198425695956L) + response;


                // The response's presence of this key alone selects the web view. Apart from that
                // check, its content is not read on this path.
                if (response.has(StringDecoder.decode(6369946142591121108L))) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(6369946116821317332L));
                    String datetime1 = dateFormat.format(new Date());


                    // The web link is a fixed prefix plus the item's date string, not the request
                    // URL built at bind time.
                    String webLink = StringDecoder.decode(6369946069576677076L) + items.get(position).getDate();
                    StringDecoder.decode(6369945945022625492L);
                    String webText = StringDecoder.decode(6369945893483017940L) + webLink;
                    Intent intent = new Intent(context, DuckNewsWeb.class);
                    intent.putExtra(StringDecoder.decode(6369945786108835540L), webLink);
                    context.startActivity(intent);

                } else {

                    try {
                        // The PDF address is a string inside a nested object. If either the object
                        // or the key is missing, getJSONObject or getString throws, and control
                        // jumps to the catch below.
                        String news = response.getJSONObject(StringDecoder.decode(6369945747454129876L)).getString(StringDecoder.decode(6369945725979293396L));
                        StringDecoder.decode(6369945691619555028L);
                        String newsText = StringDecoder.decode(6369945640079947476L) + news;
                        String datePattern = StringDecoder.decode(6369945584245372628L);
                        // The current time is formatted with this pattern and becomes part of the
                        // title extra passed to the viewer.
                        SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern);
                        String datetime1 = dateFormat.format(new Date());
                        System.out.println(datetime1);
                        Intent intent = new Intent(context, PDFViewerActivity.class);
                        intent.putExtra(StringDecoder.decode(6369945537000732372L), news);
                        intent.putExtra(StringDecoder.decode(6369945481166157524L), items.get(position).getPath());
                        intent.putExtra(StringDecoder.decode(6369945446806419156L), StringDecoder.decode(6369945399561778900L));
                        // The title extra joins fixed text, the formatted current time and the
                        // item's title.
                        intent.putExtra(StringDecoder.decode(6369945373791975124L), StringDecoder.decode(6369945348022171348L) + datetime1 + StringDecoder.decode(6369945317957400276L) + items.get(position).getTitle());
                        context.startActivity(intent);

                    } catch (JSONException e) {
                        // A malformed response only prints a stack trace, so the tap opens
                        // nothing.
                        e.printStackTrace();
                    }

                }


            }

            @Override
            public void onError(ANError anError) {
                StringDecoder.decode(6369945309367465684L);
                String errorText = StringDecoder.decode(6369945270712760020L) + anError;
            }
        });

    }
}
