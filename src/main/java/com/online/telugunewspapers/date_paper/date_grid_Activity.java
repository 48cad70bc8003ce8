/*
 * Shows a two-column grid of news items for one paper, covering a chosen recent span of 7, 30 or
 * 90 days. onCreate reads the paper's title and id from the launching intent and sets up an
 * adapter over the shared items and names lists. It wires the three buttons to requestPapers,
 * starts a seven-day request and loads a banner. requestPapers puts the id and day count into a
 * URL and fetches it over a certificate-pinned OkHttp client. Its callback refills both lists and
 * hides the progress image. The callback uses adapter and recyclerView, so onCreate assigns both
 * before its first request.
 */
package com.online.telugunewspapers.date_paper;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.online.telugunewspapers.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import lib.core.util.Decoder;
import ads.banner.LoaderHelper;

import app.core.util.AdManager;

import app.news.common.model.NewsItem;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import androidx.appcompat.app.AppCompatActivity;
import app.news.list.DuckyVerticalAdapter;

public class date_grid_Activity extends  AppCompatActivity {

    /**
     * Parallel lists handed to the adapter: each parsed entry adds one element to each, so
     * names.get(i) belongs to items.get(i).
     */
    public List<NewsItem> items = new ArrayList<>();
    public List<String> names = new ArrayList<>();
    public RecyclerView recyclerView;
    public DuckyVerticalAdapter adapter;
    public TextView titleView;
    public Button sevenDayButton;
    public Button thirtyDayButton;
    public Button ninetyDayButton;

    public ImageView progressImage;
    public String paperTitle;
    /**
     * Holds only a placeholder until onCreate overwrites it from the intent, which happens before
     * any request is sent.
     */
    public String paperId = Decoder.decode(6370028129221834452L);

    static {
        // Decoded once when the class is loaded; the result is not kept
        Decoder.decode(6370026432709752532L);
    }

