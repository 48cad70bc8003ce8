/*
 * Tests ChannelFragment, the Live TV tab, hosted in a bare AppCompatActivity. Remote Config
 * defaults supply the channel JSON. System properties supply the field names, the player's extra
 * names, the watch-to-embed link rewrite and the logo prefix that the tab uses. Logo requests go
 * to a MockWebServer that answers 404, so only their paths are checked. The tests cover rows of
 * three, logo paths, the player Intent built from a tap, that a view recreated by detach and
 * attach lists each channel once, and that with no channel JSON the grid stays empty and the
 * progress image is hidden.
 */
package com.online.telugunewspapers.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.online.telugunewspapers.Loopers;
import com.online.telugunewspapers.R;
import com.online.telugunewspapers.ifaces.YouTubeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.news.ui.channel.ChannelFragment;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The Live TV tab: channels from Remote Config, three to a row, logos from the server, tap -> player. */
@RunWith(RobolectricTestRunner.class)
public class LiveTvTest {
    /**
     * A new server for each test instance; setUp starts it and tearDown shuts it down.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // Every path gets a 404: the requests are still recorded, and no logo ever loads.
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(404);
            }
        });
        // Clears defaults left by earlier tests, so a test that sets none, such as
        // failedFetchLeavesEmptyGridAndHidesProgress, finds no channel JSON.
        FirebaseRemoteConfig.getInstance().reset();
        System.setProperty("6370009016617367252", "live_channels");
        System.setProperty("6370008947897890516", "name");
        System.setProperty("6370008892063315668", "link");
        System.setProperty("6370008874883446484", "id");
        System.setProperty("6370008763214296788", "id");
        // The same prefix goes under three properties, so whichever one the cards read, the logo
        // requests land on this server under /logo/.
        String logos = server.url("/logo/").toString();
        System.setProperty("6370018568624633556", logos);
        System.setProperty("6370018564329666260", logos);
        System.setProperty("6370018560034698964", logos);
        // the player's extras and the link rewrite of the second card
        System.setProperty("6370018259386988244", "video_id");
        System.setProperty("6370018242207119060", "id");
        System.setProperty("6370018220732282580", "title");
        System.setProperty("6370018199257446100", "link");
        System.setProperty("6370018164897707732", "type");
        System.setProperty("6370018096178230996", "live");
        System.setProperty("6370019174215022292", "watch");
        System.setProperty("6370019152740185812", "embed");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * commitNow runs the fragment's view creation at once, and idling the main looper runs any
     * posted loading before the caller asserts.
     */
    private static ChannelFragment startTab() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ChannelFragment fragment = new ChannelFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /**
     * A RecyclerView creates no holders until it is measured and laid out; without this,
     * findViewHolderForAdapterPosition returns null and the itemView access throws.
     */
    private static View row(ChannelFragment fragment, int position) {
        RecyclerView list = fragment.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void channelsFillRowsOfThreeAndTapOpensPlayer() throws Exception {
        // Four channels, with the second link starting with "watch" to exercise the rewrite. At
        // three per row, row 0 holds TV1 to TV3 and row 1 holds only TV4.
        String json = "[{\"name\":\"TV1\",\"link\":\"l1\",\"id\":\"v1\"},{\"name\":\"TV2\",\"link\":\"watch-l2\",\"id\":\"v2\"},"
                + "{\"name\":\"TV3\",\"link\":\"l3\",\"id\":\"v3\"},{\"name\":\"TV4\",\"link\":\"l4\",\"id\":\"v4\"}]";
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("live_channels", json));

        ChannelFragment fragment = startTab();

        assertEquals(4, fragment.items.size());
        // Two adapter rows, because four channels at three per row round up to 2.
        assertEquals(2, fragment.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, fragment.progressImage.getVisibility());
        View second = row(fragment, 1);
        assertEquals("TV4", ((TextView) second.findViewById(R.id.channel_name1)).getText().toString());
        // TV4 is alone in row 1, so that row's second slot is hidden.
        assertEquals(View.INVISIBLE, second.findViewById(R.id.channel_card2).getVisibility());
        View first = row(fragment, 0);
        // TV2 is the middle card of row 0.
        assertEquals("TV2", ((TextView) first.findViewById(R.id.channel_name2)).getText().toString());

        // each logo is asked for at the prefix + the channel's link
        Loopers.idleUntil(() -> server.getRequestCount() >= 4);
        java.util.Set<String> paths = new java.util.HashSet<>();
        for (int i = 0; i < 4; i++) {
            // The one-second timeout makes takeRequest return null instead of blocking, and
            // assertNotNull then reports the missing request.
            RecordedRequest r = server.takeRequest(1, TimeUnit.SECONDS);
            assertNotNull(r);
            paths.add(r.getPath());
        }
        assertTrue(paths.toString(), paths.containsAll(java.util.Arrays.asList("/logo/l1", "/logo/watch-l2", "/logo/l3", "/logo/l4")));

        // Taps TV2's card, which sits in the second slot of row 0.
        first.findViewById(R.id.channel_card2).performClick();
        Intent started = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(YouTubeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("v2", started.getStringExtra("video_id"));
        assertEquals("v2", started.getStringExtra("id"));
        assertEquals("TV2", started.getStringExtra("title"));
        // The stored link "watch-l2" comes out as "embed-l2" through the rewrite configured in
        // setUp.
        assertEquals("embed-l2", started.getStringExtra("link"));
        assertEquals("live", started.getStringExtra("type"));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void recreatedViewListsEachChannelOnce() {
        // A single channel, so any duplication after the view is recreated shows up as a count
        // above 1.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("live_channels", "[{\"name\":\"TV1\",\"link\":\"l1\",\"id\":\"v1\"}]"));
        ChannelFragment fragment = startTab();
        // Detaching and then attaching destroys and rebuilds the fragment's view, which reruns
        // view setup on the same fragment and the same items list.
        fragment.getParentFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.getParentFragmentManager().beginTransaction().attach(fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fragment.items.size());
    }

    @Test
    public void failedFetchLeavesEmptyGridAndHidesProgress() {
        // No defaults are set after reset, so the tab finds no channel JSON.
        ChannelFragment fragment = startTab();

        assertEquals(0, fragment.recyclerView.getAdapter().getItemCount());
        // The progress image must be hidden on this path too, not only after a successful load.
        assertEquals(View.GONE, fragment.progressImage.getVisibility());
    }
}
