/*
 * Fills each list row with a news entry's title and thumbnail and, when the row is tapped, asks a
 * server which screen should open. onBindViewHolder builds a request URL for the row from its base
 * prefix, link and date, then attaches a click listener that passes the URL to openItem. openItem
 * fetches the URL as JSON through AndroidNetworking and starts either DuckNewsWeb or
 * PDFViewerActivity with the adapter's context. The public fields items, baseUrls and context are
 * read at bind time and again later, when the asynchronous reply arrives.
 */
package news.home.feed.adapter;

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
import com.online.telugunewspapers.PDFViewerActivity;
import com.online.telugunewspapers.R;
import com.online.telugunewspapers.activity.DuckNewsWeb;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.util.StringDecoder;

import app.news.model.NewsItem;

/**
 * Shows NewsItem rows; baseUrls holds one request prefix per position and must be at least as long
 * as items, since bind reads baseUrls.get(position).
 */
public class DuckyHorizontalAdapter extends RecyclerView.Adapter<DuckyHorizontalAdapter.DuckyHolder> {

    /**
     * items is read again inside the network callback by the tapped row's position, so replacing
     * or shrinking the list before the reply arrives changes which entry is used or throws
     * IndexOutOfBoundsException.
     */
    public List<NewsItem> items;
    public List<String> baseUrls;
    public Context context;

    static {
        StringDecoder.decode(6369977195204671188L);
    }

    /**
     * The constructor keeps the caller's list references rather than copying them, so later
     * changes the caller makes to the lists are seen by the adapter.
     */
    public DuckyHorizontalAdapter(Context context, List<NewsItem> items, List<String> baseUrls) {
        this.baseUrls=baseUrls;
        this.items = items;
        this.context = context;
    }

    @Override
    public DuckyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ducky_vertical, parent,
                false);
        return new DuckyHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(DuckyHolder holder, final int position) {
        holder.title.setText(items.get(position).getTitle());
        // One substring of the image URL is replaced before Glide loads it into the thumbnail;
        // getImage() must not return null, or calling replace throws a NullPointerException.
        Glide.with(context).load(items.get(position).getImage().replace(StringDecoder.decode(6369977530212120276L), StringDecoder.decode(6369977508737283796L))).into(holder.thumb);
        String link = items.get(position).getLink();
        String date=items.get(position).getDate();
        String type = items.get(position).getType();

        final String requestUrl;
        // type must be non-null because equals is called on it. An entry takes this branch if its
        // type equals one value or contains another.
        if(type.equals(StringDecoder.decode(6369977487262447316L))||type.contains(StringDecoder.decode(6369977448607741652L)))
        {
            // The URL is built as base prefix plus link plus a separator plus date. In this branch
            // one part of the prefix is swapped first, and the separator may differ from the one
            // in the else branch.
            requestUrl = baseUrls.get(position).replace(StringDecoder.decode(6369977427132905172L),StringDecoder.decode(6369977384183232212L)) + link + StringDecoder.decode(6369977345528526548L) + date;
        }
        else {
             requestUrl = baseUrls.get(position) + link + StringDecoder.decode(6369977336938591956L) + date;
        }
        StringDecoder.decode(6369977328348657364L);
        final String link2 = StringDecoder.decode(6369977276809049812L) + requestUrl;
        // The listener keeps the bind-time position, so items and baseUrls must not shift without
        // notifying the adapter and rebinding.
        holder.layout.setOnClickListener(view -> openItem(requestUrl,position,view));


    }

    /**
     * Fetches requestUrl as JSON; the reply picks the screen. A failed request or a reply missing the
     * nested keys opens nothing.
     */
    private void openItem(final String requestUrl, final int position, final View v) {
        // The request is asynchronous and is sent again on every tap; nothing here caches the
        // reply or cancels an earlier request.
        AndroidNetworking.get(requestUrl).setPriority(Priority.MEDIUM)
                .build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                // With this key present, DuckNewsWeb opens a link built from the item's date;
                // otherwise the reply must carry a nested document URL.
                if (response.has(StringDecoder.decode(6369978432155252436L))) {
                    String pattern = StringDecoder.decode(6369978406385448660L);
                    SimpleDateFormat sdf = new SimpleDateFormat(pattern);
                    Date resultdate = new Date();
                    String date=sdf.format(resultdate);
                    // The DuckNewsWeb address is a fixed prefix joined to the stored date of the
                    // tapped entry, and it is the only extra this branch sends.
                    String link = StringDecoder.decode(6369978359140808404L) + items.get(position).getDate();
                    StringDecoder.decode(6369978234586756820L);
                    String link2 = StringDecoder.decode(6369978183047149268L) +link;
                    Intent i = new Intent(context, DuckNewsWeb.class);
                    i.putExtra(StringDecoder.decode(6369978075672966868L), link);
                    // No FLAG_ACTIVITY_NEW_TASK is set, so context should be an Activity context.
                    context.startActivity(i);
                } else {
                    try {
                        // The reply must hold a nested object with a string field. If either is
                        // missing, getJSONObject or getString throws JSONException, which is
                        // caught below, so no screen opens.
                        String url = response.getJSONObject(StringDecoder.decode(6369978037018261204L))
                                .getString(StringDecoder.decode(6369978015543424724L));
                        StringDecoder.decode(6369977981183686356L);
                        String link = StringDecoder.decode(6369977929644078804L) +url ;
                        String pattern = StringDecoder.decode(6369977873809503956L);
                        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
                        Date resultdate = new Date();
                        String date = sdf.format(resultdate);
                        System.out.println(date);
                        Intent i = new Intent(context, PDFViewerActivity.class);
                        i.putExtra(StringDecoder.decode(6369977826564863700L), url);

                        // This extra carries the entry's own link rather than the URL resolved
                        // from the reply, so PDFViewerActivity receives both values.
                        i.putExtra(StringDecoder.decode(6369977770730288852L), items.get(position).getLink());
                        i.putExtra(StringDecoder.decode(6369977736370550484L), StringDecoder.decode(6369977689125910228L));
                        // The last extra is built as a fixed prefix, then today's date formatted
                        // with the pattern, then a separator, then the entry's title.
                        i.putExtra(StringDecoder.decode(6369977628996368084L),StringDecoder.decode(6369977603226564308L)+date+StringDecoder.decode(6369977538802054868L)+items.get(position).getTitle());
                        context.startActivity(i);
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


    @Override
    public int getItemCount() {
        // Only items sets the row count.
        return items.size();
    }



    /**
     * View holder class
     *
     *
     */
    public static class DuckyHolder extends RecyclerView.ViewHolder
    {

        public ImageView thumb;
        public TextView title;
        public RelativeLayout layout;

        /**
         * Each holder looks up its views once, so binding a row does not repeat findViewById.
         * layout is the view that onBindViewHolder makes clickable.
         */
        public DuckyHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.sub_thumb);
            title = itemView.findViewById(R.id.sub_title);
            TextView sub_title = itemView.findViewById(R.id.sub_sub_title);
            layout= itemView.findViewById(R.id.rel_const);
        }
    }

}
