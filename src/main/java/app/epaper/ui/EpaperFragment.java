/*
 * Shows a grid of e-paper entries whose list comes from Firebase Remote Config, with a banner ad
 * below it. onCreateView inflates the layout, starts a loading placeholder, binds a grid adapter
 * over the shared items list, starts a config fetch and requests the banner. When the fetch
 * completes, onFetchComplete activates the fetched values, sets the like text and calls
 * loadEpapers. loadEpapers parses a JSON array from a config string into EpaperItem objects and
 * reattaches an adapter. The progress view is hidden after either fetch outcome.
 */
package app.epaper.ui;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.online.telugunewspapers.Options;
import com.online.telugunewspapers.R;
import ads.banner.LoaderHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.strings.codec.StringDecoder;

public class EpaperFragment extends Fragment {

  /**
   * Every adapter this fragment creates wraps this same list, and loadEpapers clears and refills
   * it in place, so the reference itself never changes.
   */
  public final List<EpaperItem> items = new ArrayList<>();
  public FirebaseRemoteConfig remoteConfig;
  public EpaperAdapter adapter;
  public RecyclerView recyclerView;
  public RecyclerView.LayoutManager layoutManager;
  public AdView adView;
  public ImageView progressMain;
  public Options options;
  public TextView likeText;




    static {
        StringDecoder.decode(6370020170647434964L);
    }


    /**
     * Runs on the fetch task's completion. On success, activate is called before any config string
     * is read through Options. The value read on the next line is not kept.
     */
    private void onFetchComplete(Task<Void> task) {


        if (task.isSuccessful()) {
            options.remoteConfig.activate();
            options.remoteConfig.getString(StringDecoder.decode(6370020303791421140L));


            String likeTextToast = options.remoteConfig.getString(StringDecoder.decode(6370020256546780884L));
            likeText.setText(likeTextToast);
            // The text stays in the view but is not displayed.
            likeText.setVisibility(View.GONE);
            loadEpapers();
        } else {
            StringDecoder.decode(6370020213597107924L);
            StringDecoder.decode(6370020196417238740L);
            LoaderHelper.hideView(progressMain);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
            {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(getActivity(), StringDecoder.decode(6370020647388804820L), Toast.LENGTH_LONG).show();
                } else {




                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{StringDecoder.decode(6370020561489458900L)},
                            1);
                    Toast.makeText(getActivity(), StringDecoder.decode(6370020381100832468L), Toast.LENGTH_LONG).show();
                }

                break;
            }


        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = inflater.inflate(R.layout.epaper_fragment, container, false);
        adView = (AdView) view.findViewById(R.id.adview_pdfbanner);
        progressMain = view.findViewById(R.id.progress_main);
        likeText = (TextView) view.findViewById(R.id.liketext);
        LoaderHelper.showPlaceholder(progressMain, getActivity());
        recyclerView = view.findViewById(R.id.channel_recycler_view);

        // The grid has two columns in portrait and five in any other orientation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            layoutManager = new GridLayoutManager(getContext(), 2);
        else
            layoutManager = new GridLayoutManager(getContext(), 5);

        recyclerView.setLayoutManager(layoutManager);
        // The adapter is bound to the still-empty list so the grid exists before the fetch
        // finishes; loadEpapers later replaces it.
        adapter = new EpaperAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);
        progressMain = view.findViewById(R.id.progress_main);

        remoteConfig = FirebaseRemoteConfig.getInstance();
        // The minimum fetch interval is 4 hours, which is 14400 seconds. Cached values younger
        // than that are reused instead of being fetched again.
        Task<Void> fetchTask = remoteConfig.fetch(TimeUnit.HOURS.toSeconds(4));
        options = Options.getInstance();

        // Items are loaded only from this callback, and only when the fetch task succeeds; a failed
        // fetch hides the indicator and leaves the grid empty.
        fetchTask.addOnCompleteListener(this::onFetchComplete);
        // The banner request starts right away and does not wait for the config fetch.
        loadBannerAd();
        return view;
    }



    /**
     * Builds a default AdRequest and loads it into the banner view. Every listener callback is
     * empty, so ad events have no effect on the fragment.
     */
    public final void loadBannerAd() {

        final AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdClosed() {

            }
        });

    }

    /**
     * Each array element must supply four string keys, read in constructor order: id, name,
     * paperIcon and location. If the text is not a JSON array, the exception comes before clear,
     * so the previous items remain. A missing key at element 3 stops the loop with elements 0 to 2
     * kept.
     */
    public final void loadEpapers() {
        String json = options.remoteConfig.getString(StringDecoder.decode(6370020870727104212L));
        try {
            JSONArray papers = new org.json.JSONArray(json);
            items.clear();
            for (int i = 0; i < papers.length(); i++) {
                JSONObject jsonpart = papers.getJSONObject(i);
                EpaperItem item = new EpaperItem(jsonpart.getString(StringDecoder.decode(6370020806302594772L)), jsonpart.getString(StringDecoder.decode(6370020784827758292L)), jsonpart.getString(StringDecoder.decode(6370020733288150740L)),jsonpart.getString(StringDecoder.decode(6370020686043510484L)));
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A fresh adapter over the same list is attached instead of notifying the old one. The
        // progress view is then hidden whether parsing succeeded or not.
        adapter = new EpaperAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);
        LoaderHelper.hideView(progressMain);

    }
}
