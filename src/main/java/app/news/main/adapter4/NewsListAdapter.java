/*
 * Shows a list of news items as RecyclerView rows, each with a title and a Picasso-loaded
 * thumbnail. Binding a row builds a request URL from the base URL at the same position plus the
 * item's name and date, and a click on the row sends it as a GET for JSON. If the response has one
 * key, a web screen opens with a URL built from the item's date; otherwise a PDF viewer opens with
 * a URL read from a nested object. The public items, baseUrls and context fields are shared by
 * binding and by the callback that runs later.
 */
package app.news.main.adapter4;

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
import com.online.telugunewspapers.PDFViewerActivity;
import com.online.telugunewspapers.R;
import com.online.telugunewspapers.activity.DuckNewsWeb;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import shared.core.util.StringDecoder;
import app.news.model.NewsItem;

public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.ItemHolder> {
    static {
        StringDecoder.decode(6370000104560228052L);
    }

    /**
     * Sets the row count and is read again when a click's response arrives, not only at bind time.
     */
    public List<NewsItem> items;
    /**
     * Holds one base URL per row position, which gets the item's name, a separator and its date
     * appended.
     */
    public List<String> baseUrls;
    /**
     * Used both to start the web and PDF activities from inside the network callback.
     */
    public Context context;

    /**
     * Requests the JSON at url and opens a screen for the item at position i. Both items and i
     * are read when the response arrives, so items must still hold that item at that index.
     */
    private void openItem(String url, int i, View view) {
        ANRequest.GetRequestBuilder getRequestBuilder = AndroidNetworking.get(url);
        getRequestBuilder.setPriority(Priority.MEDIUM);
        getRequestBuilder.build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                // The return keeps a response that has this key from also going down the PDF path
                // below.
                if (response.has(StringDecoder.decode(6370001272791332564L))) {
                    new SimpleDateFormat(StringDecoder.decode(6370001247021528788L)).format(new Date());
                    // Only the item's date is appended here; its name and type play no part in the
                    // web URL.
                    String webUrl = StringDecoder.decode(6370001199776888532L) + items.get(i).getDate();
                    StringDecoder.decode(6370001075222836948L);
                    StringDecoder.decode(6370001023683229396L);
                    Intent intent = new Intent(context, DuckNewsWeb.class);
                    intent.putExtra(StringDecoder.decode(6370000916309046996L), webUrl);
                    context.startActivity(intent);
                    return;
                }
                try {
                    // If the outer object or inner field is missing or of the wrong type,
                    // getJSONObject or getString throws and no screen opens.
                    String pdfUrl = response.getJSONObject(StringDecoder.decode(6370000877654341332L)).getString(StringDecoder.decode(6370000856179504852L));
                    StringDecoder.decode(6370000821819766484L);
                    StringDecoder.decode(6370000770280158932L);
                    // This is the current date at response time, not the item's own date.
                    String dateString = new SimpleDateFormat(StringDecoder.decode(6370000714445584084L)).format(new Date());
                    System.out.println(dateString);
                    Intent intent2 = new Intent(context, PDFViewerActivity.class);
                    intent2.putExtra(StringDecoder.decode(6370000667200943828L), pdfUrl);
                    intent2.putExtra(StringDecoder.decode(6370000611366368980L), items.get(i).getName());
                    intent2.putExtra(StringDecoder.decode(6370000577006630612L), StringDecoder.decode(6370000529761990356L));
                    // Built as a prefix, today's date, a separator and the item's title, in that
                    // order.
                    intent2.putExtra(StringDecoder.decode(6370000503992186580L), StringDecoder.decode(6370000478222382804L) + dateString + StringDecoder.decode(6370000448157611732L) + items.get(i).getTitle());
                    context.startActivity(intent2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network and HTTP failures reported by the library end here with no screen and no
            // message.
            @Override
            public void onError(ANError anError) {
            }
        });
    }

    /**
     * baseUrls is read by the same position as items in onBindViewHolder, so it must be
     * index-aligned with items and at least as long. Only items sets the item count.
     */
    public NewsListAdapter(Context context, List<NewsItem> items, List<String> baseUrls) {
        this.baseUrls = baseUrls;
        this.items = items;
        this.context = context;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view is not attached here; RecyclerView adds it to the parent itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ducky_vertical, viewGroup, false);
        return new ItemHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ItemHolder itemHolder, int i) {
        itemHolder.title.setText(this.items.get(i).getTitle());
        // Every occurrence of the decoded substring in the image URL is replaced before loading
        // into the reused ImageView.
        Picasso.get().load(this.items.get(i).getImageUrl().replace(StringDecoder.decode(6370000439567677140L), StringDecoder.decode(6370000418092840660L))).into(itemHolder.thumb);
        String name = this.items.get(i).getName();
        String date = this.items.get(i).getDate();
        // The type must not be null, since equals is called on it; matching types also get a
        // substring of the base URL replaced and use a different separator.
        String type = this.items.get(i).getType();
        // The request URL's prefix and separator depend on the item's type
        String requestUrl = type.equals(StringDecoder.decode(6370000396618004180L)) || type.contains(StringDecoder.decode(6370000357963298516L)) ? new StringBuilder(this.baseUrls.get(i).replace(StringDecoder.decode(6370000336488462036L), StringDecoder.decode(6370000293538789076L))).append(name).append(StringDecoder.decode(6370000254884083412L)).append(date).toString() : new StringBuilder(this.baseUrls.get(i)).append(name).append(StringDecoder.decode(6370000246294148820L)).append(date).toString();
        StringDecoder.decode(6370000237704214228L);
        StringDecoder.decode(6370000186164606676L);
        // The listener keeps this bind's position and URL, so if items changes without a rebind, a
        // click reads whatever sits at that old index.
        itemHolder.layout.setOnClickListener(v -> openItem(requestUrl, i, v));
    }

    @Override
    public int getItemCount() {
        // An empty items list shows no rows, and baseUrls is never checked against this count.
        return this.items.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView thumb;
        public RelativeLayout layout;

        public ItemHolder(View view) {
            super(view);
            this.thumb = (ImageView) view.findViewById(R.id.sub_thumb);
            this.title = (TextView) view.findViewById(R.id.sub_title);
            TextView subTitle = (TextView) view.findViewById(R.id.sub_sub_title);
            // This row container, not the whole item view, is the one that gets the click
            // listener.
            this.layout = (RelativeLayout) view.findViewById(R.id.rel_const);
        }
    }
}
