/*
 * Shows a vertical list of news editions as cards, each with a title and thumbnail, and turns a
 * tap on a card into a network lookup that opens a reader screen. The items and imgs lists are
 * read in parallel by adapter position. onBindViewHolder builds the request URL and hands it to
 * openDocument when the card is tapped. openDocument then starts either DuckNewsWeb or
 * PDFViewerActivity, depending on the JSON it gets back, using the stored context.
 */
package edition.adapter;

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

import app.core.util.StringUtil;
import app.news.model.NewsItem;

public class EditionAdapter extends RecyclerView.Adapter<EditionAdapter.ItemHolder> {

    // Touches the string table once when the class is loaded.
    static {
        StringUtil.lookup(6369957786247460564L);
    }

    /**
     * Indexed with the same position as items, so it needs at least as many entries as items;
     * getItemCount looks only at items.
     */
    public List<String> imgs;
    public List<NewsItem> items;
    public Context mContext;

    /**
     * Both lists are kept by reference, so later changes the caller makes to them show up here on
     * the next bind.
     */
    public EditionAdapter(Context context, List<NewsItem> items, List<String> image_url) {
        this.imgs = image_url;
        this.items = items;
        mContext = context;
    }

    /**
     * The first argument is the full URL built in onBindViewHolder. position is the
     * index at bind time, so items must still hold that entry when the response arrives.
     */
    private void openDocument(final String url, int position, View v) {
        // The request runs asynchronously and the listener fires later, so items is read again
        // inside the callback rather than at tap time.
        ANRequest.GetRequestBuilder getRequestBuilder = AndroidNetworking.get(url);
        getRequestBuilder.setPriority(Priority.MEDIUM);
        getRequestBuilder.build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                // The branch depends only on whether this key is present. When it is, the rest of
                // the response is ignored and the link comes from a constant plus the item's
                // extension. When it is absent, the link is read from a nested object.
                if (response.has(StringUtil.lookup(6369958872874186452L))) {
                    String mobLink = null;
                    String ePaperLink = null;
                    String ePaperPdf = null;
                    String urlPattern = StringUtil.lookup(6369958847104382676L);
                    String modifiedUrl = new SimpleDateFormat(urlPattern).format(new Date());

                    ePaperLink = StringUtil.lookup(6369958799859742420L) + items.get(position).getExtension();

                    mobLink = StringUtil.lookup(6369958675305690836L);

                    ePaperPdf = StringUtil.lookup(6369958623766083284L) + ePaperLink;

                    Intent mIntent = new Intent(getContext(EditionAdapter.this), DuckNewsWeb.class);
                    mIntent.putExtra(StringUtil.lookup(6369958516391900884L), ePaperLink);
                    getContext(EditionAdapter.this).startActivity(mIntent);
                } else {
                    try {
                        String ePaperLink = null;
                        // getJSONObject and getString throw JSONException when the key is missing
                        // or has the wrong type. The catch below then only prints the trace, so
                        // the tap opens nothing.
                        JSONObject linkObject = response.getJSONObject(StringUtil.lookup(6369958477737195220L));
                        ePaperLink = linkObject.getString(StringUtil.lookup(6369958456262358740L));
                        String pdfLink = null;

                        pdfLink = StringUtil.lookup(6369958421902620372L);
                        String ePaperPdf = StringUtil.lookup(6369958370363012820L) + ePaperLink;

                        String modifiedUrl = null;

                        String urlPattern = StringUtil.lookup(6369958314528437972L);
                        // The date is the device's current date at response time, not a date taken
                        // from the item or the response.
                        modifiedUrl = new SimpleDateFormat(urlPattern).format(new Date());
                        System.out.println(modifiedUrl);

                        Intent mIntent = new Intent(getContext(EditionAdapter.this), PDFViewerActivity.class);
                        mIntent.putExtra(StringUtil.lookup(6369958267283797716L), ePaperLink);
                        mIntent.putExtra(StringUtil.lookup(6369958211449222868L), items.get(position).getPath());
                        mIntent.putExtra(StringUtil.lookup(6369958177089484500L), StringUtil.lookup(6369958129844844244L));
                        // The value is built from a constant, the formatted date, another constant
                        // and the item's title.
                        mIntent.putExtra(StringUtil.lookup(6369958078305236692L), StringUtil.lookup(6369958052535432916L) + modifiedUrl
                                + StringUtil.lookup(6369957996700858068L) + items.get(position).getTitle());
                        getContext(EditionAdapter.this).startActivity(mIntent);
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
     * The anonymous listener reaches the context through this static accessor by passing
     * EditionAdapter.this explicitly.
     */
    public static Context getContext(EditionAdapter adapter) {
        return adapter.mContext;
    }

    public static List getItems(EditionAdapter adapter) {
        return adapter.items;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself.
        View cardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ducky_vertical, parent, false);

        return new ItemHolder(cardView);

    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {
        holder.title.setText(items.get(position).getTitle());

        // String.replace swaps every occurrence of the first constant in the thumbnail URL before
        // Glide loads it.
        Glide.with(mContext).load(items.get(position).getThumbUrl()
                .replace(StringUtil.lookup(6369957988110923476L), StringUtil.lookup(6369957966636086996L))).into(holder.thumb);

        String type = items.get(position).getType();
        String path = items.get(position).getPath();
        String ext = items.get(position).getExtension();
        // If the type equals the first constant or contains the second, the imgs entry is
        // rewritten first. Otherwise it is used as is. For example, with base B, path p and
        // extension e, the first case gives B' + p + separator + e, and the second gives B + p +
        // another constant + e.
        String url = type.equals(StringUtil.lookup(6369957945161250516L)) || type.contains(StringUtil.lookup(6369957906506544852L))
                ? imgs.get(position).replace(StringUtil.lookup(6369957885031708372L), StringUtil.lookup(6369957842082035412L)) + path + StringUtil.lookup(6369957803427329748L) + ext
                : imgs.get(position) + path + StringUtil.lookup(6369957794837395156L)
                + ext;
        // The URL and position are captured at bind time, so a tap uses the values from the last
        // bind of this holder.
        holder.layout.setOnClickListener(view -> openDocument(url, position, view));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public TextView title;
        public RelativeLayout layout;

        public ItemHolder(View v) {
            super(v);

            // All the views are looked up once per holder and reused across rebinds.
            thumb = v.findViewById(R.id.sub_thumb);

            title = v.findViewById(R.id.sub_title);
            TextView subtitle = v.findViewById(R.id.sub_sub_title);


            // The whole card layout is the click target that onBindViewHolder wires up.
            layout = v.findViewById(R.id.rel_const);

        }

    }
}
