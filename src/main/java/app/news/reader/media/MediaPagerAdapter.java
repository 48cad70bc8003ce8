/*
 * Supplies the pages of a ViewPager: position 0 is a CategoryFragment and position 1 a
 * MediaCategoryFragment, and both receive the same type string under the key "type". Any other
 * position returns null.
 */
package app.news.reader.media;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.media.status.gallery.CategoryFragment;

public class MediaPagerAdapter extends FragmentPagerAdapter {

    public int count;
    public String type;

    public MediaPagerAdapter(FragmentManager fm, int count, Activity activity,String type) {
        super(fm);
        this.count = count;
        this.type=type;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;
        Bundle bundle = new Bundle();

        switch (position) {
            case 0:
                fragment = new CategoryFragment();
                bundle = new Bundle();
                break;
            case 1:
               fragment = new MediaCategoryFragment();
                bundle = new Bundle();
                break;
            default:
                return null;
        }

      // MediaCategoryFragment reads this key in onCreateView to choose its folder.
      bundle.putString("type",type);
      fragment.setArguments(bundle);
        return  fragment;
    }

    @Override
    public int getCount() {
        // The count is returned as given, but the switch only builds positions 0 and 1.
        return count;
    }
}
