/*
 * Lists newspapers as cards, each with a name and an icon, and sends a tap to the screen tied to
 * the card's position. Each bind reads the item's name, id and location into locals that the click
 * lambda captures. The lambda then runs a chain of position checks. Position 0 opens an app page
 * through openAppPage. Positions 1 to 14 compare the name and id with fixed strings and pick
 * either a dedicated activity or a web fallback. The rows share nothing but the context and the
 * list.
 */
package app.epaper.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.online.telugunewspapers.R;
import com.online.telugunewspapers.abn_andhra.abnAndhra_First;
import com.online.telugunewspapers.activity.DuckNewsWeb;
import com.online.telugunewspapers.aprabha.aprabha_First;
import com.online.telugunewspapers.enaadu.EenaduWeb;
import com.online.telugunewspapers.leader.leaderGridActivity;
import com.online.telugunewspapers.manam.manam_First;
import com.online.telugunewspapers.manatelangana.manatelangana_First;
import com.online.telugunewspapers.namaste.namaste_First;
import com.online.telugunewspapers.navatelangana.navatelangana_First;
import com.online.telugunewspapers.pSakthi.pSakthi_First;
import com.online.telugunewspapers.sakshi.Sakshi_First;
import com.online.telugunewspapers.surya.surya_First;
import com.online.telugunewspapers.vartha.vartha_First;
import com.online.telugunewspapers.velugu.velugu_First;

import java.util.List;

import com.bumptech.glide.Glide;
import util.text.cipher.StringCipher;

/**
 * Clicks are routed by adapter position, not by item content, so the list order must line up with
 * the fixed branches for positions 0 to 14. A click on any position above 14 does nothing.
 */
public class EpaperAdapter extends RecyclerView.Adapter<EpaperAdapter.EpaperViewHolder> {

    public final Context context;
    /**
     * Read only by index, and the adapter never adds or removes entries itself.
     */
    public final List<EpaperItem> items;

