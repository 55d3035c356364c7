/*
 * Pager adapter backed by a caller-supplied fragment list, which it reads on each call rather than
 * copying.
 */
package com.dalveren.react_lib.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class FragmentListPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<Fragment> fragments;

    public FragmentListPagerAdapter(ArrayList<Fragment> fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Throws IndexOutOfBoundsException if position is not below the list size.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list reports zero pages.
        return fragments != null ? fragments.size() : 0;
    }
}
