/*
 * Backs a ViewPager with a list of items, creating each page's Fragment on demand from the item at
 * that position through the abstract createFragment. Every mutator changes the list and then calls
 * notifyDataSetChanged. Because getItemPosition reports POSITION_NONE for every object, each such
 * change makes the pager discard and rebuild its pages.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public abstract class FragmentListPagerAdapter2<T> extends FragmentStatePagerAdapter {
    /**
     * This list is public, and getItems returns it live. Changes made to it directly are not seen
     * by the pager until notifyDataSetChanged is called.
     */
    public ArrayList<T> items = new ArrayList<>(8);

    public abstract Fragment createFragment(T t, int index);

    public FragmentListPagerAdapter2(@NonNull FragmentManager fm) {
        // With this behavior, only the current page's fragment is resumed; the other pages are
        // held at STARTED.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public ArrayList<T> getItems() {
        return items;
    }

    public void removeItem(int index) {
        // The index must be within 0..size-1, or ArrayList throws IndexOutOfBoundsException.
        items.remove(index);
        notifyDataSetChanged();
    }

    public void setItems(@NonNull ArrayList<T> items) {
        // The list is cleared before copying, so passing the same list that getItems returns
        // leaves the adapter empty.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return createFragment(items.get(position), position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
