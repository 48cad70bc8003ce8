/*
 * Shows a vertical list of channels read from a Firebase Remote Config value. onCreateView
 * inflates the layout, shows a placeholder, binds an adapter to the shared items list and starts a
 * config fetch. When the fetch completes, onConfigFetched activates the config and calls
 * loadChannels, which parses the JSON array into ChannelItem rows, rebinds a new adapter and hides
 * the progress image.
 */
package app.news.ui.channel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.online.telugunewspapers.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import codec.strings.runtime.StringDecoder;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.online.telugunewspapers.Options;
import ads.banner.LoaderHelper;
import app.channel.ChannelAdapter;

public class ChannelFragment extends Fragment {

    /**
     * The same list instance backs every adapter created here, and loadChannels clears and refills
     * it in place.
     */
    public List<ChannelItem> items = new ArrayList<>();
    public RecyclerView recyclerView;
    public FirebaseRemoteConfig remoteConfig;
    public Options settingsReader;
    public ImageView progressImage;
    public ChannelAdapter channelAdapter;
    public RecyclerView.LayoutManager layoutManager;

    static {
        StringDecoder.decode(6370008681609918164L);
    }

    // Activates the fetched configuration and fills the list once the fetch succeeded.
    private void onConfigFetched(Task<Void> fetchResult) {
        // Only a successful fetch activates the config and loads the list; on failure the list
        // stays empty and the progress image is hidden.
        if (fetchResult.isSuccessful()) {
            settingsReader.remoteConfig.activate();
            loadChannels();
        } else {
            StringDecoder.decode(6370008724559591124L);
            StringDecoder.decode(6370008707379721940L);
            LoaderHelper.hideView(progressImage);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.you_main, container, false);

        // The assignment inside the argument sets progressImage before the placeholder is shown on
        // it.
        LoaderHelper.showPlaceholder(progressImage = view.findViewById(R.id.progress_main), getActivity());
        recyclerView = view.findViewById(R.id.channel_recycler_view);
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        channelAdapter = new ChannelAdapter(getActivity(), items);
        recyclerView.setAdapter(channelAdapter);

        progressImage = view.findViewById(R.id.progress_main);
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // The argument is 4 × 3600 = 14400 seconds, so cached values younger than four hours are
        // reused instead of being fetched from the server.
        Task<Void> fetchResult = remoteConfig.fetch(TimeUnit.HOURS.toSeconds(4));

        // settingsReader must be set before the listener runs, because onConfigFetched and
        // loadChannels read settingsReader.remoteConfig.
        settingsReader = Options.getInstance();

        // The listener runs on completion whether the fetch succeeded or failed.
        fetchResult.addOnCompleteListener(this::onConfigFetched);

        return view;
    }


    /**
     * Each array element must hold all three keys; a bad element throws and ends the loop, keeping
     * the items added so far. The list is cleared first, so a repeat call shows each row once.
     */
    public final void loadChannels() {
        String responseBody = settingsReader.remoteConfig.getString(StringDecoder.decode(6370009016617367252L));
        try {
            JSONArray jsonary = new JSONArray(responseBody);
            // Clearing comes after the array parses, so a value that is not a JSON array leaves
            // the earlier rows in place.
            items.clear();
            for (int i = 0; i < jsonary.length(); i++) {
                JSONObject jsonobj = jsonary.getJSONObject(i);
                // Constructor arguments are passed in title, link, id order, matching ChannelItem.
                ChannelItem channelItem = new ChannelItem(jsonobj.getString(StringDecoder.decode(6370008947897890516L)),
                        jsonobj.getString(StringDecoder.decode(6370008892063315668L)),
                        jsonobj.getString(StringDecoder.decode(6370008874883446484L)));

                StringDecoder.decode(6370008836228740820L);
                String joinedValue = StringDecoder.decode(6370008801869002452L) + jsonobj.getString(StringDecoder.decode(6370008763214296788L));
                items.add(channelItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A fresh adapter is bound on every load rather than notifying the existing one.
        channelAdapter = new ChannelAdapter(getActivity(), items);
        recyclerView.setAdapter(channelAdapter);

        // The progress image is hidden even when parsing threw, so the screen never stays in a
        // loading state.
        LoaderHelper.hideView(progressImage);

    }
}