    /**
     * Builds the request for the last days days and hands parsing to the listener below; it
     * returns at once, and the lists change later on the callback.
     */
    public final void requestPapers(int days) {
        // The id replaces a marker in the URL template and the day count is appended as decimal
        // text, so for days = 30 the URL ends in the characters 30.
        String apiurl = Decoder.decode(6370027927358371540L).replace(Decoder.decode(6370027549401249492L), paperId) + days;
        // Connections to the listed hosts fail unless the server chain matches a pin. Such
        // failures reach onError, which hides the progress image and says so.
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add(Decoder.decode(6370027540811314900L), Decoder.decode(6370027480681772756L))
                .add(Decoder.decode(6370027257343473364L), Decoder.decode(6370027197213931220L))
                .add(Decoder.decode(6370026973875631828L), Decoder.decode(6370026913746089684L))
                .build();

        // Each of connect, read and write may wait up to 120 seconds, so a stalled server can
        // delay onError by minutes.
        OkHttpClient myOkHttpClient = new OkHttpClient()
                .newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .certificatePinner(certificatePinner)
                .build();

        // Runs on every call, so each button press re-initializes the networking library with a
        // freshly built client.
        AndroidNetworking.initialize(this, myOkHttpClient);

        AndroidNetworking.get(apiurl)
                .setOkHttpClient(myOkHttpClient)  // passing a custom client
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    // Parses the response into NewsItem objects and shows them, then hides the
                    // progress image.
                    @Override
                    public void onResponse(JSONObject response) {
                        String TAG = Decoder.decode(6370028833596470996L);
                        String url = Decoder.decode(6370028786351830740L) + response;
                        try {
                            // A missing key or a non-array value throws JSONException; the catch
                            // below only prints it, so the progress image stays visible in that
                            // case.
                            JSONArray paperArray = response.getJSONArray(Decoder.decode(6370028730517255892L));
                            // Each response replaces the list, so two requests in flight do not
                            // add their entries together.
                            items.clear();
                            names.clear();
                            adapter.notifyDataSetChanged();
                            // An empty list gets one toast; otherwise every entry is shown.
                            if (paperArray.length() == 0) {
                                Toast.makeText(date_grid_Activity.this, Decoder.decode(6370028215121180372L),
                                        Toast.LENGTH_SHORT).show();
                            }

                            for (int i = 0; i < paperArray.length(); i++) {
                                JSONObject paper = paperArray.getJSONObject(i);
                                // Reads six string fields by key with getString, which throws if
                                // any is absent. Entries added before the bad one stay in the
                                // lists.
                                NewsItem newsItem = new NewsItem(
                                        paper.getString(Decoder.decode(6370028709042419412L)),
                                        paper.getString(Decoder.decode(6370028666092746452L)),
                                        paper.getString(Decoder.decode(6370028627438040788L)),
                                        paper.getString(Decoder.decode(6370028584488367828L)),
                                        paper.getString(Decoder.decode(6370028563013531348L)),
                                        paper.getString(Decoder.decode(6370028541538694868L))
                                );

                                items.add(newsItem);
                                // Adds the same decoded label for every entry, which keeps names
                                // exactly as long as items.
                                names.add(Decoder.decode(6370028489999087316L));
                                adapter = new DuckyVerticalAdapter(date_grid_Activity.this, items, names);
                                // Initialize and set data to the RecyclerView here
                                recyclerView.setAdapter(adapter);
                            }

                            // Reached only after the whole array parsed without an exception; an
                            // empty array also reaches it, after its toast.
                            LoaderHelper.hideView(progressImage);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    // Covers network, HTTP and certificate-pin failures alike; the progress image
                    // is hidden and a message shown, and the lists keep whatever they held.
                    @Override
                    public void onError(ANError error) {
                        LoaderHelper.hideView(progressImage);
                        Toast.makeText(date_grid_Activity.this, R.string.papers_load_failed, Toast.LENGTH_SHORT).show();
                    }
                });
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String TAG = Decoder.decode(6370028124926867156L) + getIntent().getStringExtra(Decoder.decode(6370028120631899860L));
        // getStringExtra gives null when the extra is missing, and Java string concatenation then
        // appends the text null to the prefix.
        paperTitle = Decoder.decode(6370028073387259604L) + getIntent().getStringExtra(Decoder.decode(6370028069092292308L));
        // Overwrites the field default; requestPapers reads this value when it builds the URL.
        paperId = Decoder.decode(6370028043322488532L) + getIntent().getStringExtra(Decoder.decode(6370028039027521236L));
        int position = getIntent().getIntExtra(Decoder.decode(6370027991782880980L), 0);

        // Must run before the findViewById calls below, which look up views in this layout.
        setContentView(R.layout.date_news_leader);

        titleView = findViewById(R.id.title);
        titleView.setText(paperTitle);

        progressImage = findViewById(R.id.progress_main);

        // Each button is bound below to one span: sevenDayButton to 7, thirtyDayButton to 30,
        // ninetyDayButton to 90 days.
        sevenDayButton = findViewById(R.id.date_paper0);
        thirtyDayButton = findViewById(R.id.date_paper1);
        ninetyDayButton = findViewById(R.id.date_paper2);


        ninetyDayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is asynchronous, so the clear below runs before the response, which
                // replaces the list; the adapter is told so that the grid empties at once.
                requestPapers(90);
                items.clear();
                adapter.notifyDataSetChanged();

                Toast.makeText(date_grid_Activity.this, Decoder.decode(6370028928085751508L), Toast.LENGTH_SHORT).show();
            }
        });
        thirtyDayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPapers(30);
                items.clear();
                adapter.notifyDataSetChanged();

                Toast.makeText(date_grid_Activity.this, Decoder.decode(6370029022575032020L), Toast.LENGTH_SHORT).show();
            }
        });
        sevenDayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPapers(7);
                items.clear();
                adapter.notifyDataSetChanged();

                Toast.makeText(date_grid_Activity.this, Decoder.decode(6370029112769345236L), Toast.LENGTH_SHORT).show();
            }
        });

        // Shown before the first request; the response or error callback hides it again.
        LoaderHelper.showPlaceholder(progressImage, this);

        recyclerView = findViewById(R.id.vertical_recyclerview);

        // Starts over the still-empty lists, so the first response fills an adapter already
        // attached to the view.
        adapter = new DuckyVerticalAdapter(this, items,names);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Lays out two items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);

        // Matches the seven-day button, so the first screen shows the same data as pressing it.
        int initialDays = 7;
        requestPapers(initialDays);

        // Created after the request has started, so the banner loads while the paper list is being
        // fetched.
        AdManager adManager = new AdManager(this);
        adManager.loadBanner();
    }


    /**
     * Lifecycle callbacks only delegate to the superclass; nothing is saved, paused or released
     * here.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
