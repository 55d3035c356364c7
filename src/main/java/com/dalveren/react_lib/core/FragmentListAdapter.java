/*
 * Serves a fixed list of fragments as pages for a view pager, through the state-saving pager
 * adapter. The page count and each page both come straight from the public list, so any change to
 * that list changes what the pager shows.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentListAdapter extends FragmentStatePagerAdapter {

  public List<Fragment> fragments;

  public FragmentListAdapter(
      @NonNull FragmentManager fm, int behavior, List<Fragment> fragments) {
    super(fm, behavior);
    this.fragments = fragments;
  }

  @Override
  public int getCount() {
    // A null list gives zero pages, so the pager can be built before the list exists.
    return fragments == null ? 0 : fragments.size();
  }

  @NonNull
  @Override
  public Fragment getItem(int position) {
    // This line needs a non-null list and a position below getCount().
    return fragments.get(position);
  }
}
