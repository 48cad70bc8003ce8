/*
 * Lists news items as rows and, on tap, fetches a JSON description of the item and opens the PDF
 * reader from it. onBindViewHolder builds a request URL from three parts: the baseUrls entry at
 * the same position, the item's URL and the item's date. The prefix is rewritten first for certain
 * types. The click lambda hands that URL to openPdf, which sends an asynchronous GET and starts
 * PDFViewerActivity from the response. Every fixed string comes from StringDecoder, which forwards
 * each key to Strings.get.
 */
package app.news.adapter5;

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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.util.StringDecoder;
import app.news.model.NewsItem;

public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.DuckyHolder> {

    /**
     * Drives getItemCount, and openPdf reads it again when the response arrives.
     */
    public List<app.news.model.NewsItem> items;
    public Context context;
    /**
     * Read by the same position as items, so it must hold at least as many entries as items or
     * binding throws IndexOutOfBoundsException.
     */
    public List<String> baseUrls;

    static {
        // Runs once when the class loads, and its result is discarded.
        StringDecoder.decode(6370056119523702484L);
    }

    public NewsListAdapter(Context context, List<app.news.model.NewsItem> items, List<String> baseUrls) {
        this.baseUrls = baseUrls;
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public DuckyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ducky_vertical, parent, false);
        return new DuckyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull DuckyHolder holder, int position) {
        holder.title.setText(items.get(position).getTitle());
        // One substring of the image address is replaced before loading. A null getImage() throws
        // NullPointerException here at bind time.
        Glide.with(context).load(items.get(position).getImage().replace(StringDecoder.decode(6370056454531151572L), StringDecoder.decode(6370056433056315092L))).into(holder.thumb);
        String link = items.get(position).getUrl();
        String date = items.get(position).getDate();
        // type is compared with equals below, so a null type throws NullPointerException at bind
        // time.
        String type = items.get(position).getType();
        String requestUrl;
        // The branch is taken when type equals the first string or merely contains the second.
        // Either test alone is enough.
        if (type.equals(StringDecoder.decode(6370056411581478612L)) || type.contains(StringDecoder.decode(6370056372926772948L))) {
            // For matching types the prefix taken from the baseUrls list is rewritten first; the
            // request URL is then prefix + item URL + separator + item date.
            requestUrl = baseUrls.get(position).replace(StringDecoder.decode(6370056351451936468L), StringDecoder.decode(6370056308502263508L)) + link + StringDecoder.decode(6370056269847557844L) + date;
        } else {
            // Other types keep the prefix unchanged, with link, a separator and date appended in
            // the same order.
            requestUrl = baseUrls.get(position) + link + StringDecoder.decode(6370056261257623252L) + date;
        }
        // requestUrl is assigned on two branches, so it cannot be captured by the click lambda;
        // this single-assignment copy is what the listener uses.
        String url = requestUrl;
        StringDecoder.decode(6370056252667688660L);
        String message = StringDecoder.decode(6370056201128081108L) + url;
        // The position and URL are fixed when the row is bound; the network call starts only on
        // tap.
        holder.relLayout.setOnClickListener(view -> {
            // Only the bound URL and position are passed on, and the row view goes along
            // unchanged.
            openPdf(url, position, view);

        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }



    /**
     * Looks up the row's views once per inflated row. A missing id in ducky_vertical leaves the
     * field null, and binding or the click setup then throws.
     */
    public static class DuckyHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView thumb;
        public RelativeLayout relLayout;

        public DuckyHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.sub_thumb);
            title = itemView.findViewById(R.id.sub_title);
            TextView SubTitle = itemView.findViewById(R.id.sub_sub_title);
            relLayout = itemView.findViewById(R.id.rel_const);
        }
    }

    /**
     * Fetches JSON from url and, on success, opens PDFViewerActivity with one string from a nested
     * object, the item's URL and a time-stamped title.
     */
    private void openPdf(String url, int position, View view) {
        ANRequest.GetRequestBuilder request = AndroidNetworking.get(url);
        request.setPriority(Priority.MEDIUM);
        // The request is asynchronous. openPdf returns at once, and the activity starts later,
        // only from onResponse.
        request.build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // getJSONObject and getString throw JSONException when a key is
                            // missing or holds the wrong type. The catch below then only prints
                            // the trace, and nothing opens.
                            JSONObject jsonObject = response.getJSONObject(StringDecoder.decode(6370056926977554132L));
                            String pdfUrl = jsonObject.getString(StringDecoder.decode(6370056905502717652L));
                            StringDecoder.decode(6370056871142979284L);
                            String loc = StringDecoder.decode(6370056819603371732L) + pdfUrl;
                            String datePattern = StringDecoder.decode(6370056763768796884L);
                            // The title extra carries the time of the response, not of the item's
                            // date.
                            String dateString = new SimpleDateFormat(datePattern).format(new Date());
                            System.out.println(dateString);
                            // getContext and getItems are the static accessors below, reading this
                            // adapter's fields as they are when the response arrives.
                            Intent i = new Intent(getContext(NewsListAdapter.this), PDFViewerActivity.class);
                            i.putExtra(StringDecoder.decode(6370056716524156628L), pdfUrl);
                            // Uses the position captured at bind time, so the list should not
                            // change while the request is in flight.
                            i.putExtra(StringDecoder.decode(6370056660689581780L), ((NewsItem) getItems(NewsListAdapter.this).get(position)).getUrl());
                            i.putExtra(StringDecoder.decode(6370056626329843412L), StringDecoder.decode(6370056579085203156L));
                            // The extra is built by concatenation: a fixed prefix, the formatted
                            // time, a separator, then the item's title.
                            i.putExtra(StringDecoder.decode(6370056536135530196L), StringDecoder.decode(6370056510365726420L) + dateString + StringDecoder.decode(6370056463121086164L) + ((NewsItem) getItems(NewsListAdapter.this).get(position)).getTitle());
                            getContext(NewsListAdapter.this).startActivity(i);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // When the request fails, no activity starts and nothing is shown to the user.
                    @Override
                    public void onError(ANError error) {
                    }
                });

    }

    /**
     * Static accessors let the anonymous listener read the adapter's fields.
     */
    public static List getItems(NewsListAdapter adapter) {
        // The list is returned as a raw List, hence the NewsItem casts in openPdf.
        return adapter.items;
    }

    public static Context getContext(NewsListAdapter adapter) {
        return adapter.context;
    }


}
