/*
 * Fills each row of a vertical list with a news item's title and thumbnail, and on a tap sends a
 * GET request whose JSON answer decides which screen opens. onBindViewHolder builds the request
 * address from baseUrls, the item's url and its date, choosing one of two forms by the item's
 * type, and hands that address to openItem. The response listener then starts either the web view
 * or the PDF viewer. items, baseUrls and context are read both at bind time and later, when the
 * response arrives.
 */
package newspaper.app.ui.adapter;

import android.annotation.SuppressLint;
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

import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.online.telugunewspapers.PDFViewerActivity;
import com.online.telugunewspapers.R;
import com.online.telugunewspapers.activity.DuckNewsWeb;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.Glide;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import protect.strings.codec.StringCodec;

import app.news.model.NewsItem;

public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.ItemHolder> {

    /**
     * Read by position both in onBindViewHolder and in the response listener, so shrinking the
     * list before a response arrives can make the later get throw IndexOutOfBoundsException.
     */
    public List<NewsItem> items;
    /**
     * Each entry is the address prefix for the item at the same index, and the item's url and date
     * are appended to it.
     */
    public List<String >baseUrls;
    /**
     * Used both for Glide loading and for starting the next screen, so it must stay valid while a
     * request is still in flight.
     */
    public Context context;

    static {
        StringCodec.decode(6370004528376542932L);
    }


    public static class ItemHolder extends RecyclerView.ViewHolder {

        public ImageView thumb;
        public TextView title;
        public RelativeLayout container;

        /**
         * Looks up each view once per holder so that binding does not search the tree again; if
         * the layout lacks one of these ids, that field stays null and binding fails.
         */
        public ItemHolder(View itemView) {
            super(itemView);

            thumb = itemView.findViewById(R.id.sub_thumb);
            title = itemView.findViewById(R.id.sub_title);
            TextView subTitle = itemView.findViewById(R.id.sub_sub_title);
            container = itemView.findViewById(R.id.rel_const);

        }
    }

    /**
     * items and baseUrls are parallel lists indexed by adapter position.
     */
    public NewsListAdapter(Context context, List<NewsItem> items, List<String> baseUrls) {
        this.baseUrls = baseUrls;
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // gives the row its layout params.
        @SuppressLint("InflateParams") View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.ducky_vertical, parent, false);
        return new ItemHolder(layout);

    }

    @Override
    public void onBindViewHolder(@NonNull final ItemHolder holder, final int position) {

        holder.title.setText(items.get(position).getTitle());

        // String.replace swaps every occurrence of the first text for the second in the image
        // address before Glide loads it; an item with no image address throws NullPointerException
        // here.
        Glide.with(context)
                .load(items.get(position).getImageUrl()
                        .replace(StringCodec.decode(6370004863383992020L), StringCodec.decode(6370004841909155540L)))
                .into(holder.thumb);

        String  url,date,type;

        url = items.get(position).getUrl();
        date = items.get(position).getDate();
        // type must not be null, because the condition below calls equals and contains on it.
        type = items.get(position).getType();
        String PDFUrl;

        // Some item types need the base address rewritten
        if(type.equals(StringCodec.decode(6370004820434319060L)) || type.contains(StringCodec.decode(6370004781779613396L))){
            // baseUrls is read at the same position as items, so it must hold at least as many
            // entries as items; getItemCount only checks items.
            PDFUrl =  baseUrls.get(position).replace(StringCodec.decode(6370004760304776916L), StringCodec.decode(6370004717355103956L)) + url+ StringCodec.decode(6370004678700398292L) +date;
        }
        else{
            // Other types use the base address unchanged and join base, item url, a fixed piece
            // and date in that order.
            PDFUrl =  baseUrls.get(position)+ url+ StringCodec.decode(6370004670110463700L) +date;

        }

        StringCodec.decode(6370004661520529108L);
        String PDFURL = StringCodec.decode(6370004609980921556L)+ PDFUrl ;
        // The request URL is built during binding, so a tap uses the item data from the most
        // recent bind of this holder.
        holder.container.setOnClickListener(view -> openItem(PDFUrl, position,view));


    }



    /**
     * Fetches JSON for the item and then starts either DuckNewsWeb or PDFViewerActivity from
     * context.
     */
    private void openItem(String url,final int position, final View v) {

        // The click listener passes the bind-time position, so this method and its listener read
        // whatever item sits at that index when each line runs.
        final ANRequest.GetRequestBuilder request = AndroidNetworking.get(url);
        request.setPriority(Priority.MEDIUM);
        // The request is sent asynchronously: openItem returns at once, and a screen opens only
        // when onResponse runs.
        request.build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {

                // The presence of this key alone picks the screen: with it the edition opens in
                // the web view, without it the response must carry the nested object read below.
                if (response.has(StringCodec.decode(6370005705197582036L))) {
                    // Open the edition in the in-app web view
                    String pattern = StringCodec.decode(6370005679427778260L);
                    new SimpleDateFormat(pattern).format(new Date());
                    // The web address is a fixed prefix plus the item's date, not the url that was
                    // requested.
                    String pageUrl = StringCodec.decode(6370005632183138004L) + items.get(position).getDate();
                    StringCodec.decode(6370005507629086420L);
                    String fullUrl = StringCodec.decode(6370005456089478868L) + pageUrl;

                    // The intent carries no new-task flag, so context must be one that can start
                    // activities directly, such as an Activity.
                    Intent intent = new Intent(context, DuckNewsWeb.class);
                    intent.putExtra(StringCodec.decode(6370005348715296468L), pageUrl);
                    context.startActivity(intent);
                } else {
                    try {
                        // getJSONObject and getString throw JSONException when the key is absent
                        // or has the wrong type.
                        JSONObject jSel = response.getJSONObject(StringCodec.decode(6370005310060590804L));

                        // original is the only value taken from the response, and it becomes the
                        // viewer's first extra.
                        String original = jSel.getString(StringCodec.decode(6370005288585754324L));

                        String date = StringCodec.decode(6370005254226015956L);

                        String pdfName = StringCodec.decode(6370005202686408404L) + original;

                        String pattern = StringCodec.decode(6370005146851833556L);
                        // The pattern is applied in the default time zone and locale, and today's
                        // date goes into the viewer's title below.
                        @SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat(pattern);
                        String todayAsString = df.format(new Date());
                        System.out.println(todayAsString);


                        // The viewer gets four extras: original, the item's url, a fixed pair, and
                        // a title built from a fixed prefix, today's date, a separator and the
                        // item's title.
                        Intent intent = new Intent(context, PDFViewerActivity.class);
                        intent.putExtra(StringCodec.decode(6370005099607193300L), original);
                        intent.putExtra(StringCodec.decode(6370005043772618452L), items.get(position).getUrl());
                        intent.putExtra(StringCodec.decode(6370005009412880084L), StringCodec.decode(6370004962168239828L));
                        intent.putExtra(StringCodec.decode(6370004932103468756L), StringCodec.decode(6370004906333664980L) + todayAsString + StringCodec.decode(6370004871973926612L) + items.get(position).getTitle());
                        context.startActivity(intent);


                    } catch (JSONException e) {
                        // On a malformed response the trace is printed and no screen opens.
                        e.printStackTrace();
                    }
                }

            }

            // A failed request is ignored, so the tap has no visible result.
            @Override
            public void onError(ANError anError) {

            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
