/*
 * Shows news items as RecyclerView rows with a title and a thumbnail, and opens a viewer when a
 * row is tapped. onCreateViewHolder inflates each row and ItemHolder keeps its views.
 * onBindViewHolder fills those views, builds a request URL from the base URL at the same position
 * plus the item's path and suffix, and attaches a click handler. On a tap, openItem runs an
 * asynchronous GET for that URL, and the JSON reply decides whether DuckNewsWeb or
 * PDFViewerActivity is started. items and baseUrls are read at the same index, so baseUrls needs
 * at least as many entries as items.
 */
package app.news.main.adapters;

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

import app.news.model.NewsItem;

public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.ItemHolder> {

    static {
        app.core.util.StringDecoder.decode(6369950948659525332L);
    }

    public Context context;
    public List<NewsItem> items;
    /**
     * Parallel to items: entry i is the base URL for item i, and a shorter list makes get(i) throw
     * IndexOutOfBoundsException during binding.
     */
    public List<String> baseUrls;

    /**
     * Keeps the caller's list references as they are, so later changes to those lists show up in
     * what the adapter binds.
     */
    public NewsListAdapter(Context context, List<NewsItem> items, List<String> baseUrls) {
        this.baseUrls = baseUrls;
        this.items = items;
        this.context = context;

    }

    @NonNull
    @Override
    public NewsListAdapter.ItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // attachToRoot is false because RecyclerView adds the row to its parent itself; attaching
        // it here as well would fail.
        View view = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.ducky_vertical, viewGroup, false);

        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsListAdapter.ItemHolder itemHolder, final int i) {

        itemHolder.titleView.setText(items.get(i).getTitle());


        String thumbUrl = items.get(i).getThumbnail();


        // String.replace swaps every occurrence of the first decoded text in the thumbnail URL for
        // the second before loading, and a null thumbnail would throw here.
        thumbUrl = thumbUrl.replace(app.core.util.StringDecoder.decode(6369951279372007124L), app.core.util.StringDecoder.decode(6369951257897170644L));


        // Glide fetches the image off the main thread and sets it into the row's ImageView when it
        // arrives, with its request tied to context.
        Glide.with(context)
                .load(thumbUrl)
                .into(itemHolder.thumbnail);

        String path = items.get(i).getPath();
        String suffix = items.get(i).getSuffix();
        String itemType = items.get(i).getType();
        final String finalUrl;

        // Types that equal one decoded value or contain another use a rewritten base URL; all
        // other types use the base URL unchanged, and both join path, a decoded separator and
        // suffix. A null type throws NullPointerException.
        if (itemType.equals(app.core.util.StringDecoder.decode(6369951236422334164L)) || itemType.contains(app.core.util.StringDecoder.decode(6369951197767628500L))) {
            finalUrl = baseUrls.get(i).replace(app.core.util.StringDecoder.decode(6369951176292792020L), app.core.util.StringDecoder.decode(6369951133343119060L)) + path + app.core.util.StringDecoder.decode(6369951094688413396L) + suffix;
        } else {
            finalUrl = baseUrls.get(i) + path + app.core.util.StringDecoder.decode(6369951086098478804L) + suffix;
        }

        app.core.util.StringDecoder.decode(6369951077508544212L);
        String DebugUrl = app.core.util.StringDecoder.decode(6369951030263903956L) + finalUrl;

        // The listener captures the URL and the position from bind time, so it depends on rows
        // being rebound whenever items change.
        itemHolder.container.setOnClickListener(v -> openItem(finalUrl, i, v));
    }

    @Override
    public int getItemCount() {
        // The count comes from items alone, and baseUrls is never checked against it.
        return items.size();
    }

    /**
     * The request is asynchronous and returns at once; position is used in the callback to read
     * the item's suffix, path and title again when the reply arrives.
     */
    private void openItem(String url, final int position, View v) {

        AndroidNetworking.get(url)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {


                        // If the response has this key, the item opens in DuckNewsWeb using a link
                        // built from its suffix. Otherwise the nested edition URL opens in
                        // PDFViewerActivity.
                        if (response.has(app.core.util.StringDecoder.decode(6369952134070499028L))) {


                            String pattern = app.core.util.StringDecoder.decode(6369952108300695252L);
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
                            String date = simpleDateFormat.format(new Date());


                            String sudNumber = app.core.util.StringDecoder.decode(6369952061056054996L);
                            // The link given to DuckNewsWeb is a fixed decoded prefix followed by
                            // the item's suffix.
                            String weblink = sudNumber + items.get(position).getSuffix();

                            app.core.util.StringDecoder.decode(6369951936502003412L);
                            String pdf_link = app.core.util.StringDecoder.decode(6369951889257363156L) + weblink;

                            Intent intent = new Intent(context, DuckNewsWeb.class);
                            intent.putExtra(app.core.util.StringDecoder.decode(6369951781883180756L), weblink);
                            context.startActivity(intent);


                        } else {


                            try {

                                // getJSONObject and getString throw JSONException when a key is
                                // missing or has the wrong type; the catch below only prints the
                                // trace, so no screen opens.
                                JSONObject returnObj = response.getJSONObject(app.core.util.StringDecoder.decode(6369951743228475092L));


                                String editionUrl = returnObj.getString(app.core.util.StringDecoder.decode(6369951721753638612L));

                                app.core.util.StringDecoder.decode(6369951687393900244L);
                                String pdf_link = app.core.util.StringDecoder.decode(6369951640149259988L) + editionUrl;


                                // The date is taken from the device clock when the reply arrives,
                                // not when the row was bound.
                                String pattern = app.core.util.StringDecoder.decode(6369951584314685140L);
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
                                String date = simpleDateFormat.format(new Date());
                                System.out.println(date);

                                // The PDF viewer gets the edition URL, the item path, the date, a
                                // fixed decoded value, and a label made of decoded text, the date
                                // and the item title.
                                Intent intent = new Intent(context, PDFViewerActivity.class);
                                intent.putExtra(app.core.util.StringDecoder.decode(6369951537070044884L), editionUrl);
                                intent.putExtra(app.core.util.StringDecoder.decode(6369951481235470036L), items.get(position).getPath());
                                intent.putExtra(app.core.util.StringDecoder.decode(6369951446875731668L), date);
                                intent.putExtra(app.core.util.StringDecoder.decode(6369951425400895188L), app.core.util.StringDecoder.decode(6369951378156254932L));

                                intent.putExtra(app.core.util.StringDecoder.decode(6369951348091483860L), app.core.util.StringDecoder.decode(6369951322321680084L) + date + app.core.util.StringDecoder.decode(6369951287961941716L) + items.get(position).getTitle());
                                context.startActivity(intent);


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    }

                    // Network and parse failures fall through here without any action, so the tap
                    // has no visible effect.
                    @Override
                    public void onError(ANError error) {
                    }
                });


    }

    /**
     * Looks up the row's child views once per inflated layout, so rebinding a recycled row does
     * not search the view tree again.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public TextView titleView;
        public RelativeLayout container;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.sub_thumb);
            titleView = itemView.findViewById(R.id.sub_title);
            TextView subtitleView = itemView.findViewById(R.id.sub_sub_title);

            // The whole row layout is the click target set in onBindViewHolder.
            container = itemView.findViewById(R.id.rel_const);

        }

    }
}
