/*
 * Supplies one MediaCategoryFragment page per CategoryItem to a fragment pager, handing each page
 * its position and its item's URL through an arguments Bundle, and using the item's title as the
 * tab label.
 */
package app.news.pager;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import app.news.model.CategoryItem;
import text.strings.StringDecoder;

import androidx.fragment.app.FragmentPagerAdapter;

public class ImagePagerAdapter extends FragmentPagerAdapter {

	public int count = 1;
	public ArrayList<CategoryItem> items;
	public ImagePagerAdapter(FragmentManager fragmentManager, int behavior, Context context, ArrayList<CategoryItem> items) {
		super(fragmentManager, behavior);
		this.items = items;
		// count is read once here, so items added to or removed from the list later do not change
		// getCount until a new adapter is built.
		this.count = items.size();
	}
	
	public MediaCategoryFragment fragment;
    public Bundle bundle;

	@Override
    public Fragment getItem(int position) {
		// Each call builds a new fragment, and the fragment and bundle fields are overwritten, so
		// they only keep the most recently created page.
		fragment = new MediaCategoryFragment();
        bundle = new Bundle();
        bundle.putInt(StringDecoder.decode(6370039184467654356L), position);
        bundle.putString(StringDecoder.decode(6370039145812948692L), items.get(position).getUrl());
        fragment.setArguments(bundle);
        return fragment;
    }
    
    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getTitle();
    }
    
    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }
	
	@Override
	public int getCount() {
		return count;
	}

}
