/*
 * Stand-in for the e-book toolkit (not served by any registry), written from the app's calls:
 * the adapter of the resource pager, one R2EpubPageFragment per resource URL. It keeps the page
 * fragments it has instantiated by item id (getMFragments), and knows the current one (the pager's
 * primary item) and its neighbours. Java, because the app reads the fragments both as
 * adapter.getMFragments() and as adapter.mFragments.
 */
package org.readium.r2.navigator.pager;

import android.util.LongSparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class R2PagerAdapter extends FragmentStatePagerAdapter {

    private final List<String> resources;
    private final List<String> titles;
    private final LongSparseArray<Fragment> fragments = new LongSparseArray<>();
    private int currentPosition = 0;

    /** resources: the page URLs on the Server; titles: one per resource, or null. */
    public R2PagerAdapter(@NonNull FragmentManager fm, @NonNull List<String> resources, @Nullable List<String> titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.resources = resources;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        String title = titles != null && position < titles.size() ? titles.get(position) : null;
        return R2EpubPageFragment.newInstance(resources.get(position), title);
    }

    @Override
    public int getCount() {
        return resources.size();
    }

    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(getItemId(position), fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        fragments.remove(getItemId(position));
        super.destroyItem(container, position, object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        currentPosition = position;
        super.setPrimaryItem(container, position, object);
    }

    /** The page fragments held now, by item id. */
    public LongSparseArray<Fragment> getMFragments() {
        return fragments;
    }

    @Nullable
    public Fragment getCurrentFragment() {
        return fragments.get(getItemId(currentPosition));
    }

    @Nullable
    public Fragment getNextFragment() {
        return fragments.get(getItemId(currentPosition + 1));
    }

    @Nullable
    public Fragment getPreviousFragment() {
        return fragments.get(getItemId(currentPosition - 1));
    }
}
