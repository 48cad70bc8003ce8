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
 * Holds two parallel lists: items2 supplies the rows, and context supplies one string per row. The
 * string at a position is used as the request prefix for the item at that position.
 */
public class DuckyVerticalAdapter extends RecyclerView.Adapter<DuckyVerticalAdapter.ItemHolder>  {
    public List<String> context;
    public List<NewsItem> items2;
    public Context context2;

    static {
        EncodedStrings.decode(6370029164308952788L);
    }

    /**
     * The argument order differs from the field names. items goes into items2, items2 goes into
     * context, and context goes into context2.
     */
    public DuckyVerticalAdapter(Context context, List<NewsItem> items,List<String> items2){
        this.context = items2;
        this.items2 = items;
        this.context2 = context;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.ducky_vertical,parent, false);
        ItemHolder itemViewHolder = new ItemHolder(view);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {

        // The item's title, thumb and category must be non-null. Otherwise the calls below throw
        // while binding.
        holder.title.setText(items2.get(position).getTitle());
        Glide.with(context2)
                .load(items2.get(position).getThumb().replace(EncodedStrings.decode(6370029499316401876L), EncodedStrings.decode(6370029477841565396L)))
                .into(holder.thumb);

        final String df = items2.get(position).getLink();
        final String df2 = items2.get(position).getDate();
        final String df3 = items2.get(position).getTitle();
        final String category = items2.get(position).getCategory();
        final String df4;
        // Items whose category matches, or contains, the given value have their prefix rewritten
        // before the link and date are appended. All other items use the prefix unchanged.
        if (category.equals(EncodedStrings.decode(6370029456366728916L)) || category.contains(EncodedStrings.decode(6370029417712023252L))) {
            df4 = context.get(position).replace(EncodedStrings.decode(6370029396237186772L),EncodedStrings.decode(6370029353287513812L)) + df + EncodedStrings.decode(6370029314632808148L) + df2;
        } else {
            df4 = context.get(position) + df + EncodedStrings.decode(6370029306042873556L) + df2;
        }
        EncodedStrings.decode(6370029297452938964L);
        String pageUrl = EncodedStrings.decode(6370029245913331412L) + df4;
        // The request URL is fixed when the row is bound. The position is captured here and read
        // again later, inside the response callback.
        holder.layout.setOnClickListener(view -> openPage(df4,position,df3,view));
    }
    @Override
    public int getItemCount() {
        // The row count comes from items2 alone, so context must have at least as many entries.
        return items2.size();
    }

    /**
     * Fetches df4 as JSON and opens a screen depending on the response. If the response has the
     * marker key, DuckNewsWeb opens. Otherwise PDFViewerActivity opens with the paper number. A
     * failed request, or a response without the nested field, opens nothing.
     */
    private void openPage(String df4,int position, String title, View view) {
        AndroidNetworking.get(df4)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response.has(EncodedStrings.decode(6370030276705482452L))){
                            String date = new SimpleDateFormat(EncodedStrings.decode(6370030250935678676L)).format(new Date());
                            // The callback reads items2 at the captured position when the response
                            // arrives. If the list changes in between, a different item may be
                            // used.
                            String df4 = EncodedStrings.decode(6370030203691038420L) + DuckyVerticalAdapter.this.items2.get(position).getDate();
                            EncodedStrings.decode(6370030079136986836L);
                            String fullUrl = EncodedStrings.decode(6370030027597379284L) + df4;
                            Intent mainIntent = new Intent(DuckyVerticalAdapter.this.context2, DuckNewsWeb.class);
                            mainIntent.putExtra(EncodedStrings.decode(6370029920223196884L),df4);
                            DuckyVerticalAdapter.this.context2.startActivity(mainIntent);

                        } else {
                            try {
                                String aPaperNumber = response.getJSONObject(EncodedStrings.decode(6370029881568491220L)).getString(EncodedStrings.decode(6370029860093654740L));
                                EncodedStrings.decode(6370029825733916372L);
                                String paperLink = EncodedStrings.decode(6370029774194308820L) + aPaperNumber;

                                String date = new SimpleDateFormat(EncodedStrings.decode(6370029718359733972L)).format(new Date());
                                System.out.println(date);
                                Intent mainIntent = new Intent(DuckyVerticalAdapter.this.context2, PDFViewerActivity.class);
                                mainIntent.putExtra(EncodedStrings.decode(6370029671115093716L), aPaperNumber);
                                mainIntent.putExtra(EncodedStrings.decode(6370029615280518868L), DuckyVerticalAdapter.this.items2.get(position).getLink());
                                mainIntent.putExtra(EncodedStrings.decode(6370029580920780500L), DuckyVerticalAdapter.this.items2.get(position).getName());
                                mainIntent.putExtra(EncodedStrings.decode(6370029533676140244L), title + EncodedStrings.decode(6370029507906336468L) + DuckyVerticalAdapter.this.items2.get(position).getName());
                                context2.startActivity(mainIntent);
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
     * The layout field is the click target that onBindViewHolder wires to openPage.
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
