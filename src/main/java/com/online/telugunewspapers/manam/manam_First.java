/*
 * Shows news in a vertical list fetched once from a remote JSON endpoint when the activity is
 * created. onCreate binds the views, shows a loading image and attaches an adapter over three
 * empty shared lists, then calls loadNews. loadNews builds a certificate-pinned OkHttp client and
 * sends one GET; the response callback fills the shared lists channel by channel and rebinds the
 * adapter. The loading image is hidden after a successful parse, a JSON error or a network error.
 */
package com.online.telugunewspapers.manam;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.online.telugunewspapers.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.OkHttpClient;

import app.news.common.adapter4.MasterNewsAdapter;
import app.news.model.DuckyItem;
import app.news.model.NewsItem;
import ads.banner.LoaderHelper;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.common.ANRequest;

import androidx.appcompat.app.AppCompatActivity;

import strings.runtime.core.StringDecoder;

public class manam_First extends AppCompatActivity {
    public ImageView progressImage;
    public RecyclerView recyclerView;
    public MasterNewsAdapter adapter;
    /**
     * Parallel lists shared by reference with every MasterNewsAdapter built here. Each channel
     * adds one entry to items, and one entry to sections when it has either the direct or the
     * sectioned news key. titles is flat across all channels, one entry per section object.
     */
    public final List<List<NewsItem>> sections = new ArrayList<>();
    public final List<DuckyItem> items = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    static {
        // Runs once when the class is loaded; the returned string is not kept.
        StringDecoder.decode(6369997785277888212L);
    }


