/*
 * Shows news entries as list rows with a title and a Glide-loaded thumbnail, and on a tap asks a
 * server which screen should show the entry. onBindViewHolder builds a request URL for each row
 * from baseUrls and the item at the same position, then hands it, with the position, to
 * onItemClick. onItemClick sends a JSON GET through AndroidNetworking and, depending on the
 * response, starts DuckNewsWeb or PDFViewerActivity with extras taken from that item. ItemHolder
 * looks up each row's views once, when the row is inflated.
 */
package app.news.core.adapter;

import static common.util.core.Strings.decode;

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
import com.androidnetworking.common.ANRequest.GetRequestBuilder;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.online.telugunewspapers.PDFViewerActivity;
import com.online.telugunewspapers.R;
import com.online.telugunewspapers.activity.DuckNewsWeb;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.news.model.NewsItem;
import common.util.core.Strings;

/**
 * Rows come from items, and baseUrls is read with the same position, so baseUrls must hold at
 * least as many entries as items.
 */
public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.ItemHolder> {
    /**
     * Used for Glide loads and for starting activities from the response callback.
     */
    public Context context;
    public List<String> baseUrls;
    public List<NewsItem> items;

    static {
        Strings.decode(6369930113773172436L);
    }

    /**
     * Keeps the caller's lists by reference without copying them, so later changes by the caller
     * are seen at the next bind or click.
     */
    public NewsListAdapter(Context context, List<NewsItem> items, List<String> baseUrls) {
        this.baseUrls = baseUrls;
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while passing parent
        // still lets the layout's root parameters apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ducky_vertical, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        holder.title.setText(items.get(position).getTitle());

        // Every occurrence of one substring in the image URL is replaced before Glide loads it,
        // and a null image URL would throw here.
        Glide.with(context).load(items.get(position).getImage().replace(decode(6369930448780621524L), decode(6369930427305785044L))).into(holder.thumb);

        String link = items.get(position).getLink();
        String date = items.get(position).getDate();

        String type = items.get(position).getType();

        String weburl;

        // A null type throws NullPointerException here, and only types that match either test get
        // the rewritten base URL.
        if (type.equals(decode(6369930405830948564L)) || type.contains(decode(6369930367176242900L))) {
            // Both branches join base, link, a separator and date in that order, so base "B", link
            // "L", separator "S" and date "D" give "BLSD", except that this branch first rewrites
            // a substring of B.
            weburl = baseUrls.get(position).replace(decode(6369930345701406420L), decode(6369930302751733460L)) + link + decode(6369930264097027796L) + date;
        } else {
            weburl = baseUrls.get(position) + link + decode(6369930255507093204L) + date;
        }

        decode(6369930246917158612L);
        String webURL = decode(6369930195377551060L) + weburl;


        // The listener captures this bind's URL and position, but the click handler later reads
        // items by that position. If items changes without a rebind, the title, link and path
        // can come from a different item than the URL.
        holder.layout.setOnClickListener(V -> onItemClick(weburl, position,V));
    }

    /**
     * A JSON GET to url. If the response has the marker key, DuckNewsWeb opens with a
     * path-based URL. Otherwise the PDF viewer opens. Request errors are ignored, so a failed
     * request opens nothing.
     */
    private void onItemClick(String url, int position,View view) {

        // The request runs asynchronously and each tap sends its own request, so repeated taps can
        // open the chosen screen more than once.
        GetRequestBuilder getRequestBuilder = AndroidNetworking.get(url);
        getRequestBuilder.setPriority(Priority.MEDIUM);
        ANRequest anRequest = getRequestBuilder.build();
        anRequest.getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                // has() only checks that the key exists, so its value, even a JSON null, does not
                // matter.
                if (response.has(decode(6369931213284800212L))) {
                    String pat = decode(6369931187514996436L);
                    SimpleDateFormat sdf = new SimpleDateFormat(pat);
                    String dateString = sdf.format(new Date());

                    // Only the item's date feeds this link, and neither the base URL nor the
                    // item's link is used.
                    String webLink = decode(6369931140270356180L) + items.get(position).getDate();

                    decode(6369931015716304596L);

                    String webURL = decode(6369930964176697044L) + webLink;
                    Intent intent = new Intent(context, DuckNewsWeb.class);
                    intent.putExtra(decode(6369930856802514644L), webLink);
                    context.startActivity(intent);
                } else {
                    try {

                        // getJSONObject and getString throw JSONException when a key is missing or
                        // has the wrong type, and the catch then only prints the trace, so no
                        // screen opens.
                        JSONObject json = response.getJSONObject(decode(6369930818147808980L));

                        String pdfURlData = json.getString(decode(6369930796672972500L));

                        decode(6369930762313234132L);
                        String pdfURL = decode(6369930710773626580L) + pdfURlData;

                        String pat = decode(6369930654939051732L);
                        // The format uses the device's default locale and time zone, so this date
                        // reflects the moment of the tap rather than the item's date.
                        SimpleDateFormat sdf = new SimpleDateFormat(pat);
                        String dateString = sdf.format(new Date());
                        System.out.println(dateString);

                        Intent intent = new Intent(context, PDFViewerActivity.class);
                        intent.putExtra(decode(6369930607694411476L), pdfURlData);
                        intent.putExtra(decode(6369930551859836628L), items.get(position).getLink());
                        // The extra joins a prefix, today's formatted date, a separator and the
                        // item's title.
                        intent.putExtra(decode(6369930517500098260L),
                                decode(6369930491730294484L)
                                + dateString
                                + decode(6369930457370556116L)
                                + items.get(position).getTitle());
                        context.startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(ANError anError) {}
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from items alone, and baseUrls is not checked here.
        return items.size();
    }

    /**
     * Views are looked up once per inflated row and reused by every later bind of that row.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public TextView title;
        public RelativeLayout layout;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);

            thumb = itemView.findViewById(R.id.sub_thumb);

            title = itemView.findViewById(R.id.sub_title);

            TextView subTitle = itemView.findViewById(R.id.sub_sub_title);

            layout = itemView.findViewById(R.id.rel_const);
        }
    }
}
