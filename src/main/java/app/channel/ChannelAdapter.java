/*
 * Lays out a flat list of channels as a grid of rows, each holding three cards, and opens a video
 * screen when a card is tapped. getItemCount turns the item count into a row count, and
 * onBindViewHolder maps row position p to items 3p, 3p+1 and 3p+2. Each filled card gets a title,
 * a Glide-loaded logo and a click listener. The listener goes through openVideo to openYouTube,
 * which starts YouTubeActivity with the item's data. The adapter's context and items fields are
 * shared by binding and by the listeners, which read the list again at tap time.
 */
package app.channel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.online.telugunewspapers.R;
import com.online.telugunewspapers.ifaces.YouTubeActivity;

import java.util.List;

import app.core.util.StringDecoder;

import app.news.ui.channel.ChannelItem;

/* Shows channels three to a row; tapping a card opens the channel's video. */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder> {
    /**
     * Used both for Glide requests and for starting YouTubeActivity, so it must stay valid for as
     * long as the adapter is shown.
     */
    public Context context;
    /**
     * The constructor stores the caller's list reference without copying it, so later changes to
     * that list change what rows show and what a tap opens.
     */
    public List<ChannelItem> items;

    /**
     * Holds one row's three card, logo and name views, looked up once when the row view is
     * inflated and reused whenever the row is recycled.
     */
    public static class ChannelViewHolder extends RecyclerView.ViewHolder {
        public CardView channelCard1;
        public CardView channelCard2;
        public CardView channelCard3;
        public ImageView channelLogo1;
        public TextView channelName1;
        public ImageView channelLogo2;
        public TextView channelName2;
        public ImageView channelLogo3;
        public TextView channelName3;

        public ChannelViewHolder(View view) {
            super(view);
            this.channelLogo1 = view.findViewById(R.id.channel_logo1);
            this.channelName1 = view.findViewById(R.id.channel_name1);
            this.channelLogo2 = view.findViewById(R.id.channel_logo2);
            this.channelName2 = view.findViewById(R.id.channel_name2);
            this.channelLogo3 = view.findViewById(R.id.channel_logo3);
            this.channelName3 = view.findViewById(R.id.channel_name3);
            this.channelCard1 = view.findViewById(R.id.channel_card1);
            this.channelCard2 = view.findViewById(R.id.channel_card2);
            this.channelCard3 = view.findViewById(R.id.channel_card3);
        }
    }

    @SuppressLint({"WrongConstant"})
    public static void openYouTube(Context context, String link, String id, String title) {
        StringDecoder.decode(6370018555739731668L);
        String prefixedId = StringDecoder.decode(6370018508495091412L) + id;
        new StringBuilder().append(StringDecoder.decode(6370018448365549268L));
        try {
            Intent intent = new Intent(context, YouTubeActivity.class);
            intent.putExtra(StringDecoder.decode(6370018259386988244L), id);
            intent.putExtra(StringDecoder.decode(6370018242207119060L), id);
            intent.putExtra(StringDecoder.decode(6370018220732282580L), title);
            intent.putExtra(StringDecoder.decode(6370018199257446100L), link);
            intent.putExtra(StringDecoder.decode(6370018164897707732L), StringDecoder.decode(6370018096178230996L));
            // FLAG_ACTIVITY_NEW_TASK lets the launch work when the context passed in is not an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every card's click listener calls this, and it passes its arguments straight to openYouTube.
     */
    public static void openVideo(Context context, String link, String id, String title) {
        openYouTube(context, link, id, title);
    }

    /**
     * The anonymous listeners read the enclosing adapter's fields through these static accessors.
     * The raw List return type is why each call site casts to ChannelItem.
     */
    public static List getItems(ChannelAdapter adapter) {
        return adapter.items;
    }

    public static Context getContext(ChannelAdapter adapter) {
        return adapter.context;
    }

    public ChannelAdapter(Context context, List<ChannelItem> list) {
        this.items = list;
        this.context = context;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public ChannelViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; the parent is
        // still passed so the layout params resolve.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_channel, viewGroup, false);
        view.setSelected(true);
        return new ChannelViewHolder(view);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @SuppressLint({"WrongConstant"})
    public void onBindViewHolder(ChannelViewHolder channelViewHolder, @SuppressLint({"RecyclerView"}) final int position) {
        // Slot k of row p holds item 3p+k. For example, with 7 items row 2 covers indexes 6 to 8:
        // slot 1 shows item 6, and slots 2 and 3 fail their size checks and are hidden.
        if (this.items.size() > position * 3) {
            // VISIBLE undoes an INVISIBLE left on this recycled holder by an earlier short row.
            channelViewHolder.channelCard1.setVisibility(View.VISIBLE);
            channelViewHolder.channelName1.setText(this.items.get(position * 3).getTitle());
            // The logo URL is a decoded prefix followed by the item's link. override(192, 250)
            // makes Glide load the image at that pixel size whatever the view's size.
            com.bumptech.glide.Glide.with(this.context).load(StringDecoder.decode(6370018568624633556L) + this.items.get(position * 3).getLink()).apply(new com.bumptech.glide.request.RequestOptions().override(192, 250)).into(channelViewHolder.channelLogo1);
            // Setting the listener on every bind replaces the one a recycled holder kept from its
            // earlier row. The final position is captured, so a tap looks up the item for this
            // row.
            channelViewHolder.channelCard1.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    // The link has one substring replaced before it is passed on, while id and
                    // title are passed from the same item as they are.
                    ChannelAdapter.openVideo(ChannelAdapter.getContext(ChannelAdapter.this), ((ChannelItem) ChannelAdapter.getItems(ChannelAdapter.this).get(position * 3)).getLink().replace(StringDecoder.decode(6370019199984826068L), StringDecoder.decode(6370019178509989588L)), ((ChannelItem) ChannelAdapter.getItems(ChannelAdapter.this).get(position * 3)).getId(), ((ChannelItem) ChannelAdapter.getItems(ChannelAdapter.this).get(position * 3)).getTitle());
                }
            });
        } else {
            // INVISIBLE keeps the empty slot's width, so the other cards stay in their columns. It
            // must be set on every bind because a recycled holder may still show the last row's
            // hidden card or a full row's card.
            channelViewHolder.channelCard1.setVisibility(View.INVISIBLE);
        }
        // Same handling as the first slot, for index 3p+1.
        if (this.items.size() > (position * 3) + 1) {
            channelViewHolder.channelCard2.setVisibility(View.VISIBLE);
            channelViewHolder.channelName2.setText(this.items.get((position * 3) + 1).getTitle());
            com.bumptech.glide.Glide.with(this.context).load(StringDecoder.decode(6370018564329666260L) + this.items.get((position * 3) + 1).getLink()).apply(new com.bumptech.glide.request.RequestOptions().override(192, 250)).into(channelViewHolder.channelLogo2);
            channelViewHolder.channelCard2.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    ChannelAdapter.openVideo(ChannelAdapter.getContext(ChannelAdapter.this), ((ChannelItem) ChannelAdapter.getItems(ChannelAdapter.this).get((position * 3) + 1)).getLink().replace(StringDecoder.decode(6370019174215022292L), StringDecoder.decode(6370019152740185812L)), ((ChannelItem) ChannelAdapter.getItems(ChannelAdapter.this).get((position * 3) + 1)).getId(), ((ChannelItem) ChannelAdapter.getItems(ChannelAdapter.this).get((position * 3) + 1)).getTitle());
                }
            });
        } else {
            channelViewHolder.channelCard2.setVisibility(View.INVISIBLE);
        }
        // Third slot, index 3p+2. Only when this slot is filled does the method skip the hiding
        // step below.
        if (this.items.size() > (position * 3) + 2) {
            channelViewHolder.channelCard3.setVisibility(View.VISIBLE);
            channelViewHolder.channelName3.setText(this.items.get((position * 3) + 2).getTitle());
            com.bumptech.glide.Glide.with(this.context).load(StringDecoder.decode(6370018560034698964L) + this.items.get((position * 3) + 2).getLink()).apply(new com.bumptech.glide.request.RequestOptions().override(192, 250)).into(channelViewHolder.channelLogo3);
            channelViewHolder.channelCard3.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    ChannelAdapter.openVideo(ChannelAdapter.getContext(ChannelAdapter.this), ((ChannelItem) ChannelAdapter.getItems(ChannelAdapter.this).get((position * 3) + 2)).getLink().replace(StringDecoder.decode(6370019148445218516L), StringDecoder.decode(6370019126970382036L)), ((ChannelItem) ChannelAdapter.getItems(ChannelAdapter.this).get((position * 3) + 2)).getId(), ((ChannelItem) ChannelAdapter.getItems(ChannelAdapter.this).get((position * 3) + 2)).getTitle());
                }
            });
            // Returning here keeps the hide call below from undoing the VISIBLE just set.
            return;
        }
        // Reached only when the row has fewer than three items, that is, on the last row when the
        // item count is not a multiple of three.
        channelViewHolder.channelCard3.setVisibility(View.INVISIBLE);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // Dividing by 3.0 keeps the fraction so that ceil can round up a partial last row: 7 items
        // give 3 rows, 6 give 2 and 0 give 0. Integer division would give 2 for 7 items and drop
        // the seventh.
        return (int) Math.ceil(this.items.size() / 3.0d);
    }
}
