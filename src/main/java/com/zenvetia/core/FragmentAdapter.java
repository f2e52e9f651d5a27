/*
 * Pager adapter that shows a fixed list of fragments, one page each, with optional titles.
 */
package com.zenvetia.core;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {

    private List<String> titles;
    private List<Fragment> fragments = new ArrayList<>();

    public FragmentAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        // Copies the given fragments into this adapter's own list, so later changes to the
        // caller's list do not change the page count.
        this.fragments.clear();
        this.fragments.addAll(fragments);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A null title list or a missing entry gives "", e.g. three fragments and two titles leave
        // page 2 untitled.
        if (titles != null && position < titles.size()){
            return titles.get(position);
        }else{
            return "";
        }
    }
}
