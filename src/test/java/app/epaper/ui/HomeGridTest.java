/*
 * Robolectric tests for the home tab of EntryActivity. Each test puts a paper list into the
 * Firebase Remote Config defaults as JSON, starts the activity with defaultFragmentToLoad set to
 * 0, and drains the main looper. It then checks the grid's size, its rows, or the intent that a
 * tap starts. System properties named by numbers are set through prop and recorded in keys, so
 * tearDown can clear them along with the Remote Config state.
 */
package app.epaper.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.online.telugunewspapers.R;
import com.online.telugunewspapers.activity.DuckNewsWeb;
import com.online.telugunewspapers.activity.EntryActivity;
import com.online.telugunewspapers.enaadu.EenaduWeb;
import com.online.telugunewspapers.leader.leaderGridActivity;
import com.online.telugunewspapers.sakshi.Sakshi_First;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The Home tab of the main screen: the paper grid from Remote Config and the screen each tap opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeGridTest {

    /**
     * Holds every property name set through prop, including those set inside tests, so tearDown
     * clears all of them.
     */
    private final List<String> keys = new ArrayList<>();
    private EntryActivity activity;

    private void prop(String key, String value) {
        keys.add(key);
        System.setProperty(key, value);
    }

    @Before
    public void setUp() {
        // Remote Config key of the paper list and its JSON field names
        prop("6370020870727104212", "papers");
        prop("6370020806302594772", "id");
        prop("6370020784827758292", "name");
        prop("6370020733288150740", "icon");
        prop("6370020686043510484", "url");
    }

    @After
    public void tearDown() {
        // Reset drops the defaults set by openHome, so the next test starts with none.
        FirebaseRemoteConfig.getInstance().reset();
        keys.forEach(System::clearProperty);
    }

    private static JSONObject paper(String id, String name) throws Exception {
        // Every paper has an empty icon and a url ending in its id, so a started intent's url
        // shows which paper it came from.
        return new JSONObject().put("id", id).put("name", name).put("icon", "").put("url", "http://127.0.0.1/" + id);
    }

    private RecyclerView openHome(JSONArray papers) {
        // With null no defaults are set, so any defaults already present stay in force; the last
        // test relies on this.
        if (papers != null) {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("papers", papers.toString()));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntryActivity.class).putExtra("defaultFragmentToLoad", 0);
        activity = Robolectric.buildActivity(EntryActivity.class, intent).setup().get();
        // Draining the main looper lets queued work, such as the Remote Config result, reach the
        // grid before the grid is returned.
        ShadowLooper.idleMainLooper();
        return activity.findViewById(R.id.channel_recycler_view);
    }

    private View row(RecyclerView grid, int position) {
        // Scrolling alone does not create holders; the explicit measure and layout at a fixed size
        // do, so the holder for the position can be found.
        grid.scrollToPosition(position);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private Intent tap(RecyclerView grid, int position) {
        row(grid, position).performClick();
        // Returns the next intent the activity started, or null if the click started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void gridFillsFromRemoteConfig() throws Exception {
        RecyclerView grid = openHome(new JSONArray().put(paper("sakshi", "Sakshi")).put(paper("abn", "Andhra Jyothy")));
        assertEquals(2, grid.getAdapter().getItemCount());
        // The placeholder text is hidden once the grid has papers.
        assertEquals(View.GONE, activity.findViewById(R.id.liketext).getVisibility());
        TextView second = row(grid, 1).findViewById(R.id.title);
        assertEquals("Andhra Jyothy", second.getText().toString());
    }

    @Test
    public void recreatedViewListsEachPaperOnce() throws Exception {
        openHome(new JSONArray().put(paper("sakshi", "Sakshi")).put(paper("abn", "Andhra Jyothy")));
        // Detach then attach recreates the home fragment's view while keeping the fragment, which
        // is the case where refilling the list could add duplicates.
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        activity.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        ShadowLooper.idleMainLooper();
        // A count of two, not four, shows that the second view did not append to the list from the
        // first.
        assertEquals(2, ((RecyclerView) home.getView().findViewById(R.id.channel_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void tapOpensPaperScreenByPosition() throws Exception {
        prop("6370022554354284244", "Sakshi");       // position 1: the title and id that open Sakshi's screen
        prop("6370022524289513172", "sakshi");
        prop("6370022515699578580", "pageUrl");
        prop("6370021802735007444", "Leader");       // position 9: Leader's grid with its fixed extra
        prop("6370021772670236372", "leader");
        prop("6370021764080301780", "paper");
        prop("6370021716835661524", "leader");
        prop("6370022373965657812", "webUrl");       // position 2 fallback extra
        prop("6370021158489913044", "webUrl14");     // position 14 fallback extra
        // Fifteen papers fill positions 0 to 14, and the ids at positions 1 and 9 are chosen to
        // match the properties set above.
        JSONArray papers = new JSONArray();
        for (int i = 0; i < 15; i++) {
            papers.put(i == 1 ? paper("sakshi", "Sakshi") : i == 9 ? paper("leader", "Leader") : paper("p" + i, "Paper " + i));
        }
        RecyclerView grid = openHome(papers);

        // Each tap reads the next started intent in turn, so the taps must stay in this order with
        // one intent each.
        Intent sakshi = tap(grid, 1);
        assertEquals(Sakshi_First.class.getName(), sakshi.getComponent().getClassName());
        assertEquals("http://127.0.0.1/sakshi", sakshi.getStringExtra("pageUrl"));
        // Position 2 has no title or id set for it, so it takes the fallback web screen with its
        // paper's url.
        Intent web = tap(grid, 2);
        assertEquals(DuckNewsWeb.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/p2", web.getStringExtra("webUrl"));
        Intent leader = tap(grid, 9);
        assertEquals(leaderGridActivity.class.getName(), leader.getComponent().getClassName());
        assertEquals("leader", leader.getStringExtra("paper"));
        // Position 14 reaches its web screen here even though no title or id is set for it.
        Intent eenadu = tap(grid, 14);
        assertEquals(EenaduWeb.class.getName(), eenadu.getComponent().getClassName());
        assertEquals("http://127.0.0.1/p14", eenadu.getStringExtra("webUrl14"));
    }

    @Test
    public void matchedPositionFourteenOpensEenaduWithItsPage() throws Exception {
        prop("6370021222914422484", "Paper 14");     // position 14: the title and id of its paper
        prop("6370021167079847636", "p14");
        prop("6370021158489913044", "webUrl14");
        JSONArray papers = new JSONArray();
        for (int i = 0; i < 15; i++) {
            papers.put(paper("p" + i, "Paper " + i));
        }
        // Unlike the previous test, the title and id set for position 14 match its paper, and the
        // result is the same screen and extra.
        Intent eenadu = tap(openHome(papers), 14);
        assertEquals(EenaduWeb.class.getName(), eenadu.getComponent().getClassName());
        assertEquals("http://127.0.0.1/p14", eenadu.getStringExtra("webUrl14"));
    }

    @Test
    public void failedOrEmptyFetchLeavesEmptyGrid() {
        // no values: the fetch fails, the grid stays empty and the indicator is hidden
        assertEquals(0, openHome(null).getAdapter().getItemCount());
        EpaperFragment home = (EpaperFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals(View.GONE, home.progressMain.getVisibility());
        // an empty list, then a value that is no JSON list: the grid stays empty
        assertEquals(0, openHome(new JSONArray()).getAdapter().getItemCount());
        // The bad value is set as a default first, and openHome with null then leaves it in place.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("papers", "not json"));
        assertEquals(0, openHome(null).getAdapter().getItemCount());
    }
}
