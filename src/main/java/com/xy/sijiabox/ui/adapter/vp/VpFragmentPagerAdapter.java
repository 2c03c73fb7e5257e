/*
 * Gives a ViewPager its pages from a list of Fragments, with an optional list of titles, using
 * FragmentStatePagerAdapter. getCount sets how many pages there are from the fragment list, or
 * zero when there is no list. getItem and getPageTitle read the same position from their lists.
 */
package com.xy.sijiabox.ui.adapter.vp;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class VpFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;


    public VpFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public VpFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles == null) {
            return null;
        }
        // The title list must be at least as long as the fragment list, because page positions run
        // up to the fragment count and get throws IndexOutOfBoundsException past the end.
        return titles.get(position);
    }

    // Pages are intentionally kept alive instead of being destroyed.
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments == null) {
            return null;
        }
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

}
