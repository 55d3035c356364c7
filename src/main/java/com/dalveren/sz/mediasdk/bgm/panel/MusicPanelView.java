/*
 * Hosts a two-page panel, the music library and then the volume sliders, in a tabbed pager, and
 * relays events from both pages to one MusicPanelCallback. Construction inflates the layout,
 * builds both pages and the adapter, binds the tab strip, then creates the event sink; page
 * switches, showPanel and panel close report jobId and pageIndex to that sink. Pages hold their
 * callbacks through WeakReference wrappers, which reach this view through static forwarders and
 * accessors. setJobId should precede showPanel, which copies jobId and pageIndex into both pages;
 * release nulls both pages, so calls that reach a page must not follow it.
 */
package com.dalveren.sz.mediasdk.bgm.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dalveren.react_lib.core.NativeEventSink;
import com.dalveren.react_lib.core.NativeEventSinkFactory;
import com.dalveren.react_lib.core.ResourceUtils;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.bgm.trim.TrimAudioParams;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.ui.viewpager.WrapContentNoScrollViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MusicPanelView extends RelativeLayout {

    public static final String TAG = "MusicPanelView";

    public MusicLibPanelView musicLibPanel;
    public MusicVolumePanelView musicVolumePanel;
    public Context context;
    public MusicPanelCallback callback;
    public WrapContentNoScrollViewPager viewPager;
    public TabLayout tabLayout;
    public NativeEventSink taskManager;
    public PanelPagerAdapter pagerAdapter;
    /**
     * Set by showPanel to the given index plus one, so index 0 is stored as 1; sent with jobId on
     * each sink call and copied into both pages.
     */
    public int pageIndex;
    public String jobId;
    /**
     * Resolved once per instance during field initialization; the order must match the page order
     * built in setupPager, since getPageTitle indexes this array by pager position.
     */
    public final String[] tabTitles =
            {
                    ResourceUtils.getString(R.string.media_sdk_music_panel_tab_music),
                    ResourceUtils.getString(R.string.media_sdk_music_panel_tab_volume),
            };
    /**
     * Records the fromCallback flag passed to the latest applyMusic call.
     */
    public boolean seekEnabled;

    public interface MusicPanelCallback {
        void onMusicSelected(MusicInfo music);
        void onMusicRemoved(MusicInfo music);
        void onMusicPreview(MusicInfo music);
        void onMusicVolumeChanged(float volume);
        void onOriginalVolumeChanged(float volume);
        void onPanelClosed();
        /**
         * The value returned here is also what WeakLibCallback hands back from its
         * getTrimMinDuration hook.
         */
        int getCurrentPageIndex();
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setMusicPanelCallback(MusicPanelCallback callback) {
        this.callback = callback;
    }

    public void setOriginalVolume(float volume) {
        musicVolumePanel.setOriginalVolume(volume);
    }

    public void resetMusicLib() {
        musicLibPanel.refreshIfLoaded();
    }

    public void updateMusicInfo(MusicInfo music) {
        musicLibPanel.previewMusic(music);
    }

    public void loadMusicInfo(MusicInfo music) {
        musicLibPanel.finishSelection(music);
    }

    /**
     * Serves a fixed list of prebuilt page views; pages are added to and removed from the
     * container rather than recreated, so each page object persists across swipes.
     */
    public class PanelPagerAdapter extends PagerAdapter {
        public final List<View> pages;

        public PanelPagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public @NonNull
        Object instantiateItem(@NonNull ViewGroup container, int position) {
            View pageView = pages.get(position);
            container.addView(pageView);
            return pageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages, so the pager shows nothing instead of throwing.
            return pages == null ? 0 : pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return object == view;
        }

        @Override
        public @Nullable
        CharSequence getPageTitle(int position) {
            // Position 0 is the music tab and 1 the volume tab; a position past the array's length
            // would throw.
            return tabTitles[position];
        }
    }

    public MusicPanelView(Context context) {
        this(context, null);
    }

    public MusicPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Order matters: setupPager needs viewPager already found, and setupWithViewPager needs the
     * adapter set because tabs are built from its page titles; passing false keeps tabs from being
     * rebuilt when the adapter changes.
     */
    public final void initViews() {
        View panelRoot = LayoutInflater.from(getContext()).inflate(R.layout.media_sdk_layout_music_panel, this, true);
        viewPager = panelRoot.findViewById(R.id.vp);
        tabLayout = panelRoot.findViewById(R.id.tl_music_panel);
        setupPager();
        tabLayout.setupWithViewPager(viewPager, false);
        // Created after the page listener that uses it is registered; it is only called later, on
        // page changes or panel calls.
        taskManager = NativeEventSinkFactory.create(context);
    }

    /**
     * With fromCallback true the trim parameters go to the library page; otherwise they are not
     * used and the library page is reinitialized instead.
     */
    public void applyTrimResult(TrimAudioParams trimParams, boolean fromCallback) {
        if (fromCallback) {
            musicLibPanel.setTrimResult(trimParams);
        } else {
            musicLibPanel.init();
        }
    }

    /**
     * Each page is released and its field cleared; the null checks make a second call do nothing.
     */
    public void release() {
        if (musicLibPanel != null) {
            musicLibPanel.release();
            musicLibPanel = null;
        }
        if (musicVolumePanel != null) {
            musicVolumePanel.releaseCallback();
            musicVolumePanel = null;
        }
    }

    /**
     * Both pages receive weak wrappers of this view as callbacks, so their callback fields do not
     * keep the panel reachable. List order fixes positions, library at 0 and volume at 1, which
     * tabTitles and the listener below rely on.
     */
    public final void setupPager() {
        List<View> pages = new ArrayList<>();
        musicLibPanel = new MusicLibPanelView(getContext());
        musicLibPanel.setMusicLibPanelViewCallback(new WeakLibCallback(this));
        musicVolumePanel = new MusicVolumePanelView(getContext());
        musicVolumePanel.setMusicVolumePanelCallback(new WeakVolumeCallback(this));
        pages.add(musicLibPanel);
        pages.add(musicVolumePanel);
        pagerAdapter = new PanelPagerAdapter(pages);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page reports jobId and pageIndex to the sink, with a different pair
                // of sink calls for the library page and the volume page; any other position
                // reports nothing.
                if (position == 0) {
                    taskManager.setCode(jobId, pageIndex);
                    taskManager.setWidth(jobId, pageIndex);
                } else if (position == 1) {
                    taskManager.setOffset(jobId, pageIndex);
                    taskManager.setPriority(jobId, pageIndex);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Example: index 2 gives pageIndex 3, which is flagged on the sink and passed to both pages.
     * The pager is reset to the music tab before the library page is shown, and the view becomes
     * visible last.
     */
    public void showPanel(int index) {
        pageIndex = index + 1;
        taskManager.setIntFlag(jobId, pageIndex, true);
        showMusicTab();
        musicVolumePanel.setJobId(jobId);
        musicVolumePanel.setPageIndexNumber(pageIndex);
        musicLibPanel.setPageIndex(pageIndex);
        musicLibPanel.setJobId(jobId);
        musicLibPanel.show();
        setVisibility(VISIBLE);
    }

    public void applyMusic(MusicInfo music, boolean fromCallback) {
        musicLibPanel.selectMusic(music, fromCallback);
        seekEnabled = fromCallback;
    }

    public void hidePanel() {
        // Tells the library page whether the volume tab, position 1, was showing when the panel
        // was hidden.
        musicLibPanel.hide(viewPager.getCurrentItem() == 1);
        setVisibility(GONE);
    }

    public final void showMusicTab() {
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Resets the music slider to full volume before passing the choice on; callback is used here
     * without a null check, so it must be set before a library selection arrives.
     */
    public final void selectMusic(MusicInfo musicInfo) {
        musicVolumePanel.setMusicSelect(musicInfo);
        callback.onMusicSelected(musicInfo);
    }

    public final void handleVolumeChange(float volume) {
        Log.d(TAG, "handleMusicVolumeChange: rate = " + volume);
        if (callback != null) {
            callback.onMusicVolumeChanged(volume);
        }
    }

    /**
     * With no callback set, nothing is sent to the sink either.
     */
    public final void notifyPanelClosed() {
        if (callback != null) {
            taskManager.setId(jobId, pageIndex);
            callback.onPanelClosed();
        }
    }

    /**
     * Holds the panel weakly and relays library page events through the static forwarders; being
     * static, it keeps no implicit reference to an outer instance.
     */
    public static class WeakLibCallback implements MusicLibPanelView.MusicLibPanelCallback {
        public final WeakReference<MusicPanelView> ref;

        public WeakLibCallback(MusicPanelView obj) {
            this.ref = new WeakReference<>(obj);
        }

        @Override
        public void onMusicSelected(MusicInfo musicInfo) {
            forwardMusicSelect(ref.get(), musicInfo);
        }

        @Override
        public void onMusicDeselected(MusicInfo musicInfo) {
            if (getMusicCallback(ref.get()) != null) {
                getMusicCallback(ref.get()).onMusicRemoved(musicInfo);
            }
        }

        @Override
        public void onMusicDownloaded(MusicInfo musicInfo) {
            if (getMusicCallback(ref.get()) != null) {
                getMusicCallback(ref.get()).onMusicPreview(musicInfo);
            }
        }

        @Override
        public void onPanelDismiss() {
            forwardPanelClose(ref.get());
        }

        @Override
        public void onPanelEmpty() {
            // Asks the pager to measure and lay out again once the library page reports it is
            // empty.
            getViewPager(ref.get()).requestLayout();
        }

        @Override
        public void setConfirmEnabled(boolean fromTab, boolean status) {
            // fromTab true enables one slider and false disables one, zeroing it; in both cases
            // status true picks the music slider and false the original-sound slider.
            if (fromTab) {
                getVolumePanel(ref.get()).setSeekEnable(status);
            } else {
                getVolumePanel(ref.get()).setSeekDisable(status);
            }
        }

        @Override
        public void setVolumeState(boolean desOnly, float rate) {
            WeakReference<MusicPanelView> weakReference = ref;
            if (weakReference != null) {
                // desOnly true sets the music slider and false the original one, scaling rate by
                // 100, so 0.5 becomes progress 50.
                getVolumePanel(weakReference.get()).setVolumeProgress(desOnly, rate);
            }
        }

        @Override
        public int getTrimMinDuration() {
            if (getMusicCallback(ref.get()) != null) {
                // Answers this trim-duration hook with the host callback's current page index, or
                // 0 when no host callback is set.
                return getMusicCallback(ref.get()).getCurrentPageIndex();
            } else {
                return 0;
            }
        }
    }

    /**
     * Relays slider changes from the volume page: original-volume changes go straight to the host
     * callback, music-volume changes go through handleVolumeChange, which also logs them.
     */
    public static class WeakVolumeCallback implements MusicVolumePanelView.VolumeCallback {
        public final WeakReference<MusicPanelView> ref;

        public WeakVolumeCallback(MusicPanelView obj) {
            this.ref = new WeakReference<>(obj);
        }

        @Override
        public void onOriginalVolumeChanged(float rate) {
            if (getMusicCallback(ref.get()) != null) {
                getMusicCallback(ref.get()).onOriginalVolumeChanged(rate);
            }
        }

        @Override
        public void onMusicVolumeChanged(float rate) {
            forwardVolumeChange(ref.get(), rate);
        }
    }

    /**
     * These static forwarders and accessors let the weak callbacks reach the panel's state; each
     * dereferences obj, so it must not be null.
     */
    public static void forwardPanelClose(MusicPanelView obj) {
        obj.notifyPanelClosed();
    }

    public static void forwardMusicSelect(MusicPanelView obj, MusicInfo musicInfo) {
        obj.selectMusic(musicInfo);
    }

    public static void forwardVolumeChange(MusicPanelView obj, float rate) {
        obj.handleVolumeChange(rate);
    }

    public static String getJobId(MusicPanelView obj) {
        return obj.jobId;
    }

    public static int getPageIndex(MusicPanelView obj) {
        return obj.pageIndex;
    }

    public static NativeEventSink getTaskManager(MusicPanelView obj) {
        return obj.taskManager;
    }

    public static String[] getTabTitles(MusicPanelView obj) {
        return obj.tabTitles;
    }

    public static MusicVolumePanelView getVolumePanel(MusicPanelView obj) {
        return obj.musicVolumePanel;
    }

    public static MusicPanelCallback getMusicCallback(MusicPanelView obj) {
        return obj.callback;
    }

    public static WrapContentNoScrollViewPager getViewPager(MusicPanelView obj) {
        return obj.viewPager;
    }

}
