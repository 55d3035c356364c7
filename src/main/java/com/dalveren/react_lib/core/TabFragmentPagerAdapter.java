/*
 * Keeps a ViewPager's fragment list in step with an array of tab descriptors, giving one
 * CommonTabFragment to each tab whose overflow is not 1. setTabs rebuilds fragments and
 * visibleTabs from scratch, while updateTabs reconciles an array of the same length in place and
 * reports whether any fragment changed; hasTabsChanged lets a caller choose between them. Both
 * reuse fragments the FragmentManager already holds under a per-index tag, rewrite their argument
 * bundles, set display flags through updateFragmentVisibility, then publish the full array and the
 * visible list to MainDelegate. createTabItemProvider feeds every tab, overflow ones included, to
 * the tab strip.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalveren.bke.biz.base.rn.module.multi.GATabData;
import com.dalveren.bke.digitalbank.ui.fragment.CommonTabFragment;
import com.dalveren.bke.lib.commonui.widget.ViewPagerOverflowTabGroupView;

import id.co.zennevik.digitalbank.R;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Log tag used by every Logger4 call in this adapter.
     */
    public static final String TAG = StringDecoder.decode("3A171F18310714101B121802261612100537131706021207", "wvvvwuuwv");
    /**
     * Passed to the FragmentPagerAdapter constructor, so the pager reports the current page
     * through setUserVisibleHint calls.
     */
    public static final int DEFAULT_MODE = FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT;
    public static final String CONFIG_KEY = StringDecoder.decode("1204170116171A12", "vvvvwuvww");
    public final Context context;
    /**
     * One fragment per visible tab, index-aligned with visibleTabs; its size is the page count.
     */
    public final ArrayList<CommonTabFragment> fragments = new ArrayList<>();
    public final FragmentManager fragmentManager;
    /**
     * Last full tab array, overflow tabs included; starting empty lets hasTabsChanged and
     * updateTabs compare lengths before setTabs has run.
     */
    public GATabData[] tabDatas = new GATabData[0];
    /**
     * Raised when a reused fragment's stored path no longer matches its tab, or when updateTabs
     * swaps or trims fragments; updateTabs resets and returns it.
     */
    public boolean fragmentsChanged = false;
    /**
     * Non-overflow tabs in array order, so entry n titles fragment n.
     */
    public final ArrayList<GATabData> visibleTabs = new ArrayList<>();

    public TabFragmentPagerAdapter(
            @NonNull FragmentManager fm,
            Context context) {
        super(fm, DEFAULT_MODE);
        this.fragmentManager = fm;
        this.context = context;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position < fragments.size()) {
            return fragments.get(position);
        }
        return null;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (context == null) {
            return null;
        }
        // Titles come from visibleTabs, not tabDatas, so overflow tabs never shift a page's title
        // away from its fragment.
        if (position < visibleTabs.size()) {
            return visibleTabs.get(position).title;
        }

        return null;
    }

    /**
     * Clears two boolean argument flags and refreshes CommonTabFragments found in the
     * FragmentManager, which may include fragments this adapter did not create. With doLazyInit
     * true only the first match is touched, its flags cleared before refreshFragment; with false
     * every match is refreshed first and cleared after, and nothing happens while the adapter
     * holds no fragments.
     */
    public void lazyInit(boolean doLazyInit) {
        AdapterCore.getLogger().d("MainFragmentPagerAdapter", "doLazyInit %s", doLazyInit);
        if (doLazyInit) {
            List<Fragment> allFragments = fragmentManager.getFragments();
            List<CommonTabFragment> commonTabFragments = new ArrayList<>();
            for (Fragment fragment : allFragments) {
                if (fragment instanceof CommonTabFragment) {
                    commonTabFragments.add((CommonTabFragment) fragment);
                }
            }
            if (commonTabFragments.size() > 0) {
                CommonTabFragment fragment = commonTabFragments.get(0);
                AdapterCore.getLogger().d("MainFragmentPagerAdapter", "doLazyInit found fragment");
                Bundle bundle = fragment.getArguments();
                if (bundle != null) {
                    bundle.putBoolean(StringDecoder.decode("19160F0E3C181E03", "uwuwuvwwu"), false);
                    bundle.putBoolean(StringDecoder.decode("1B140F0F3A181612", "wuuvvwwvv"), false);
                }
                fragment.refreshFragment();
            }
        } else {
            if (fragments.size() > 0) {
                List<Fragment> allFragments = fragmentManager.getFragments();
                List<CommonTabFragment> commonTabFragments = new ArrayList<>();
                for (Fragment fragment : allFragments) {
                    if (fragment instanceof CommonTabFragment) {
                        commonTabFragments.add((CommonTabFragment) fragment);
                    }
                }
                if (commonTabFragments.size() > 0) {
                    for (CommonTabFragment fragment : commonTabFragments) {
                        fragment.refreshFragment();
                        Bundle bundle = fragment.getArguments();
                        if (bundle != null) {
                            bundle.putBoolean(StringDecoder.decode("1B160D0F3E191C03", "wwwvwwuww"), false);
                            bundle.putBoolean(StringDecoder.decode("1B140C0F3A1A1713", "wuvvvuvwv"), false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the fragment list; index counts only kept tabs, so with overflow values 0, 1, 0 tab
     * 0 gets fragment 0, tab 2 gets fragment 1, and visibleTabs holds those two tabs. Flags are
     * applied only after the list is complete because updateFragmentVisibility walks it.
     */
    public void setTabs(GATabData[] tabs, ViewPager viewPager, boolean renderFirstTabFirst, boolean hideAllTab) {
        Logger4.log(TAG, StringDecoder.decode("5B585A5B5B5A1F1B1C02311602175A5B58585B585A5B", "vuwvvwvuu"));
        tabDatas = tabs;
        fragments.clear();
        visibleTabs.clear();
        int index = 0;
        for (int i = 0; i < tabDatas.length; i++) {
            // overflow tabs get no fragment
            if (tabs[i].overflow != 1) {
                visibleTabs.add(tabDatas[i]);
                fragments.add(getOrCreateFragment(viewPager, index, tabDatas[i], null));
                index++;
            }
        }

        updateFragmentVisibility(renderFirstTabFirst, hideAllTab);

        // The full array and the visible list are published separately, so MainDelegate sees
        // overflow tabs as well as the paged ones.
        MainDelegate.getInstance().setTabDataArray(tabs);
        MainDelegate.getInstance().setTabDataList(visibleTabs);
    }

    /**
     * Looks up an existing fragment by a tag built from a decoded prefix, the ViewPager id and the
     * index, so the lookup follows the pager position rather than the tab. A match is reused with
     * its arguments rewritten by updateFragmentArguments, and fragmentsChanged is set when
     * tabData.path is non-empty and differs from the stored path; without a match
     * CommonTabFragment.newInstance creates one.
     */
    public final CommonTabFragment getOrCreateFragment(ViewPager viewPager, int index, GATabData tabData, CommonTabFragment oldFragment) {
        String fTag = StringDecoder.decode("141B1105191F114D06021C01141E13074D", "uuuwvvuwu") + viewPager.getId()
                + StringDecoder.decode("4D", "wwwwvvuvv") + index;
        CommonTabFragment fragment = fragmentManager != null
                && fragmentManager.findFragmentByTag(fTag) instanceof CommonTabFragment
                ? (CommonTabFragment) fragmentManager.findFragmentByTag(fTag) : null;
        Logger4.log(TAG, StringDecoder.decode("1E1B06021719021F160310330417101B13190355585B5B57", "wuuvvwvvw") + fragment);
        if (fragment != null) {
            Bundle savedBundle = fragment.getArguments();
            if (savedBundle != null && !TextUtils.isEmpty(tabData.path) &&
                    !tabData.path.equals(savedBundle.getString(StringDecoder.decode("0517021F", "uvvwuvvwv")))) {
                Logger4.log(TAG,
                        StringDecoder.decode("1F1905031619011C1402123005161018101B02575B5A5A5707101819011357", "vwvwwwuuu")
                        + fragment);
                this.fragmentManager.beginTransaction().remove(fragment);
                this.fragmentManager.beginTransaction().commitAllowingStateLoss();
                fragmentsChanged = true;
            }
            fragment = updateFragmentArguments(fragment, tabData);
        } else {
            fragment = CommonTabFragment.newInstance(tabData);
        }

        return fragment;
    }

    /**
     * Returns false for null, true for a different length, otherwise true at the first index whose
     * path or overflow differs; equal paths and overflow values give false even if titles, icons
     * or colors changed. Each incoming path must be non-null, since equals is called on it.
     */
    public boolean hasTabsChanged(GATabData[] tabs) {
        if (tabs == null) {
            return false;
        }

        if (tabs.length != tabDatas.length) {
            return true;
        }

        boolean hasChange = false;
        for (int i = 0; i < tabs.length; i++) {
            if (!tabs[i].path.equals(tabDatas[i].path) ||
                    tabs[i].overflow != tabDatas[i].overflow) {
                hasChange = true;
                break;
            }
        }
        Logger4.log(TAG, StringDecoder.decode("5A5B58585B5A181312133F1B03171B1F12160313251411125B5B5A5A5B58585B", "wvuuvwvvw") + hasChange);
        return hasChange;
    }

    /**
     * Writes path, color and a negated disableFabric flag into the fragment's arguments and
     * returns the same fragment. An existing bundle is rewritten only when its stored path is
     * empty or differs, so a tab whose path is unchanged keeps its old color and flag; without a
     * bundle a fresh one holding all four entries is attached. The path is stored under two keys.
     */
    public final @NonNull CommonTabFragment updateFragmentArguments(
            CommonTabFragment oldFrag,
            GATabData tabData
    ) {
        Bundle savedBundle = oldFrag.getArguments();
        String path = tabData.path;

        if (savedBundle != null) {
            String oldPath = savedBundle.getString(StringDecoder.decode("0716031F", "wwwwuvvuu"));
            if (TextUtils.isEmpty(oldPath) || !oldPath.equals(path)) {
                savedBundle.putString(StringDecoder.decode("0616011F", "vwuwuuwwu"), path);
                savedBundle.putInt(StringDecoder.decode("04021602000634160434191B1907", "wvwvuuvwv"), tabData.color);
                savedBundle.putString(StringDecoder.decode("18141810", "vuuuwvuwu"), path);
                // Stored negated: disableFabric true is written as false.
                savedBundle.putBoolean(StringDecoder.decode("000410311417051E14", "uwuwuuwww"), !tabData.disableFabric);
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode("0517031F", "uvwwuuwwv"), path);
            bundle.putInt(StringDecoder.decode("060114020204341605361A191905", "uuuvwwvww"), tabData.color);
            bundle.putString(StringDecoder.decode("19171B13", "wvvvwwvvw"), path);
            bundle.putBoolean(StringDecoder.decode("020510331614051F15", "wvuuwvwvv"), !tabData.disableFabric);
            oldFrag.setArguments(bundle);
        }
        return oldFrag;
    }

    /**
     * hideAllTab wins and clears both flags on every fragment; otherwise renderFirstTabFirst
     * clears both on fragment 0 and sets the first flag true and the second false on the rest;
     * with both false no bundle changes. renderFirstTabFirst needs at least one fragment, as
     * fragments.get(0) is read without a size check.
     */
    public final void updateFragmentVisibility(boolean renderFirstTabFirst, boolean hideAllTab) {
        if (hideAllTab) {
            for (CommonTabFragment fragment : fragments) {
                Bundle bundle = fragment.getArguments();
                if (bundle != null) {
                    bundle.putBoolean(StringDecoder.decode("19140C0C3F191E03", "uuvuvwwwv"), false);
                    bundle.putBoolean(StringDecoder.decode("1A140D0E3A191412", "vuwwvvuvu"), false);
                }
            }
        } else if (renderFirstTabFirst) {
            Bundle bundle = fragments.get(0).getArguments();
            if (bundle != null) {
                bundle.putBoolean(StringDecoder.decode("1A160F0F3C191E01", "vwuvuwwuv"), false);
                bundle.putBoolean(StringDecoder.decode("1A170C0F3B191613", "vvvvwvwww"), false);
            }
            for (int i = 1; i < fragments.size(); i++) {
                bundle = fragments.get(i).getArguments();
                if (bundle != null) {
                    bundle.putBoolean(StringDecoder.decode("1A160D0E3E1B1E02", "vwwwwuwvv"), true);
                    bundle.putBoolean(StringDecoder.decode("19170F0C39191711", "uvuuuvvuv"), false);
                }
            }
        }
    }

    /**
     * Reconciles tabs of the same length in place and returns whether the fragment list changed; a
     * null array or a length change leaves all state alone and returns the current
     * fragmentsChanged. selectFirst and initOnSelected are passed on as renderFirstTabFirst and
     * hideAllTab.
     */
    public boolean updateTabs(GATabData[] tabs, ViewPager viewPager, boolean selectFirst, boolean initOnSelected) {
        Logger4.log(TAG, StringDecoder.decode("5A5A5A5A585A0413130512041F3305171118121903360710055B585A5A5A5A585A", "wwwwuwvvu"));

        if (tabs == null || tabs.length != tabDatas.length) {
            return fragmentsChanged;
        }

        tabDatas = tabs;
        visibleTabs.clear();
        // Reset so the result reflects only this call, though getOrCreateFragment may raise it
        // again inside the loop.
        fragmentsChanged = false;

        int index = 0;
        for (GATabData data : tabs) {
            if (data.overflow != 1) {
                CommonTabFragment oldFrag = null;
                if (index < fragments.size()) {
                    oldFrag = fragments.get(index);
                }

                CommonTabFragment frag = getOrCreateFragment(viewPager, index, data, oldFrag);
                if (index < fragments.size()) {
                    fragments.set(index, frag);
                } else {
                    fragments.add(frag);
                }
                // A slot counts as unchanged only when the returned fragment is the very instance
                // already at this index.
                if (frag != oldFrag) {
                    fragmentsChanged = true;
                }
                visibleTabs.add(data);
                index++;
            }
        }

        // Overflow flags can change while the length stays equal, so fewer tabs may be visible;
        // e.g. 3 fragments and 2 visible tabs drops the last fragment and marks the change.
        while (fragments.size() > index) {
            fragments.remove(fragments.size() - 1);
            fragmentsChanged = true;
        }

        updateFragmentVisibility(selectFirst, initOnSelected);

        MainDelegate.getInstance().setTabDataArray(tabs);
        MainDelegate.getInstance().setTabDataList(visibleTabs);

        return fragmentsChanged;
    }

    /**
     * Exposes all tabs, overflow ones included, to ViewPagerOverflowTabGroupView. getCount reads
     * the array passed in while the other callbacks read the adapter's current tabDatas, so
     * indexes line up only when tabData is the array last given to setTabs or updateTabs.
     */
    public ViewPagerOverflowTabGroupView.ITabable createTabItemProvider(GATabData[] tabData) {
        return new ViewPagerOverflowTabGroupView.ITabable() {
            @Override
            public int getCount() {
                return tabData.length;
            }

            @Override
            public boolean isBindViewPager(int index) {
                // Only tabs with overflow exactly 0 are bound to a pager page.
                return tabDatas[index].overflow == 0;
            }

            // Builds a state-list icon from the tab's normal and highlight names, or null without
            // a context or for an out-of-range position. A non-empty name lacking a decoded prefix
            // is resolved as an app resource by name, and an unknown name returns the blank tab
            // selector at once, skipping the state list; otherwise a null name gives no drawable
            // and any other name has a decoded prefix stripped and is loaded as a file path.
            @Override
            public Drawable getPageIcon(int position) {
                if (context == null) {
                    return null;
                }
                Drawable res = null;
                if (tabDatas != null && position < tabDatas.length) {
                    String nameStr = tabDatas[position].image;
                    String highlightNameStr = tabDatas[position].highLightImage;

                    Drawable drawable;
                    if (!TextUtils.isEmpty(nameStr) && !nameStr.startsWith(StringDecoder.decode("111C1B134F5858", "wuwvuwwvu"))) {
                        int id = context.getResources().getIdentifier(nameStr,
                                StringDecoder.decode("1104160117151B12", "uvwvvwwwu"), context.getPackageName());
                        if (id == 0) {
                            return context.getDrawable(R.drawable.ic_blank_tab_selector);
                        }
                        drawable = context.getResources().getDrawable(id, null);
                    } else {
                        drawable = nameStr == null ? null : Drawable.createFromPath(nameStr.replace(StringDecoder.decode("111F1A124D5A59", "wvvwwuvvu"), ""));
                    }

                    Drawable highlight;
                    if (!TextUtils.isEmpty(highlightNameStr)
                            && !highlightNameStr.startsWith(StringDecoder.decode("131E19134F5A59", "uwuvuuvvv"))) {
                        int id = context.getResources().getIdentifier(highlightNameStr,
                                StringDecoder.decode("1104170017151B13", "uvvwvwwvw"), context.getPackageName());
                        if (id == 0) {
                            return context.getDrawable(R.drawable.ic_blank_tab_selector);
                        }
                        highlight = context.getResources().getDrawable(id, null);
                    } else {
                        highlight = highlightNameStr == null ? null : Drawable.createFromPath(highlightNameStr.replace(StringDecoder.decode("101F19134D5A59", "vvuvwuvvw"), ""));
                    }

                    // States match in insertion order, so the empty state set goes last as the
                    // fallback; pressed or selected shows the highlight, anything else the normal
                    // drawable.
                    StateListDrawable drawableHighlight = new StateListDrawable();
                    drawableHighlight.addState(new int[]{android.R.attr.state_pressed}, highlight);
                    drawableHighlight.addState(new int[]{android.R.attr.state_selected}, highlight);
                    drawableHighlight.addState(new int[]{}, drawable);
                    return drawableHighlight;
                }
                return res;
            }

            @Override
            public int getTabViewId(int position) {
                // Delegates to TabIndexResolver with this provider and the position.
                return TabIndexResolver.resolveTabIndex(this, position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                if (context == null) {
                    return null;
                }
                if (tabDatas != null && position < tabDatas.length) {
                    return tabDatas[position].title;
                }
                return null;
            }

            // Style depends only on whether the tab's overflow is 1.
            @Override
            public ViewPagerOverflowTabGroupView.ViewGroupItemStyleParams getItemStyleParams(int position) {
                return new ViewPagerOverflowTabGroupView.ViewGroupItemStyleParams(
                        tabDatas[position].overflow == 1
                );
            }
        };
    }
}
