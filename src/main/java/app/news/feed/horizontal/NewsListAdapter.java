/*
 * Binds one NewsItem per row of the ducky_vertical layout. onBindViewHolder sets the title and
 * hands Glide the thumbnail URL. It also builds a request URL from the position's prefix, the item
 * URL, a separator and the publish date. The row's click listener passes that URL and the bound
 * position to open, which sends an AndroidNetworking GET. The JSON response then decides which
 * viewer activity starts. Binding and that later callback both read the shared items list and
 * context, so changing either affects taps that are still waiting for a response.
 */
package app.news.feed.horizontal;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.online.telugunewspapers.PDFViewerActivity;
import com.online.telugunewspapers.R;
import com.online.telugunewspapers.activity.DuckNewsWeb;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import lib.core.util.Strings;
import app.news.model.NewsItem;
import com.bumptech.glide.Glide;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.common.ANRequest;

/**
 * Each row shows a title and thumbnail, and a tap fetches JSON from a URL built from the row's
 * prefix, URL and publish date, then opens the web or PDF viewer. prefixes is indexed by the same
 * position as items, so it must be at least as long.
 */
public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.ItemHolder> {

    static {
        Strings.get(6370032656117364436L);
    }

    /**
     * Public and read directly by getItemCount and both callbacks, so a replaced or shortened list
     * changes what a pending tap reads by position.
     */
    public List<NewsItem> items;
    public List<String> prefixes;
    /**
     * Used both as Glide's load context and to start DuckNewsWeb or PDFViewerActivity from the
     * response callback.
     */
    public Context context;

    /**
     * Both lists are stored by reference, so later changes to them need a notify call before the
     * view reflects them.
     */
    public NewsListAdapter(Context context, List<NewsItem> items, List<String> prefixes) {
        this.prefixes = prefixes;
        this.items = items;
        this.context = context;
    }


    /**
     * v is passed through but only url and position shape the result. No request state is kept, so
     * two quick taps send two requests and can start the viewer twice.
     */
    private void open(final String url, final int position, View v) {

        ANRequest.GetRequestBuilder requestBuilder = AndroidNetworking.get(url);
        requestBuilder.setPriority(Priority.MEDIUM);

        // The response arrives later, so position is read against items as it is then, not as it was
        // when bound.
        requestBuilder.build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                // The web viewer handles responses carrying this key, the PDF viewer all others
                if (response.has(Strings.get(6370033858708207316L))){
                    String desiredPattern= Strings.get(6370033832938403540L);
                    SimpleDateFormat sdf= new SimpleDateFormat(desiredPattern);
                    Date date= new Date();
                    String formattedDate= sdf.format(date);
                    // webLink is fixed text followed by the publish date of the item now at
                    // position; the item's URL plays no part on this branch.
                    String webLink = Strings.get(6370033785693763284L)+items.get(position).getPubDate();
                    Strings.get(6370033661139711700L);
                    String fullpdf= Strings.get(6370033609600104148L)+webLink;
                    Intent intent = new Intent(context, DuckNewsWeb.class);
                    // DuckNewsWeb receives webLink alone, under a single extra key.
                    intent.putExtra(Strings.get(6370033502225921748L), webLink);
                    context.startActivity(intent);
                }else {

                    try {

                        // A missing key throws JSONException, which is only printed, so the tap
                        // then opens nothing.
                        JSONObject result = response.getJSONObject(Strings.get(6370033463571216084L));
                        // getString also throws JSONException when this field is missing, so that
                        // case ends in the same catch as a missing object.
                        String finalPdf = result.getString(Strings.get(6370033442096379604L));
                        Strings.get(6370033407736641236L);
                        String fullpdf= Strings.get(6370033356197033684L)+finalPdf;
                        String desiredPattern= Strings.get(6370033300362458836L);
                        SimpleDateFormat sdf= new SimpleDateFormat(desiredPattern);
                        Date date= new Date();
                        String formattedDate= sdf.format(date);
                        System.out.println(formattedDate);
                        // The PDF viewer gets four extras: the file reference from the response,
                        // the item's URL, a fixed string, and the title built below.
                        Intent intent = new Intent(context, PDFViewerActivity.class);
                        intent.putExtra(Strings.get(6370033253117818580L), finalPdf);
                        intent.putExtra(Strings.get(6370033197283243732L), items.get(position).getUrl());
                        intent.putExtra(Strings.get(6370033162923505364L), Strings.get(6370033115678865108L));
                        // The title extra joins fixed text, today's date in the device's default
                        // time zone, more fixed text and the item title.
                        intent.putExtra(Strings.get(6370033085614094036L), Strings.get(6370033059844290260L)+formattedDate+Strings.get(6370032999714748116L)+items.get(position).getTitle());
                        context.startActivity(intent);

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
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout's own layout params are applied.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ducky_vertical, parent, false);
        return new ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {

        holder.title.setText(items.get(position).getTitle());
        // Every occurrence of one substring in the thumbnail URL is replaced before loading, so
        // getThumbnail must be non-null, since replace is called on it.
        Glide.with(context).load(items.get(position).getThumbnail().replace(Strings.get(6370032991124813524L), Strings.get(6370032969649977044L))).into(holder.thumb);
        final String url = items.get(position).getUrl();
        final String pubDate = items.get(position).getPubDate();
        String cat=items.get(position).getCategory();
        String requestUrl;
        // The category must be non-null, since equals is called on it.
        if (cat.equals(Strings.get(6370032948175140564L)) || cat.contains(Strings.get(6370032909520434900L))){
           // Matching categories get part of their prefix replaced before the URL and date are
           // appended.
           requestUrl= prefixes.get(position).replace(Strings.get(6370032888045598420L), Strings.get(6370032845095925460L))+url+Strings.get(6370032806441219796L)+pubDate;

        }else {
           // Both branches join prefix, item URL, a separator and the publish date; a null pubDate
           // is concatenated as the text "null" rather than throwing.
           requestUrl= prefixes.get(position)+url+Strings.get(6370032797851285204L)+pubDate;
        }

        Strings.get(6370032789261350612L);
        final String fullurl= Strings.get(6370032737721743060L)+requestUrl;

        // The lambda captures the position and URL as they were at bind time.
        holder.relLayout.setOnClickListener(v -> open(requestUrl, position, v));

    }

    @Override
    public int getItemCount() {
        // The count follows items alone, so every bound position must also exist in prefixes or
        // get throws IndexOutOfBoundsException during binding.
        return items.size();
    }

    /**
     * Finds the row's views once when it is inflated, so binding only sets text, image and
     * listener.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {

        public ImageView thumb;
        public TextView title;
        public RelativeLayout relLayout;

        public ItemHolder(View itemView) {
            super(itemView);

            thumb = itemView.findViewById(R.id.sub_thumb);
            title = itemView.findViewById(R.id.sub_title);
            TextView tag = itemView.findViewById(R.id.sub_sub_title);
            relLayout = itemView.findViewById(R.id.rel_const);

        }
    }
}