    /**
     * context is used for every startActivity call. None of the intents set
     * FLAG_ACTIVITY_NEW_TASK, so this needs to be an Activity context. The list is kept by
     * reference, so later changes to it must be followed by a notify call.
     */
    public EpaperAdapter(Context context, List<EpaperItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public EpaperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the layout params from paper_item apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.paper_item,parent,false);
        // The row is in the selected state from creation, before any bind, so selected-state
        // styling in the layout applies immediately.
        view.setSelected(true);
        return new EpaperViewHolder(view);
    }

    /**
     * The lint check suppressed on position warns against capturing it, and it is captured below.
     * Items moved without a notify call therefore keep routing by the position they were bound at.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(EpaperViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Name, id and location are copied into locals at bind time and captured by the lambda. A
        // later edit to the item is not seen by a click until the row is bound again.
        EpaperItem item = items.get(position);
        String id = items.get(position).getId();
        String pageUrl = items.get(position).getLocation();
        String name = items.get(position).getName();
        holder.title.setText(item.getName());
        // Starting a new load into holder.image replaces any load still pending for that view from
        // an earlier bind.
        Glide.with(context).load(item.getPaperIcon()).into(holder.image);
        // The listener is replaced on every bind, so a recycled holder always routes by the
        // position it was last bound to.
        holder.card.setOnClickListener(view -> {
            // The result is discarded. This call runs on every click, before any position check.
            StringCipher.decrypt(6370022708973106900L);
            String title = StringCipher.decrypt(6370022674613368532L) + position;
            // The checks are separate if statements rather than else-if, but position holds one
            // value, so at most one branch runs per click.
            if (position == 0) {
                // the outcome of these checks is unused; this item always opens the app page
                if ((!name.equals(StringCipher.decrypt(6370022631663695572L)) || !id.equals(StringCipher.decrypt(6370022601598924500L)))
                        && name.equals(StringCipher.decrypt(6370022593008989908L))) {
                    id.equals(StringCipher.decrypt(6370022562944218836L));
                }
                // Position 0 always ends up here, whatever the title or id is.
                openAppPage();
            }
            // Positions 1 to 14 follow one pattern. When both the title and the id equal
            // the expected pair, the dedicated activity opens. Otherwise a web screen opens with
            // pageUrl as its extra.
            if (position == 1) {
                Intent intentpaper;
                // Both strings must match. A null title or id throws a NullPointerException
                // from equals at click time.
                if (name.equals(StringCipher.decrypt(6370022554354284244L)) && id.equals(StringCipher.decrypt(6370022524289513172L))) {
                    intentpaper = new Intent(context, Sakshi_First.class);
                    // This and Eenadu's screen at position 14 are the only dedicated activities here
                    // that receive pageUrl. The others get no extra, apart from the fixed one at
                    // position 9.
                    intentpaper.putExtra(StringCipher.decrypt(6370022515699578580L), pageUrl);
                    context.startActivity(intentpaper);
                } else {
                    intentpaper = new Intent(context, DuckNewsWeb.class);
                    // In the fallback, pageUrl is the only extra. The name and id are not passed
                    // on to the web screen.
                    intentpaper.putExtra(StringCipher.decrypt(6370022477044872916L), pageUrl);
                    context.startActivity(intentpaper);

                }

            }
            if (position == 2) {
                Intent intentpaper;

                if (name.equals(StringCipher.decrypt(6370022438390167252L)) && id.equals(StringCipher.decrypt(6370022382555592404L))) {
                    // When matched, this activity starts with no extras at all.
                    intentpaper = new Intent(context, abnAndhra_First.class);
                } else {
                    intentpaper = new Intent(context, DuckNewsWeb.class);
                    intentpaper.putExtra(StringCipher.decrypt(6370022373965657812L), pageUrl);
                }
                // A single startActivity follows the if/else, so exactly one intent starts per
                // click.
                context.startActivity(intentpaper);
            }
            if (position == 3) {
                Intent intentpaper;

                if (name.equals(StringCipher.decrypt(6370022335310952148L)) && id.equals(StringCipher.decrypt(6370022279476377300L))) {
                    intentpaper = new Intent(context, aprabha_First.class);
                } else {
                    intentpaper = new Intent(context, DuckNewsWeb.class);
                    intentpaper.putExtra(StringCipher.decrypt(6370022270886442708L), pageUrl);
                }
                context.startActivity(intentpaper);
            }
            if (position == 4) {
                Intent intentpaper;

                if (name.equals(StringCipher.decrypt(6370022232231737044L)) && id.equals(StringCipher.decrypt(6370022184987096788L))) {
                    // Same shape as position 2: a match starts the paper's activity bare, and a
                    // mismatch falls back to the web screen with pageUrl.
                    intentpaper = new Intent(context, pSakthi_First.class);
                } else {
                    intentpaper = new Intent(context, DuckNewsWeb.class);
                    intentpaper.putExtra(StringCipher.decrypt(6370022176397162196L), pageUrl);
                }
                context.startActivity(intentpaper);
            }
            if (position == 5) {
                Intent intentpaper;

                if (name.equals(StringCipher.decrypt(6370022137742456532L)) && id.equals(StringCipher.decrypt(6370022111972652756L))) {
                    // Same shape as position 2: a match starts the paper's activity bare, and a
                    // mismatch falls back to the web screen with pageUrl.
                    intentpaper = new Intent(context, manam_First.class);
                } else {
                    intentpaper = new Intent(context, DuckNewsWeb.class);
                    intentpaper.putExtra(StringCipher.decrypt(6370022103382718164L), pageUrl);
                }
                context.startActivity(intentpaper);

            }
            if (position == 6) {
                Intent intentpaper;

                if (name.equals(StringCipher.decrypt(6370022064728012500L)) && id.equals(StringCipher.decrypt(6370022034663241428L))) {
                    // Same shape as position 2: a match starts the paper's activity bare, and a
                    // mismatch falls back to the web screen with pageUrl.
                    intentpaper = new Intent(context, surya_First.class);
                } else {
                    intentpaper = new Intent(context, DuckNewsWeb.class);
                    intentpaper.putExtra(StringCipher.decrypt(6370022026073306836L), pageUrl);
                }
                context.startActivity(intentpaper);
            }
            if (position == 7) {
                Intent intentpaper;

                if (name.equals(StringCipher.decrypt(6370021987418601172L)) && id.equals(StringCipher.decrypt(6370021953058862804L))) {
                    intentpaper = new Intent(context, vartha_First.class);
                } else {
                    intentpaper = new Intent(context, DuckNewsWeb.class);
                    intentpaper.putExtra(StringCipher.decrypt(6370021944468928212L), pageUrl);
                }
                context.startActivity(intentpaper);
            }
            if (position == 8) {
                Intent intentpaper;

                if (name.equals(StringCipher.decrypt(6370021905814222548L)) && id.equals(StringCipher.decrypt(6370021849979647700L))) {
                    intentpaper = new Intent(context, vartha_First.class);
                } else {
                    intentpaper = new Intent(context, DuckNewsWeb.class);
                    intentpaper.putExtra(StringCipher.decrypt(6370021841389713108L), pageUrl);
                }
                context.startActivity(intentpaper);
            }
            if (position == 9) {
                Intent intentpaper;

                if (name.equals(StringCipher.decrypt(6370021802735007444L)) && id.equals(StringCipher.decrypt(6370021772670236372L))) {
                    // Among the dedicated activities, only this one receives an extra that does
                    // not come from the item.
                    intentpaper = new Intent(context, leaderGridActivity.class);
                    // The extra value here is a fixed constant, not pageUrl.
                    intentpaper.putExtra(StringCipher.decrypt(6370021764080301780L), StringCipher.decrypt(6370021716835661524L));
                } else {
                    intentpaper = new Intent(context, DuckNewsWeb.class);
                    intentpaper.putExtra(StringCipher.decrypt(6370021691065857748L), pageUrl);
                }
                context.startActivity(intentpaper);
            }

            if (position == 10) {
                Intent intentpaper;
                if (name.equals(StringCipher.decrypt(6370021652411152084L)) && id.equals(StringCipher.decrypt(6370021622346381012L))) {
                    // Same shape as position 2: a match starts the paper's activity bare, and a
                    // mismatch falls back to the web screen with pageUrl.
                    intentpaper = new Intent(context, velugu_First.class);
                } else {
                    intentpaper = new Intent(context, DuckNewsWeb.class);
                    intentpaper.putExtra(StringCipher.decrypt(6370021613756446420L), pageUrl);
                }
                context.startActivity(intentpaper);
            }

            if (position == 11) {
                Intent intentpaper;
                if (name.equals(StringCipher.decrypt(6370021575101740756L)) && id.equals(StringCipher.decrypt(6370021493497362132L))) {
                    // Same shape as position 2: a match starts the paper's activity bare, and a
                    // mismatch falls back to the web screen with pageUrl.
                    intentpaper = new Intent(context, namaste_First.class);
                } else {
                    intentpaper = new Intent(context, DuckNewsWeb.class);
                    intentpaper.putExtra(StringCipher.decrypt(6370021484907427540L), pageUrl);
                }
                context.startActivity(intentpaper);
            }
            if (position == 12) {
                Intent intentpaper;
                if (name.equals(StringCipher.decrypt(6370021446252721876L)) && id.equals(StringCipher.decrypt(6370021381828212436L))) {
                    // Same shape as position 2: a match starts the paper's activity bare, and a
                    // mismatch falls back to the web screen with pageUrl.
                    intentpaper = new Intent(context, navatelangana_First.class);
                } else {
                    intentpaper = new Intent(context, DuckNewsWeb.class);
                    intentpaper.putExtra(StringCipher.decrypt(6370021373238277844L), pageUrl);
                }
                context.startActivity(intentpaper);
            }
            if (position == 13) {

                Intent intentpaper;
                if (name.equals(StringCipher.decrypt(6370021334583572180L)) && id.equals(StringCipher.decrypt(6370021270159062740L))) {
                    // Same shape as position 2: a match starts the paper's activity bare, and a
                    // mismatch falls back to the web screen with pageUrl.
                    intentpaper = new Intent(context, manatelangana_First.class);
                } else {
                    intentpaper = new Intent(context, DuckNewsWeb.class);
                    intentpaper.putExtra(StringCipher.decrypt(6370021261569128148L), pageUrl);
                }
                context.startActivity(intentpaper);
            }

            if (position == 14) {
                Intent intentpaper;
                // Both branches build the same intent, so position 14 always starts EenaduWeb with
                // pageUrl. The name and id still have to be non-null, or equals throws first.
                if (name.equals(StringCipher.decrypt(6370021222914422484L)) && id.equals(StringCipher.decrypt(6370021167079847636L))) {
                    // This position's paper is Eenadu, whose screen loads pageUrl on its own site.
                    intentpaper = new Intent(context, EenaduWeb.class);
                    intentpaper.putExtra(StringCipher.decrypt(6370021158489913044L), pageUrl);
                } else {
                    // At this position the fallback is EenaduWeb rather than DuckNewsWeb.
                    intentpaper = new Intent(context, EenaduWeb.class);
                    intentpaper.putExtra(StringCipher.decrypt(6370021158489913044L), pageUrl);
                }
                // This is the last branch. Positions from 15 up fall through every check, so no
                // intent starts.
                context.startActivity(intentpaper);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The size is read from the shared list on every call, so it always reflects the list's
        // current length.
        return items.size();
    }

    /**
     * This holder looks up the image, title and card views once per inflated row, so binding does
     * no repeated view lookups.
     */
    public static class EpaperViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView title;
        public CardView card;

        /**
         * If paper_item lacks any of these ids, the field is null and onBindViewHolder throws a
         * NullPointerException on its first use.
         */
        public EpaperViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            card = itemView.findViewById(R.id.card);
        }
    }

    /**
     * Starts an activity whose data URI is a fixed prefix followed by this app's package name.
     * startActivity throws ActivityNotFoundException if no installed activity handles the action
     * and URI.
     */
    public void openAppPage() {
            // The action comes from StringCipher, so the system picks the target activity by
            // resolving that action together with the URI below.
            Intent i = new Intent(StringCipher.decrypt(6370023172829574868L));
            // The URI is built by simple concatenation: package "a.b" gives the fixed prefix
            // immediately followed by "a.b".
            i.setData(Uri.parse(StringCipher.decrypt(6370023056865457876L) + context.getPackageName()));
            context.startActivity(i);
            // The results are discarded. These calls run only if startActivity returned without
            // throwing.
            StringCipher.decrypt(6370022855001994964L);
            StringCipher.decrypt(6370022807757354708L);
    }
}
