/*
 * Shows a list of news items as RecyclerView rows, each with a title and a Glide-loaded thumbnail,
 * and turns a tap on a row into a network lookup that opens a follow-up screen. onBindViewHolder
 * builds a request URL for position i from baseUrls.get(i), the item's source and its date, and
 * captures it in the row's click listener. openItem fetches that URL as JSON through
 * AndroidNetworking. Depending on the response, it starts DuckNewsWeb or PDFViewerActivity with
 * extras taken from the response and the item. The context given at construction serves both for
 * image loading and for starting those activities.
 */
package app.news.feed.adapter3;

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

import lib.core.util.StringDecoder;

import app.news.model.NewsItem;

public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.ItemHolder> {

    public List<NewsItem> items;

    public Context context;

    public List<String> baseUrls;

    static {
        StringDecoder.decode(6369990921920149204L);
    }

    /**
     * Requests the JSON at url and opens either a web screen or a PDF viewer depending on its
     * keys. The item at i is taken at the tap, so a list changed before the response doesn't matter.
     */
    private void openItem(String url, int i, View v) {
        final NewsItem item = items.get(i);
        ANRequest.GetRequestBuilder mAndroidNetworkingBuilder = AndroidNetworking.get(url);
        mAndroidNetworkingBuilder.setPriority(Priority.MEDIUM);
        // The listener runs only when the request completes, so the screen opens asynchronously
        // after the tap.
        mAndroidNetworkingBuilder.build().getAsJSONObject(new JSONObjectRequestListener() {

            @Override
            public void onResponse(JSONObject response) {
                // Only the presence of this key selects the web screen; its value is never read.
                // The web URL comes from a fixed prefix and the item's date, not from the
                // response.
                if (response.has(StringDecoder.decode(6369992158870730452L))) {
                    String datePattern = StringDecoder.decode(6369992133100926676L);
                    new SimpleDateFormat(datePattern).format(new Date());
                    String toURL = StringDecoder.decode(6369992085856286420L) + item.getDate();
                    StringDecoder.decode(6369991961302234836L);
                    String prefixedUrl = StringDecoder.decode(6369991909762627284L) + toURL;
                    Intent intent_listing = new Intent(context, DuckNewsWeb.class);
                    intent_listing.putExtra(StringDecoder.decode(6369991802388444884L), toURL);
                    context.startActivity(intent_listing);
                } else {
                    try {
                        // getJSONObject and getString throw JSONException when the nested object
                        // or key is absent or of another type. That case is caught below, so no
                        // screen opens.
                        String pdf_url = response.getJSONObject(StringDecoder.decode(6369991763733739220L))
                                .getString(StringDecoder.decode(6369991742258902740L));
                        StringDecoder.decode(6369991707899164372L);
                        String pdf_url2 = StringDecoder.decode(6369991656359556820L) + pdf_url;
                        String d_m_y = StringDecoder.decode(6369991600524981972L);
                        // Uses the current date at response time, not the item's date. The same
                        // string is reused in the last extra.
                        String format = new SimpleDateFormat(d_m_y).format(new Date());
                        System.out.println(format);
                        Intent intent_listing = new Intent(context, PDFViewerActivity.class);
                        intent_listing.putExtra(StringDecoder.decode(6369991553280341716L), pdf_url);
                        intent_listing.putExtra(StringDecoder.decode(6369991497445766868L), item.getSource());
                        intent_listing.putExtra(StringDecoder.decode(6369991463086028500L), StringDecoder.decode(6369991415841388244L));
                        // This extra joins two fixed pieces with today's formatted date and the
                        // item's title.
                        intent_listing.putExtra(StringDecoder.decode(6369991355711846100L), StringDecoder.decode(6369991329942042324L) + format + StringDecoder.decode(6369991265517532884L) + item.getTitle());
                        context.startActivity(intent_listing);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            // A failed request is ignored, so a tap then opens no screen.
            @Override
            public void onError(ANError error) {
            }
        });
    }

    /**
     * Static accessors return the adapter's live fields directly, so callers see and can change
     * the same lists the adapter binds from.
     */
    public static Context getContext(NewsListAdapter adapter) {
        return adapter.context;
    }

    public static List getItems(NewsListAdapter adapter) {
        return adapter.items;
    }

    /**
     * Keeps references to the caller's lists; nothing is copied or checked here.
     */
    public NewsListAdapter(Context context, List<NewsItem> items, List<String> baseUrls) {
        this.baseUrls = baseUrls;
        this.items = items;
        this.context = context;
    }


    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the layout's root parameters apply.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ducky_vertical, parent, false);
        return new ItemHolder(itemView);

    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int i) {

        holder.title.setText(items.get(i).getTitle());
        // Every occurrence of one fixed substring in the image URL is replaced before loading.
        // getImage must not return null, or replace throws.
        Glide
                .with(context)
                .load(items.get(i).getImage().replace(StringDecoder.decode(6369991256927598292L), StringDecoder.decode(6369991235452761812L)))
                .into(holder.thumb);

        String newspapername = items.get(i).getSource();
        String date = items.get(i).getDate();
        // category must be non-null, since equals and contains are called on it below.
        String category = items.get(i).getCategory();

        final String requestUrl;
        // An exact match on one value, or containment of another, selects the first URL shape. In
        // that shape a substring of the base URL is rewritten and its own separator goes between
        // source and date.
        if (category.equals(StringDecoder.decode(6369991213977925332L)) || (category.contains(StringDecoder.decode(6369991175323219668L)))) {
            // baseUrls is indexed in step with items and must hold at least getItemCount()
            // entries.
            requestUrl = baseUrls.get(i).replace(StringDecoder.decode(6369991153848383188L), StringDecoder.decode(6369991110898710228L)) + newspapername + StringDecoder.decode(6369991072244004564L) + date;

        } else {
            requestUrl = baseUrls.get(i) + newspapername + StringDecoder.decode(6369991063654069972L) + date;
        }
        StringDecoder.decode(6369991055064135380L);
        final String message = StringDecoder.decode(6369991003524527828L) + requestUrl;


        // The lambda captures the bind-time position i and requestUrl. Notifying the adapter
        // rebinds the row and refreshes both.
        holder.layout.setOnClickListener(v -> {

            openItem(requestUrl, i, v);

        });

    }

    /**
     * Only items sets the row count. baseUrls is not checked against it.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches a row's views once per inflated row so later binds reuse them instead of searching
     * the view tree again.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public TextView title;

        public RelativeLayout layout;


        public ItemHolder(View view) {
            super(view);

            thumb = view.findViewById(R.id.sub_thumb);
            title = view.findViewById(R.id.sub_title);
            TextView sub_title = view.findViewById(R.id.sub_sub_title);

            // The cast needs rel_const to be a RelativeLayout in the layout, or construction
            // throws ClassCastException.
            layout = (RelativeLayout) view.findViewById(R.id.rel_const);


        }
    }
}
