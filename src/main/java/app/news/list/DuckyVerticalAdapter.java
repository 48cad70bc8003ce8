/*
 * Shows news items as rows of the ducky_vertical layout, each with a title and a thumbnail, and
 * opens a page for an item when its row is tapped. onBindViewHolder builds a request URL for each
 * row from the baseUrls entry at the same position plus the item's link and date, and the item's
 * category decides whether that prefix is rewritten first. The click handler passes the URL to
 * openPage. openPage fetches it as JSON and, when the response arrives, reads items again to fill
 * the extras of the screen it starts.
 */
package app.news.list;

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
import com.bumptech.glide.Glide;
import com.online.telugunewspapers.PDFViewerActivity;
import com.online.telugunewspapers.R;
import com.online.telugunewspapers.activity.DuckNewsWeb;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.util.EncodedStrings;

import app.news.common.model.NewsItem;

/**
 * Holds two parallel lists: items supplies the rows, and baseUrls supplies one string per row. The
 * string at a position is used as the request prefix for the item at that position.
 */
public class DuckyVerticalAdapter extends RecyclerView.Adapter<DuckyVerticalAdapter.ItemHolder>  {
    public List<String> baseUrls;
    public List<NewsItem> items;
    /**
     * Used both to load thumbnails with Glide and to start the screen chosen by openPage.
     */
    public Context context;

    static {
        EncodedStrings.decode(6370029164308952788L);
    }

    /**
     * Keeps the caller's lists as given, so later changes the caller makes to them are seen here.
     * notifyDataSetChanged is still needed for rows to refresh.
     */
    public DuckyVerticalAdapter(Context context, List<NewsItem> items,List<String> baseUrls){
        this.baseUrls = baseUrls;
        this.items = items;
        this.context = context;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // attachToRoot is false because the RecyclerView attaches the row itself. Attaching it
        // here as well would throw when the holder is added.
        View view = inflater.inflate(R.layout.ducky_vertical,parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {

        holder.title.setText(items.get(position).getTitle());
        // The thumbnail URL has one substring replaced before loading. Glide cancels any earlier
        // load into this recycled ImageView.
        Glide.with(context)
                .load(items.get(position).getThumb().replace(EncodedStrings.decode(6370029499316401876L), EncodedStrings.decode(6370029477841565396L)))
                .into(holder.thumb);

        final String link = items.get(position).getLink();
        final String date = items.get(position).getDate();
        final String title = items.get(position).getTitle();
        final String category = items.get(position).getCategory();
        // Declared final and assigned once in each branch so that the click lambda below can
        // capture it.
        final String requestUrl;
        // Calls equals on category, so an item with a null category throws here. The first branch
        // applies when the category matches exactly or contains the second string. Only that
        // branch rewrites the baseUrls prefix. Both branches then append link, a separator and
        // date.
        if (category.equals(EncodedStrings.decode(6370029456366728916L)) || category.contains(EncodedStrings.decode(6370029417712023252L))) {
            requestUrl = baseUrls.get(position).replace(EncodedStrings.decode(6370029396237186772L),EncodedStrings.decode(6370029353287513812L)) + link + EncodedStrings.decode(6370029314632808148L) + date;
        } else {
            requestUrl = baseUrls.get(position) + link + EncodedStrings.decode(6370029306042873556L) + date;
        }
        EncodedStrings.decode(6370029297452938964L);
        String pageUrl = EncodedStrings.decode(6370029245913331412L) + requestUrl;
        // The lambda captures position as it was at bind time. A row tapped after items have
        // shifted without a rebind sends that old index to openPage.
        holder.layout.setOnClickListener(view -> openPage(requestUrl,position,title,view));
    }
    @Override
    public int getItemCount() {
        // The row count comes from items alone, so baseUrls must have at least as many entries.
        return items.size();
    }

    /**
     * Fetches url as JSON and opens a screen depending on the response. If the response has the
     * marker key, DuckNewsWeb opens. Otherwise PDFViewerActivity opens with the paper number. A
     * failed request, or a response without the nested field, opens nothing.
     */
    private void openPage(String url,int position, String title, View view) {
        // The request runs asynchronously, so this method returns at once. Both listener callbacks
        // run later, after the row may have been recycled.
        AndroidNetworking.get(url)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response.has(EncodedStrings.decode(6370030276705482452L))){
                            String date = new SimpleDateFormat(EncodedStrings.decode(6370030250935678676L)).format(new Date());
                            // The callback reads items at the captured position when the response
                            // arrives. If the list changes in between, a different item may be
                            // used.
                            String webLink = EncodedStrings.decode(6370030203691038420L) + DuckyVerticalAdapter.this.items.get(position).getDate();
                            EncodedStrings.decode(6370030079136986836L);
                            String fullUrl = EncodedStrings.decode(6370030027597379284L) + webLink;
                            Intent mainIntent = new Intent(DuckyVerticalAdapter.this.context, DuckNewsWeb.class);
                            mainIntent.putExtra(EncodedStrings.decode(6370029920223196884L),webLink);
                            DuckyVerticalAdapter.this.context.startActivity(mainIntent);

                        } else {
                            try {
                                // getJSONObject and getString throw JSONException when the nested
                                // object or field is missing. The catch below handles that, so no
                                // screen opens.
                                String aPaperNumber = response.getJSONObject(EncodedStrings.decode(6370029881568491220L)).getString(EncodedStrings.decode(6370029860093654740L));
                                EncodedStrings.decode(6370029825733916372L);
                                String paperLink = EncodedStrings.decode(6370029774194308820L) + aPaperNumber;

                                String date = new SimpleDateFormat(EncodedStrings.decode(6370029718359733972L)).format(new Date());
                                System.out.println(date);
                                Intent mainIntent = new Intent(DuckyVerticalAdapter.this.context, PDFViewerActivity.class);
                                mainIntent.putExtra(EncodedStrings.decode(6370029671115093716L), aPaperNumber);
                                // Link and name are read from items at the captured position when
                                // the response arrives, not when the row was tapped. The last
                                // extra joins the tapped title and that item's name.
                                mainIntent.putExtra(EncodedStrings.decode(6370029615280518868L), DuckyVerticalAdapter.this.items.get(position).getLink());
                                mainIntent.putExtra(EncodedStrings.decode(6370029580920780500L), DuckyVerticalAdapter.this.items.get(position).getName());
                                mainIntent.putExtra(EncodedStrings.decode(6370029533676140244L), title + EncodedStrings.decode(6370029507906336468L) + DuckyVerticalAdapter.this.items.get(position).getName());
                                context.startActivity(mainIntent);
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
     * Looks up the row's views once when the holder is created, so binding does not search the
     * view tree again. findViewById returns null for an id missing from the layout, and the first
     * use in onBindViewHolder would then fail.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder{
        public ImageView thumb;
        public TextView title;
        public RelativeLayout layout;

        public ItemHolder(final View itemView){
            super(itemView);

            thumb = (ImageView) itemView.findViewById(R.id.sub_thumb);
            title = (TextView) itemView.findViewById(R.id.sub_title);
            TextView num = (TextView) itemView.findViewById(R.id.sub_sub_title);
            layout = itemView.findViewById(R.id.rel_const);
        }
    }
}
