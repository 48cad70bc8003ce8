/*
 * Shows news items as cards and, on tap, fetches JSON for the chosen item to decide which screen
 * opens it. onBindViewHolder builds each card's request URL from the prefix at the same position,
 * the item's date and its link. onItemClick sends that URL as a GET request and, from the reply,
 * starts either DuckNewsWeb or PDFViewerActivity. items and prefixes are read by the same
 * position, so they must line up entry for entry.
 */
package app.ui.adapter;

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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import lib.core.util.StringDecoder;
import app.news.model.NewsItem;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ItemHolder> {

    public Context context;
    /**
     * Read by onBindViewHolder for the card text, and again inside the response callback by the
     * captured position.
     */
    public List<NewsItem> items;
    /**
     * Parallel to items: the prefix at index i belongs to the item at index i, so this list needs
     * at least as many entries as items.
     */
    public List<String> prefixes;

    static {
        // Decoded once when the class is loaded; the result is not kept.
        StringDecoder.decode(6369936835396990676L);
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public RelativeLayout container;
        public TextView title;

        public ItemHolder(View view) {
            super(view);

            // Only the container, thumbnail and title are kept; the click listener goes on the
            // container, so taps anywhere on the card reach onItemClick.
            container = (RelativeLayout) view.findViewById(R.id.rel_const);
            thumb = (ImageView) view.findViewById(R.id.sub_thumb);
            title = (TextView) view.findViewById(R.id.sub_title);
            TextView subSubTitle = (TextView) view.findViewById(R.id.sub_sub_title);

        }
    }

    public NewsAdapter(Context context, List<NewsItem> items, List<String> prefixes){
        this.prefixes = prefixes;
        this.items = items;
        this.context = context;
    }

    @Override
    public NewsAdapter.ItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing false for attachToRoot leaves attaching the view to RecyclerView, as the adapter
        // contract requires.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ducky_vertical, viewGroup, false);
        return new NewsAdapter.ItemHolder(view);
    }



    @Override
    public void onBindViewHolder(final ItemHolder itemHolder, final int position) {

        itemHolder.title.setText(items.get(position).getTitle());

        // The thumbnail address has one decoded substring swapped for another before Glide loads
        // it.
        Glide.with(context).load(items.get(position).getThumb().replace(StringDecoder.decode(6369937170404439764L), StringDecoder.decode(6369937148929603284L))).into(itemHolder.thumb);

        final String date = items.get(position).getDate();
        final String link = items.get(position).getLink();
        final String sourceName = items.get(position).getType();

        final String url;
        // Sources whose type matches one decoded value, or contains another, also get part of
        // their prefix replaced before date and link are added.
        if(sourceName.equals(StringDecoder.decode(6369937127454766804L)) || sourceName.contains(StringDecoder.decode(6369937088800061140L))) {
            // The URL is built as the altered prefix, then the date, a decoded separator and the
            // link.
            url = prefixes.get(position).replace(StringDecoder.decode(6369937067325224660L), StringDecoder.decode(6369937024375551700L)) + date + StringDecoder.decode(6369936985720846036L) + link;
        }else{
            url = prefixes.get(position)+ date + StringDecoder.decode(6369936977130911444L) + link;
        }

        String TAG = StringDecoder.decode(6369936968540976852L);
        String logMessage = StringDecoder.decode(6369936917001369300L) + url;

        // url and position are fixed at bind time, so a tap requests the URL built for this card.
        itemHolder.container.setOnClickListener(v -> onItemClick(url, position, v));
    }

    /**
     * The reply arrives on a callback, and position is used there to read the tapped item's link,
     * date and title again.
     */
    private void onItemClick(String url, int position, View view){
        AndroidNetworking.get(url)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        // The reply's shape picks the screen: if it holds this decoded key, the
                        // item opens as a web page built from its link, otherwise a file path is
                        // read from the reply.
                        if(response.has(StringDecoder.decode(6369937934908618452L))){
                            DateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(6369937909138814676L));
                            Date date = new Date();
                            String newDate = dateFormat.format(date);

                            // This web URL ignores the request URL and the reply content, using
                            // only a decoded prefix plus the item's link.
                            String newUrl = StringDecoder.decode(6369937861894174420L) + items.get(position).getLink();

                            StringDecoder.decode(6369937737340122836L);
                            String logMessage = StringDecoder.decode(6369937685800515284L) + newUrl;

                            Intent intent = new Intent(context, DuckNewsWeb.class);
                            intent.putExtra(StringDecoder.decode(6369937578426332884L), newUrl);
                            context.startActivity(intent);
                        }else {
                            try {
                                // The path sits inside a nested object; if that object or field is
                                // missing, getJSONObject or getString throws and the catch below
                                // stops the screen from opening.
                                String path = response.getJSONObject(StringDecoder.decode(6369937539771627220L)).getString(StringDecoder.decode(6369937518296790740L));

                                StringDecoder.decode(6369937483937052372L);
                                String pdfURL = StringDecoder.decode(6369937432397444820L) + path;

                                // The current date is formatted with a decoded pattern and the
                                // default locale, and goes into the title extra together with the
                                // item title.
                                DateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(6369937376562869972L));
                                Date date = new Date();
                                String newDate = dateFormat.format(date);
                                System.out.println(newDate);

                                Intent intent = new Intent(context, com.online.telugunewspapers.PDFViewerActivity.class);
                                // PDFViewerActivity gets the raw path, not the full pdfURL built
                                // above.
                                intent.putExtra(StringDecoder.decode(6369937329318229716L), path);
                                intent.putExtra(StringDecoder.decode(6369937273483654868L), items.get(position).getDate());
                                intent.putExtra(StringDecoder.decode(6369937239123916500L), StringDecoder.decode(6369937213354112724L) + newDate + StringDecoder.decode(6369937178994374356L) + items.get(position).getTitle());
                                context.startActivity(intent);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onError(ANError error) {

                    }
                });
    }

    @Override
    public int getItemCount() {
        // The item count comes from items alone; prefixes is never checked, which is why it must
        // be at least as long.
        return items.size();
    }
}