    /**
     * These four lifecycle overrides only delegate to the superclass and add no behaviour.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public final void loadNews() {
        String url = StringDecoder.decode(6369999022228469460L);

        // Three host and pin pairs. A connection to a listed host fails unless its certificate
        // chain matches a pin given for that host. Hosts that are not listed are not pinned.
        CertificatePinner.Builder pinnerBuilder = new CertificatePinner.Builder();
        pinnerBuilder.add(StringDecoder.decode(6369998635681412820L), StringDecoder.decode(6369998575551870676L));
        pinnerBuilder.add(StringDecoder.decode(6369998352213571284L), StringDecoder.decode(6369998292084029140L));
        pinnerBuilder.add(StringDecoder.decode(6369998068745729748L), StringDecoder.decode(6369998008616187604L));
        
        CertificatePinner pinner = pinnerBuilder.build();
        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
        // Connect, read and write timeouts are each 120 seconds.
        clientBuilder.connectTimeout(120, TimeUnit.SECONDS);
        clientBuilder.readTimeout(120, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(120, TimeUnit.SECONDS);
        clientBuilder.certificatePinner(pinner); // Set the CertificatePinner on the client
        OkHttpClient client = clientBuilder.build();

        // Re-initialises the networking library with this client on every call. The request below
        // is also given the same client explicitly.
        AndroidNetworking.initialize(this, client);
        ANRequest.GetRequestBuilder requestBuilder = AndroidNetworking.get(url);
        requestBuilder.setOkHttpClient(client);
        requestBuilder.setPriority(Priority.MEDIUM);
        requestBuilder.build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // If this key is missing, getJSONArray throws. The catch below then hides the
                    // loader, and nothing new is added to the lists.
                    JSONArray channels = response.getJSONArray(StringDecoder.decode(6370000053020620500L));

                    for (int c = 0; c < channels.length(); c++) {
                        // A fresh list for each channel, so each entry in sections belongs to
                        // exactly one channel.
                        List<NewsItem> itemList = new ArrayList<>();
                        JSONObject channelObject = channels.getJSONObject(c);
                        DuckyItem channel = new DuckyItem(
                                channelObject.getString(StringDecoder.decode(6370000031545784020L)),
                                channelObject.getString(StringDecoder.decode(6369999984301143764L))
                        );
                        items.add(channel);

                        // A channel lists its news either directly or grouped under titled sections
                        if (channelObject.has(StringDecoder.decode(6369999924171601620L))) {
                            JSONArray newsArray = channelObject.getJSONArray(StringDecoder.decode(6369999894106830548L));

                            for (int i = 0; i < newsArray.length(); i++) {
                                JSONObject newsObject = newsArray.getJSONObject(i);
                                // All five fields are read with getString, so one missing field
                                // throws and ends parsing of the whole response.
                                NewsItem newsItem = new NewsItem(
                                        newsObject.getString(StringDecoder.decode(6369999864042059476L)),
                                        newsObject.getString(StringDecoder.decode(6369999821092386516L)),
                                        newsObject.getString(StringDecoder.decode(6369999782437680852L)),
                                        newsObject.getString(StringDecoder.decode(6369999739488007892L)),
                                        newsObject.getString(StringDecoder.decode(6369999718013171412L))
                                );
                                itemList.add(newsItem);
                            }
                            sections.add(itemList);
                        } else if (channelObject.has(StringDecoder.decode(6369999696538334932L))) {
                            JSONArray sectionArray = channelObject.getJSONArray(StringDecoder.decode(6369999632113825492L));
                            // News from every section of the channel is flattened into the
                            // channel's single itemList, while titles gets one entry per section.
                            // For example, sections of 3 and 4 news add one sections entry of 7
                            // items and 2 titles.
                            for (int n = 0; n < sectionArray.length(); n++) {
                                JSONObject sectionObject = sectionArray.getJSONObject(n);
                                String title = sectionObject.getString(StringDecoder.decode(6369999567689316052L));
                                titles.add(title);

                                // A section without a news key still contributes its title but no
                                // items.
                                if (sectionObject.has(StringDecoder.decode(6369999507559773908L))) {
                                    JSONArray newsArray = sectionObject.getJSONArray(StringDecoder.decode(6369999477495002836L));
                                    for (int i = 0; i < newsArray.length(); i++) {
                                        JSONObject newsObject = newsArray.getJSONObject(i);
                                        NewsItem newsItem = new NewsItem(
                                                newsObject.getString(StringDecoder.decode(6369999447430231764L)),
                                                newsObject.getString(StringDecoder.decode(6369999404480558804L)),
                                                newsObject.getString(StringDecoder.decode(6369999365825853140L)),
                                                newsObject.getString(StringDecoder.decode(6369999322876180180L)),
                                                newsObject.getString(StringDecoder.decode(6369999301401343700L))
                                        );
                                        itemList.add(newsItem);
                                    }
                                }
                            }
                            sections.add(itemList);
                        } else {
                            // A channel with neither key still gets an empty entry, so sections
                            // and items grow together.
                            sections.add(itemList);
                        }
                        // A new adapter is built and set after every channel, so N channels build
                        // N adapters. All of them share the same lists, so the last one sees every
                        // parsed channel.
                        adapter = new MasterNewsAdapter(manam_First.this, sections, items, titles);
                        recyclerView.setAdapter(adapter);
                    }
                    // Runs after the loop even when the channel array is empty, leaving the
                    // onCreate adapter over empty lists.
                    LoaderHelper.hideView(progressImage);

                } catch (JSONException e) {
                    e.printStackTrace();
                    LoaderHelper.hideView(progressImage);
                }
            }

            @Override
            public void onError(ANError error) {
                // On a network failure, only the loader is hidden; the lists stay empty and no
                // retry is made.
                LoaderHelper.hideView(progressImage);
            }
        });

    }


    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_main);

        progressImage = (ImageView) findViewById(R.id.progress_main);

        // The placeholder stays visible until one of the loadNews callbacks hides it.
        LoaderHelper.showPlaceholder(progressImage, this);


        recyclerView = findViewById(R.id.horizontal_recyclerView);
        // Attaches an adapter over the still-empty shared lists, so the list has an adapter before
        // any data arrives.
        adapter = new MasterNewsAdapter(this, sections, items, titles);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);


        // Called last because the response callbacks use recyclerView and progressImage, which
        // must already be assigned.
        loadNews();


    }

}
