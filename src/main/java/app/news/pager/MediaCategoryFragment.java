/*
 * Shows one category's news list. onCreateView inflates the layout, shows a loading placeholder,
 * reads a URL from the fragment arguments and attaches an empty list adapter; onViewCreated then
 * starts an asynchronous GET built around that URL. The JSON reply is turned into NewsItem objects
 * in pages, after which the placeholder is hidden and a new NewsListAdapter is attached. The
 * static getters give the anonymous request listener access to the fragment's fields.
 */
package app.news.pager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.online.telugunewspapers.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.banner.LoaderHelper;

import text.strings.StringDecoder;

public class MediaCategoryFragment extends Fragment {

    public LinearLayoutManager layoutManager;
    public NewsListAdapter adapter;
    public RecyclerView recyclerView;
    public ImageView progressView;
    /**
     * This is replaced by getArguments() in onCreateView, so it becomes null when the fragment was
     * created without arguments.
     */
    public Bundle arguments = new Bundle();
    public String url;
    public List<Object> titles = new ArrayList<>();
    public List<NewsItem> pages = new ArrayList<>();

	@Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// onCreateView has already run by this point, so url holds whatever the arguments
		// supplied, or null if there were none.
		loadNews(url);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mediaPage = inflater.inflate(R.layout.duck_news, container, false);
		recyclerView = (RecyclerView) mediaPage.findViewById(R.id.recycler_view);
		progressView = mediaPage.findViewById(R.id.progress_new);
		LoaderHelper.showPlaceholder(progressView, getContext());
		
		arguments = getArguments();
        if (arguments != null) {
        	url = arguments.getString(StringDecoder.decode(6370040125065492180L));
            StringDecoder.decode(6370040112180590292L);
            String message = StringDecoder.decode(6370040060640982740L) + url;
        }
		// The list starts out empty; the response handler later attaches a fresh adapter over
		// these same titles and pages lists.
		adapter = new NewsListAdapter(getContext(), titles, pages);
		layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		return mediaPage;
	}


	public final void loadNews(String value) {
		// The request URL is the given value framed by two decoded strings; the call below returns
		// at once, and the listener runs when the reply or an error arrives.
		String URL = StringDecoder.decode(6370039996216473300L) + value + StringDecoder.decode(6370039665503991508L);
        StringDecoder.decode(6370039588194580180L);
        String message = StringDecoder.decode(6370039523770070740L) + URL;
		
        ANRequest.GetRequestBuilder getRequestBuilder = AndroidNetworking.get(URL);
		getRequestBuilder.setPriority(Priority.MEDIUM)
		.build()
		.getAsJSONObject(new JSONObjectRequestListener() {
			@Override
			public void onResponse(JSONObject response) {
				StringDecoder.decode(6370041095728101076L);
                String responseMessage = StringDecoder.decode(6370041027008624340L) + response;
                StringDecoder.decode(6370040919634441940L);
                String hashMessage = StringDecoder.decode(6370040850914965204L) + response.hashCode();
				
				// pages outlives the view, and each new view loads again: a reply replaces the list.
				getPages(MediaCategoryFragment.this).clear();
				try {
					// The reply must hold an object that contains an array, both under decoded
					// keys; a missing key throws JSONException, which is caught below.
					JSONObject json = response.getJSONObject(StringDecoder.decode(6370040743540782804L));
					JSONArray jsonArray = json.getJSONArray(StringDecoder.decode(6370040713476011732L));

					// Because the loop starts at index 1, the first array element is left out, so
					// a three-element array yields two items.
					for (int i = 1; i < jsonArray.length(); i++) {
						JSONObject currentObject = jsonArray.getJSONObject(i);

						// Each item takes four string fields. If any field is missing, the loop
						// stops at that element and the items already added are kept.
						NewsItem news = new NewsItem(
                            currentObject.getString(StringDecoder.decode(6370040687706207956L)),
                            currentObject.getString(StringDecoder.decode(6370040649051502292L)),
                            currentObject.getString(StringDecoder.decode(6370040576037058260L)),
                            currentObject.getString(StringDecoder.decode(6370040507317581524L)));
						StringDecoder.decode(6370040468662875860L);
                        String itemMessage = StringDecoder.decode(6370040425713202900L) + currentObject.getString(StringDecoder.decode(6370040369878628052L));
                        getPages(MediaCategoryFragment.this).add(news);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// This runs whether parsing succeeded or not, so the placeholder is hidden and
				// whatever was parsed is shown even after a JSONException.
				LoaderHelper.hideView(getProgressView(MediaCategoryFragment.this));
				adapter = new NewsListAdapter(getContext(), getTitles(MediaCategoryFragment.this), getPages(MediaCategoryFragment.this));
				getRecyclerView(MediaCategoryFragment.this).setAdapter(getAdapter(MediaCategoryFragment.this));
			}

			@Override
			public void onError(ANError error) {
				// On failure only the placeholder is hidden; pages and the adapter stay as they
				// were.
				LoaderHelper.hideView(getProgressView(MediaCategoryFragment.this));
			}
		});
	}

	public static RecyclerView getRecyclerView(MediaCategoryFragment mediaCategoryFragment) {
		return mediaCategoryFragment.recyclerView;
	}

	public static List getTitles(MediaCategoryFragment mediaCategoryFragment) {
		return mediaCategoryFragment.titles;
	}

	public static NewsListAdapter setAdapter(MediaCategoryFragment mediaCategoryFragment, NewsListAdapter adapter) {
		mediaCategoryFragment.adapter = adapter;
		return adapter;
	}

	public static NewsListAdapter getAdapter(MediaCategoryFragment mediaCategoryFragment) {
		return mediaCategoryFragment.adapter;
	}

	public static ImageView getProgressView(MediaCategoryFragment mediaCategoryFragment) {
		return mediaCategoryFragment.progressView;
	}

	/**
	 * This returns the live list, not a copy, so clear and add through it change the fragment's
	 * own pages.
	 */
	public static List getPages(MediaCategoryFragment mediaCategoryFragment) {
		return mediaCategoryFragment.pages;
	}
}
