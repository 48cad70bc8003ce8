/*
 * Shows a list of NewsItem objects as cards in a RecyclerView, with the layout chosen by position,
 * and lets each card's push button send that item's title, image URL and description as a Firebase
 * Cloud Messaging notification. getItemViewType maps a position to a layout code,
 * onCreateViewHolder inflates the layout and holder for that code, and onBindViewHolder casts the
 * holder back by the same code and calls its bind. The holders are inner classes that read the
 * adapter's items and context, so the list given to the constructor drives the count, the binding
 * and the clicks. A click calls sendNotification, which builds a JSON payload and posts it without
 * waiting for the reply.
 */
package app.news.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.bumptech.glide.Glide;
import com.online.telugunewspapers.R;

import java.util.List;

import org.json.JSONObject;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter keeps this list reference as given and indexes it directly, so positions from
     * RecyclerView must stay within its size.
     */
    public final List<NewsItem> items;
    public final Context context;

    public NewsAdapter(Context context, List<NewsItem> items) {
        this.context = context;
        this.items = items;
    }


    // Posts a push message to the FCM send endpoint.
    public final void sendNotification(String title, String imageUrl,
                                  String description) {
        JSONObject json = null;
        try {
            json = new JSONObject();
            // The payload has three parts: "to" names the recipient, "notification" carries title
            // and body for the system to display, and "data" repeats title and body and adds
            // imageurl for the receiving app to read.
            json.put("to",
                    "YOUR_FCM_DEVICE_TOKEN");
            JSONObject notifcationBody = new JSONObject();
            notifcationBody.put("title", title);
            notifcationBody.put("body", description);
            JSONObject data = new JSONObject();
            data.put("title", title);
            data.put("imageurl", imageUrl);
            data.put("body", description);

            json.put("notification", notifcationBody);
            json.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String json_str = "json -- " + json.toString();

        ANRequest.PostRequestBuilder request = AndroidNetworking.post("https://fcm.googleapis.com/fcm/send");
        request.addHeaders("Content-Type", "application/json");
        // The Authorization header takes the "key=" form, with the server key read from the
        // firebaseServerKey string resource through the adapter's context.
        request.addHeaders("Authorization",
                "key="
                        + context.getResources().getString(R.string.firebaseServerKey));
        request.addJSONObjectBody(json);
        request.setPriority(Priority.HIGH);
        // getAsString runs the request asynchronously, so sendNotification returns before any
        // response or error comes back, and the caller never sees the outcome.
        request.build().getAsString(new StringRequestListener() {
            @Override
            public void onResponse(String response) {
                String gos = response + " response";
            }

            @Override
            public void onError(ANError anError) {
                String gos = anError.toString() + " error";
            }
        });

    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Codes 0, 1 and 2 each inflate their own layout into the holder class that expects that
        // layout's view ids.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.top_full_news_item_new, parent, false);
            return new TopNewsHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.top_second_news_item_new, parent, false);
            return new SecondNewsHolder(view);

        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.duck_item_news_new, parent, false);
            return new DuckNewsHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.top_full_news_item_new, parent, false);
            return new DuckNewsHolder(view);

        }


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's view type is the code getItemViewType returned when it was created, so each
        // cast matches the class built in onCreateViewHolder.
        switch (holder.getItemViewType()) {
            case 0:
                TopNewsHolder topNewsHolder = (TopNewsHolder) holder;
                topNewsHolder.bind();
                break;
            case 1:
                SecondNewsHolder secondNewsHolder = (SecondNewsHolder) holder;
                secondNewsHolder.bind();
                break;
            case 2:
                DuckNewsHolder duckNewsHolder = (DuckNewsHolder) holder;
                duckNewsHolder.bind();
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Only the first five positions are special: position 0 uses code 0, positions 1 to 4 use
        // code 1, and every position from 5 on falls back to code 0; for example position 3 gets 1
        // and position 7 gets 0.
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        } else if (position == 2) {
            return 1;
        } else if (position == 3) {
            return 1;
        } else if (position == 4) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        // The size is read from the shared list on every call, so the visible count follows the
        // list once the adapter is notified of changes.
        return items.size();
    }

    public class TopNewsHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public Button  pushButton;
        public TopNewsHolder(View itemView) {
            super(itemView);
            CardView card_item = itemView.findViewById(R.id.card_item);
            image = itemView.findViewById(R.id.news_image);
            title = itemView.findViewById(R.id.news_title);
            // All three layouts use the id R.id.push for the button, so every card type can send a
            // notification.
            pushButton=itemView.findViewById(R.id.push);

        }

        public void bind() {
            // The current adapter position indexes the shared list, and both pos and new_item are
            // captured by the click listener when bind runs.
            int pos = getAdapterPosition();
            NewsItem new_item = items.get(pos);
            title.setText(new_item.getTitle());
            items.get(pos).getTinyLink();
            String tags = "onBindViewHolder: " + items.get(pos).getTitle();
            // Glide loads the item's image URL into the ImageView using the adapter's context.
            Glide.with(context)
                    .load(items.get(pos).getImage())
                    .into(image);
            pushButton.setOnClickListener(view -> handleClick(pos,new_item,view));

        }
        /**
         * The title comes from the captured item, while the image and description are read again
         * from the list at the captured position.
         */
        private void handleClick(int pos, NewsItem item,View view) {
            sendNotification(item.getTitle(),items.get(pos).getImage(), items.get(pos).getDesc());

        }

    }

    public class DuckNewsHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title, desc;
        public Button pushButton;

        public DuckNewsHolder(View itemView) {
            super(itemView);
            CardView card_item = itemView.findViewById(R.id.card_news);
            image = itemView.findViewById(R.id.imageView);
            title = itemView.findViewById(R.id.title);
            desc = itemView.findViewById(R.id.desc);
            pushButton=itemView.findViewById(R.id.push);
        }

        /**
         * Binds like the top card and also fills a separate description view.
         */
        public void bind() {
            int pos = getAdapterPosition();
            NewsItem new_item = items.get(pos);
            title.setText(new_item.getTitle());
            items.get(pos).getTinyLink();

            String tags = "onBindViewHolder: " + items.get(pos).getTitle();
            Glide.with(context)
                    .load(items.get(pos).getImage())
                    .into(image);
            // The description goes into its own TextView beneath the title.
            desc.setText(items.get(pos).getDesc());
            pushButton.setOnClickListener(view -> handleClick(pos,new_item,view));

        }
        /**
         * Sends the same three fields as the top card's handler.
         */
        private void handleClick(int pos, NewsItem item,View view) {
            sendNotification(item.getTitle(),items.get(pos).getImage(), items.get(pos).getDesc());

        }
    }

    public class SecondNewsHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title, owner;

        public Button  pushButton;
        public SecondNewsHolder(View itemView) {
            super(itemView);
            CardView card_item = itemView.findViewById(R.id.card_item);
            image = itemView.findViewById(R.id.news_image);
            title = itemView.findViewById(R.id.news_title);
            owner = itemView.findViewById(R.id.news_owner);
            pushButton=itemView.findViewById(R.id.push);

        }


        /**
         * Binds like the top card, plus the text view with id news_owner.
         */
        public void bind() {
            int pos = getAdapterPosition();
            NewsItem new_item = items.get(pos);
            title.setText(new_item.getTitle());
            items.get(pos).getTinyLink();

            String tags = "onBindViewHolder: " + items.get(pos).getTitle();
            Glide.with(context)
                    .load(items.get(pos).getImage())
                    .into(image);
            // The news_owner view shows the item's description; NewsItem has no separate owner
            // field read here.
            owner.setText(items.get(pos).getDesc());
            pushButton.setOnClickListener(view -> handleClick(pos,new_item,view));

        }
        /**
         * Sends the same three fields as the other holders, so every card type produces the same
         * notification.
         */
        private void handleClick(int pos, NewsItem item,View view) {
            sendNotification(item.getTitle(),items.get(pos).getImage(), items.get(pos).getDesc());

        }
    }


}
