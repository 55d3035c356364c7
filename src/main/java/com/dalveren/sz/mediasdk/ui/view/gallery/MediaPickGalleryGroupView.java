/*
 * Hosts a tabbed gallery: a tab strip over a ViewPager whose three pages are
 * MediaPickGalleryFragment instances, titled from the all, video and photo string resources in
 * that order. initialize stores the config and analytics sink and builds the pages.
 * setLocalMediaList then splits the loaded media into video and non-video lists and gives each
 * page the list that matches its type. Each page calls back into this view through
 * GalleryListener, and the view relays those queries and selection events to the outer
 * GalleryImageSelectedListener, returning neutral defaults while none is set. mSelectedMedias is
 * the selection shared by all pages and is pushed to each one whenever it changes.
 */
package com.dalveren.sz.mediasdk.ui.view.gallery;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalveren.react_lib.core.MediaFileFilter;
import com.dalveren.react_lib.core.ResourceUtils;
import com.dalveren.react_lib.core.NativeEventSink;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.config.SSZMediaGalleryType;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.ui.view.tab.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class MediaPickGalleryGroupView extends LinearLayout implements MediaPickGalleryFragment.GalleryListener {

    public PagerSlidingTabStrip tabStrip;
    public ViewPager viewPager;

    public GalleryPagerAdapter pagerAdapter;
    /**
     * List order is the adapter's page order and so the ViewPager position; reportTabChange relies
     * on position 1 being the video page and position 2 the photo page.
     */
    public List<MediaPickGalleryFragment> fragments = new ArrayList<>();
    public List<SSZLocalMedia> mSelectedMedias = new ArrayList<>();
    public List<SSZLocalMedia> localMediaList = new ArrayList<>();
    /**
     * Becomes true on the first non-null media list and then stays true; getItem passes it to each
     * page as the page is handed out.
     */
    public boolean mediaLoaded = false;
    public View rootView;
    public MediaPickGalleryView.GalleryImageSelectedListener galleryListener;
    public SSZMediaGlobalConfig mConfig;
    public NativeEventSink analyticsCallback;
    /**
     * Holds the ViewPager position of the selected tab, not a fragment type; onPageSelected sets
     * it.
     */
    public int currentPageType;
    @SSZMediaGalleryType
    public int galleryType = 0;

    public List<SSZLocalMedia> getLocalMediaList() {
        return this.localMediaList;
    }

    /**
     * Requires setupTabs to have run, because the final notifyDataSetChanged uses pagerAdapter. A
     * null list is ignored and mediaLoaded keeps its value. The same list object is kept as
     * localMediaList, not a copy.
     */
    public void setLocalMediaList(ArrayList<SSZLocalMedia> localMedias) {
        if (localMedias == null) {
            return;
        }
        mediaLoaded = true;
        localMediaList = localMedias;
        ArrayList<SSZLocalMedia> images = new ArrayList<>();
        ArrayList<SSZLocalMedia> videos = new ArrayList<>();
        // Example: three items whose picture types map to 1, 2 and 3 give videos = [second] and
        // images = [first, third], while the all page gets the input list unchanged.
        for (SSZLocalMedia media : localMedias) {
            // File type 2 is a video; every other type goes to the photo list
            int type = MediaFileFilter.getMediaType(media.getPictureType());
            if (type == 2) {
                videos.add(media);
            } else {
                images.add(media);
            }
        }
        // Pages are matched by getType(), not by position, so page order does not matter here; a
        // page with a type other than 0, 1 or 2 gets no list.
        for (MediaPickGalleryFragment fragment : fragments) {
            switch (fragment.getType()) {
                case 1:
                    fragment.setLocalMediaList(images);
                    break;
                case 2:
                    fragment.setLocalMediaList(videos);
                    break;
                case 0:
                    fragment.setLocalMediaList(localMedias);
                    break;
                default:
                    break;
            }
        }
        // Because getItemPosition returns POSITION_NONE, this makes the ViewPager rebuild its
        // attached pages instead of keeping them.
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Goes through getItem rather than the fragments list, so each page also gets this view as its
     * listener and the current mediaLoaded flag before its mode is set.
     */
    public void setMode(int mode) {
        int count = pagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            MediaPickGalleryFragment fragment = (MediaPickGalleryFragment) pagerAdapter.getItem(i);
            fragment.setMode(mode);
        }
    }

    /**
     * Unlike onMediaListUpdated, this shares the caller's list object with every page without
     * copying it, then refreshes the adapter.
     */
    public void setSelectedMedia(List<SSZLocalMedia> selectedList) {
        mSelectedMedias = selectedList;
        for (MediaPickGalleryFragment fragment : fragments) {
            fragment.setSelectedMediaList(mSelectedMedias);
        }
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Serves pages from the outer fragments list, so adding to or clearing that list changes what
     * the pager shows once notifyDataSetChanged runs.
     */
    public class GalleryPagerAdapter extends FragmentStatePagerAdapter {

        public GalleryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Detaches the page from this view before the state adapter removes it, so a destroyed
            // page no longer calls back; getItem attaches it again.
            MediaPickGalleryFragment fragment = fragments.get(position);
            fragment.setListener(null);
            super.destroyItem(container, position, object);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the existing fragment rather than creating one, so the same instance comes
            // back whenever its page is recreated.
            MediaPickGalleryFragment fragment = fragments.get(position);
            fragment.setListener(MediaPickGalleryGroupView.this);
            fragment.setUseNoContentRoot(mediaLoaded);
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragments.get(position).getTitle();
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Treats every page as changed, so each notifyDataSetChanged tears down the attached
            // pages and recreates them with their current lists.
            return POSITION_NONE;
        }
    }

    public MediaPickGalleryGroupView(Context context) {
        this(context, null);
    }

    public MediaPickGalleryGroupView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaPickGalleryGroupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Leaves pagerAdapter null, so setupTabs (through initialize) has to run again before
     * setLocalMediaList, setMode or setSelectedMedia, all of which use it.
     */
    public void clearFragments() {
        if (fragments != null && fragments.size() > 0) {
            fragments.clear();
        }
        galleryListener = null;
        pagerAdapter = null;
    }

    /**
     * rootView's context must be a FragmentActivity, whose support fragment manager backs the
     * adapter; the cast throws otherwise. Clearing the list first keeps a repeated call at three
     * pages.
     */
    public final void setupTabs() {
        fragments.clear();
        MediaPickGalleryFragment allPageFragment = MediaPickGalleryFragment.newInstance(0, mConfig, 0, ResourceUtils.getString(R.string.media_sdk_title_all), this, galleryType);
        MediaPickGalleryFragment videoPageFragment = MediaPickGalleryFragment.newInstance(1, mConfig, 2, ResourceUtils.getString(R.string.media_sdk_title_video), this, galleryType);
        MediaPickGalleryFragment photoPageFragment = MediaPickGalleryFragment.newInstance(2, mConfig, 1, ResourceUtils.getString(R.string.media_sdk_title_photo), this, galleryType);
        fragments.add(allPageFragment);
        fragments.add(videoPageFragment);
        fragments.add(photoPageFragment);
        pagerAdapter = new GalleryPagerAdapter(((FragmentActivity) rootView.getContext()).getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
    }

    /**
     * Neither clears the list nor builds an adapter; it only appends the three pages.
     */
    public final void createFragments() {
        MediaPickGalleryFragment allPageFragment = MediaPickGalleryFragment.newInstance(0, mConfig, 0, ResourceUtils.getString(R.string.media_sdk_title_all), this, galleryType);
        MediaPickGalleryFragment videoPageFragment = MediaPickGalleryFragment.newInstance(1, mConfig, 2, ResourceUtils.getString(R.string.media_sdk_title_video), this, galleryType);
        MediaPickGalleryFragment photoPageFragment = MediaPickGalleryFragment.newInstance(2, mConfig, 1, ResourceUtils.getString(R.string.media_sdk_title_photo), this, galleryType);
        fragments.add(allPageFragment);
        fragments.add(videoPageFragment);
        fragments.add(photoPageFragment);
    }

    public final void initViews(Context context) {
        // With attachToRoot set to true, inflate returns this view itself, so rootView is this and
        // its context is the view's own context.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.media_sdk_layout_gallery_group, this, true);
        tabStrip = rootView.findViewById(R.id.tabs_gallery);
        tabStrip.setShouldExpand(true);
        tabStrip.setPagerSlidingTabListener(new PagerSlidingTabStrip.PagerSlidingTabListener() {
            @Override
            public void onTabClick(int position) {

            }
        });
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stores the pager position, which reportTabChange maps to a page name.
                currentPageType = position;
                reportTabChange();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager = rootView.findViewById(R.id.viewpager_gallery);
        viewPager.setOffscreenPageLimit(0);
    }

    /**
     * Each GalleryListener query below forwards to the outer listener. With none set, the
     * fallbacks are a max of 0, a count of 0, an empty template id, a 0 to Long.MAX_VALUE duration
     * range, not selected, index -1 and not selectable.
     */
    @Override
    public int getMaxSelectNum() {
        if (galleryListener != null) {
            return galleryListener.getMaxSelectNum();
        } else {
            return 0;
        }
    }

    @Override
    public int getTotalSelectCount() {
        if (galleryListener != null) {
            return galleryListener.getTotalSelectCount();
        } else {
            return 0;
        }
    }

    @Override
    public String getTemplateId() {
        if (galleryListener != null) {
            return galleryListener.getTemplateId();
        } else {
            return "";
        }
    }

    @Override
    public long getGalleryViewMaxDuration() {
        if (galleryListener != null) {
            return galleryListener.getGalleryViewMaxDuration();
        } else {
            return Long.MAX_VALUE;
        }
    }

    @Override
    public long getGalleryViewMinDuration() {
        if (galleryListener != null) {
            return galleryListener.getGalleryViewMinDuration();
        } else {
            return 0L;
        }
    }

    @Override
    public boolean isMediaSelected(String path) {
        if (galleryListener != null) {
            // A page's selected check is answered by the outer listener's isPathValid for that
            // path.
            return galleryListener.isPathValid(path);
        } else {
            return false;
        }
    }

    @Override
    public int getMediaIndex(String path) {
        if (galleryListener != null) {
            return galleryListener.indexOfPath(path);
        } else {
            return -1;
        }
    }

    @Override
    public boolean canSelectMedia(SSZLocalMedia media) {
        if (galleryListener != null) {
            return galleryListener.canSelectMedia(media);
        } else {
            return false;
        }
    }

    @Override
    public void onMediaListUpdated(int type, List<SSZLocalMedia> selectedList) {
        // Copies the incoming list, so later changes by the caller do not reach the pages, and
        // null becomes an empty selection. The outer listener still receives the original list,
        // which may be null.
        List<SSZLocalMedia> tempSelectedMedias = new ArrayList<>();
        if (selectedList != null) {
            tempSelectedMedias.addAll(selectedList);
        }
        mSelectedMedias = tempSelectedMedias;
        int count = fragments.size();
        for (int i = 0; i < count; i++) {
            MediaPickGalleryFragment fragment = fragments.get(i);
            fragment.setSelectedMediaList(mSelectedMedias);
        }
        if (galleryListener != null) {
            galleryListener.onMediaListChanged(selectedList);
        }
    }

    @Override
    public void onMediaSelected(int pageType, int position, SSZLocalMedia media) {
        if (galleryListener != null) {
            // Passes the item position, not pageType, as the first argument of the outer call,
            // whose parameter is named pageType.
            galleryListener.onMediaItemClicked(position, media);
        }
    }

    @Override
    public void onMediaUnselected(int pageType, int position, SSZLocalMedia media) {
        if (galleryListener != null) {
            // Unselect events reach the outer listener as onMediaItemChecked, again with the item
            // position.
            galleryListener.onMediaItemChecked(position, media);
        }
    }

    @Override
    public void onSelectionChanged(int pageType, SSZLocalMedia media, List<SSZLocalMedia> selectedList) {
        if (galleryListener != null) {
            galleryListener.onMediaSelectionChanged(pageType, media, selectedList);
        }
    }

    public void setGalleryImageSelectedListener(MediaPickGalleryView.GalleryImageSelectedListener listener) {
        this.galleryListener = listener;
    }

    public void refreshFragments() {
        for (MediaPickGalleryFragment fragment : fragments) {
            fragment.clearGallery();
        }
    }

    /**
     * Must run before any call that uses pagerAdapter or reportTabChange, since it sets mConfig
     * and builds the pages.
     */
    public void initialize(SSZMediaGlobalConfig config, NativeEventSink callback) {
        mConfig = config;
        analyticsCallback = callback;
        setupTabs();
    }

    /**
     * Read only when pages are created, so it must be set before initialize to affect them.
     */
    public void setGalleryType(@SSZMediaGalleryType int galleryType) {
        this.galleryType = galleryType;
    }

    /**
     * Example: selecting the third tab gives position 2 and sends "photo", position 1 sends
     * "video", and any other position sends "all". mConfig must already be set, and initialize
     * sets it together with analyticsCallback.
     */
    public void reportTabChange() {
        if (analyticsCallback != null) {
            String pageType = "all";
            if (currentPageType == 2) {
                pageType = "photo";
            } else if (currentPageType == 1) {
                pageType = "video";
            }
            String templateId = galleryListener != null ? galleryListener.getTemplateId() : "";
            analyticsCallback.sendTextTriple(mConfig.getJobId(), pageType, templateId);
        }
    }

    @Nullable
    @Override
    public Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }
}
