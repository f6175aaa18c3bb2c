/*
 * Feeds a pager from parallel fragment and title lists given at construction. The page count
 * follows the fragment list, so titles needs an entry for every fragment index or getPageTitle
 * fails for that page.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public TabPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments, List<String> titles) {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles = titles;
    }

    public void setTitle(int index, String title) {
        // An index past the end of titles is ignored rather than growing the list; the caller's
        // list is changed in place and nothing is notified here.
        if (index < titles.size()) {
            titles.set(index, title);
        }
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
