/*
 * Builds the camera screen: a tab bar over a view pager that swiping cannot move, holding one take
 * fragment that does the capture work. The camera type is read as bit flags, bit 1 for photo and
 * bit 2 for video, and these decide the tab titles. The configured selected mode picks the
 * starting mode and title, and falls back to the first tab when that mode is not offered.
 * Selecting a tab maps its title back to a mode string, switches the pager, tells the registered
 * listeners and reports the change through pageReporter. Most other public methods forward to the
 * take fragment and do nothing when it was never created.
 */
package com.dalveren.sz.mediasdk.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dalveren.react_lib.core.NativeEventSinkFactory;
import com.dalveren.react_lib.core.FlagBits;
import com.dalveren.react_lib.core.FragmentListPagerAdapter2;
import com.dalveren.react_lib.core.NativeEventSink;
import com.dalveren.react_lib.core.ResourceUtils;
import com.dalveren.react_lib.core.ResultListener3;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.data.AdaptRegion;
import com.dalveren.sz.mediasdk.data.SSZMediaPageToolUsage;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;
import com.dalveren.sz.mediasdk.ui.activity.SSZMediaActivity;
import com.dalveren.sz.mediasdk.widget.ScrollControlViewPager;
import com.dalveren.sz.mediasdk.widget.tab.CenterTabLayout;

import java.util.ArrayList;
import java.util.Arrays;

public class SSZCameraFragment extends BaseUploadFragment {
    public ScrollControlViewPager viewPager;
    public ConstraintLayout tabContainer;
    public SSZMediaGlobalConfig globalConfig;
    public SSZMediaTakeFragment takeFragment;

    /**
     * Held here so that a take fragment built later in initViews still receives this callback.
     */
    public ResultListener3 pendingInfo;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();
    public CameraPagerAdapter pagerAdapter;
    public CenterTabLayout tabLayout;
    /**
     * Holds "photo", "video" or "template"; it is empty only briefly inside initTabs, when the
     * selected mode turns out to be unavailable.
     */
    public String currentMode = "photo";
    public String currentTitle;
    public int currentIndex;
    public NativeEventSink pageReporter;
    /**
     * Told of photo and video tab selections. addTabListener keeps out null and duplicate entries,
     * and onDestroy clears the list.
     */
    public ArrayList<TabChangeListener> tabListeners = new ArrayList<>();
    /**
     * Starts true so the first onResume reports page entry; markResumeNeeded sets it again for a
     * later resume.
     */
    public boolean needResumeUpdate = true;
    /**
     * Stays true only until the first onResume, so only that report is sent as the first entry.
     */
    public boolean initialResume = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.media_sdk_fragment_camera, container, false);
        initViews(root);
        return root;
    }

    public final void initViews(View root) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing argument or value falls back to a default config, so the rest of initViews
            // always has one.
            globalConfig = arguments.getParcelable("media_sdk_param");
        }
        if (globalConfig == null) {
            globalConfig = new SSZMediaGlobalConfig();
        }

        pageReporter = NativeEventSinkFactory.create(globalConfig, getActivity());
        tabContainer = root.findViewById(R.id.cl_tab_container);
        viewPager = root.findViewById(R.id.vp_container);
        // Swiping is off, so pages change only through onTabSelected.
        viewPager.setScrollEnabled(false);
        tabLayout = root.findViewById(R.id.center_tab);
        int type = globalConfig.getCameraConfig().getCameraType();
        // onCreateView can run again on the same fragment instance, for example after its view is
        // destroyed from the back stack. Clearing here stops titles and pages from repeating.
        titles.clear();
        fragments.clear();
        // initTabs must run before setupTabLayout, because that hands titles and currentTitle to
        // the tab bar.
        initTabs(type, globalConfig.getCameraConfig().getCameraSelectedMode());
        boolean hasPhoto = (type & 1) != 0;
        boolean hasVideo = (type & 2) != 0;
        // The take fragment serves both photo and video, so it is the only page added. With
        // neither bit set, the pager stays empty and takeFragment stays null.
        if (hasPhoto || hasVideo) {
            takeFragment = SSZMediaTakeFragment.newInstance(globalConfig);
            takeFragment.setResultCallback(pendingInfo);
            fragments.add(takeFragment);
        }
        pagerAdapter = new CameraPagerAdapter(getChildFragmentManager());
        pagerAdapter.setItems(fragments);
        setupTabLayout();
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onDestroy() {
        tabListeners.clear();
        super.onDestroy();
    }

    public void pauseTakeFragment() {
        if (takeFragment != null) {
            takeFragment.onPause();
        }
    }

    public boolean onBackPressed() {
        return takeFragment != null && takeFragment.onBackPressed();
    }

    public void releaseTakeFragment() {
        if (takeFragment != null) {
            takeFragment.restoreBottomBar();
        }
    }

    /**
     * Also forwards the callback at once when the take fragment already exists.
     */
    public void setPendingInfo(ResultListener3 info) {
        pendingInfo = info;
        if (takeFragment != null) {
            takeFragment.setResultCallback(pendingInfo);
        }
    }

    /**
     * Example: type 3 with mode 1 keeps video and gives titles [photo, video]. Type 1 with mode 1
     * lists only photo and clears the mode at the video check; the fallback then picks index 0, so
     * both mode and title become photo. Mode 2 stays template, since neither check clears it.
     */
    public final void initTabs(int type, int mode) {
        switch (mode) {
            case 1:
                currentMode = "video";
                currentTitle = ResourceUtils.getString(R.string.media_sdk_title_video);
                break;
            case 2:
                currentMode = "template";
                currentTitle = ResourceUtils.getString(R.string.media_sdk_title_template);
                break;
            default:
                currentMode = "photo";
                currentTitle = ResourceUtils.getString(R.string.media_sdk_title_photo);
                break;
        }

        if ((type & 1) != 0) {
            titles.add(ResourceUtils.getString(R.string.media_sdk_title_photo));
        } else if ("photo".equals(currentMode)) {
            currentMode = "";
        }

        if ((type & 2) != 0) {
            titles.add(ResourceUtils.getString(R.string.media_sdk_title_video));
        } else if ("video".equals(currentMode)) {
            currentMode = "";
        }

        // selected mode is not available: fall back to the first tab
        if (TextUtils.isEmpty(currentMode)) {
            // With an empty titles list, updateCurrentMode changes nothing, so the mode stays
            // empty and the title stays the one set by the switch.
            currentIndex = 0;
            updateCurrentMode();
            if (!titles.isEmpty()) {
                currentTitle = titles.get(0);
            }
        }
    }

    public final void setupTabLayout() {
        // The listener's three arguments map in order onto index, smoothScroll and animated.
        tabLayout.setOnSelectChangeListener((tabIndex, animated, fromClick) -> onTabSelected(tabIndex, animated, fromClick));
        updateCameraType(globalConfig.getCameraConfig().getCameraType());
    }

    /**
     * previousMode is read before updateCurrentMode, so the report carries both the old and the
     * new mode. Photo and video both show page 0, the take fragment, and send listeners code 1 or
     * 2. Only the template title turns activity paging back on and moves to the tab's own index.
     * An index outside titles changes nothing but still reports, with equal old and new modes.
     */
    private void onTabSelected(int index, boolean smoothScroll, boolean animated) {
        String previousMode = currentMode;
        if (index < titles.size()) {
            currentIndex = index;
            updateCurrentMode();
            String title = titles.get(currentIndex);
            if (ResourceUtils.getString(R.string.media_sdk_title_photo).equals(title)) {
                setActivityTabVisible(false);
                viewPager.setCurrentItem(0, false);
                for (TabChangeListener listener : tabListeners) {
                    listener.onTabChanged(1, smoothScroll, animated);
                }
            } else if (ResourceUtils.getString(R.string.media_sdk_title_video).equals(title)) {
                setActivityTabVisible(false);
                viewPager.setCurrentItem(0, false);
                for (TabChangeListener listener : tabListeners) {
                    listener.onTabChanged(2, smoothScroll, animated);
                }
            } else if (ResourceUtils.getString(R.string.media_sdk_title_template).equals(title)) {
                setActivityTabVisible(true);
                viewPager.setCurrentItem(index, false);
            }
        }
        // When the third argument is true, nothing is reported. Otherwise smoothScroll picks which
        // of the two sink calls carries the old and new mode, and the current mode is then sent
        // alone.
        if (!animated) {
            if (smoothScroll) {
                pageReporter.sendTripleStr(globalConfig.getJobId(), previousMode, currentMode);
            } else {
                pageReporter.sendStringTriple(globalConfig.getJobId(), previousMode, currentMode);
            }
            pageReporter.notifyStringPair(globalConfig.getJobId(), getCurrentMode());
        }
    }

    public String getCurrentMode() {
        return currentMode;
    }

    public int getTakeState() {
        // Segment count from the take fragment, or 0 when there is none.
        return takeFragment != null ? takeFragment.getSegmentCount() : 0;
    }

    public final void setActivityTabVisible(boolean visible) {
        FragmentActivity activity = getActivity();
        // Only an SSZMediaActivity host is told; any other host is left unchanged.
        if (activity instanceof SSZMediaActivity) {
            ((SSZMediaActivity) activity).updateScrollEnabled(visible);
        }
    }

    public void resetTakeFragment() {
        if (takeFragment != null) {
            takeFragment.hideCameraControls();
        }
    }

    /**
     * Pages are the fragments given to setItems, returned unchanged for each position.
     */
    public static class CameraPagerAdapter extends FragmentListPagerAdapter2<Fragment> {

        public CameraPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment createFragment(Fragment fragment, int position) {
            return fragment;
        }
    }

    public void updateCameraType(int type) {
        // Types 1 and 2 offer a single mode and always hide the tabs. Any other type shows them
        // only when FlagBits.hasMultipleFlags accepts the configured type.
        if (type != 1 && type != 2) {
            updateTabStyle(true);
        } else {
            updateTabStyle(false);
        }

        tabLayout.setTabs(titles, currentTitle);
    }

    public void updateTabStyle(boolean lightTheme) {
        // The flag test reads the type from globalConfig, not the value passed to
        // updateCameraType.
        if (lightTheme && FlagBits.hasMultipleFlags(globalConfig.getCameraConfig().getCameraType())) {
            tabLayout.showTabs();
        } else {
            tabLayout.hideTabs();
        }
    }

    public void refreshCamera() {
        pageReporter.notifyStringPair(globalConfig.getJobId(), getCurrentMode());
        if (takeFragment != null) {
            takeFragment.reportCameraSettings();
        }
    }

    public static interface TabChangeListener {
        void onTabChanged(int mode, boolean animated, boolean fromSwipe);
    }

    public void addTabListener(TabChangeListener listener) {
        if (listener != null && !tabListeners.contains(listener)) {
            tabListeners.add(listener);
        }
    }

    public void applyRegionLayout(AdaptRegion region) {
        if (getActivity() != null && tabLayout != null) {
            // The cast expects the tab bar's parent to supply margin layout params. When the
            // region uses the function bottom, the margin gets an extra 4 dp, converted to pixels
            // for the activity's screen.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tabLayout.getLayoutParams();
            params.height = region.getFunctionBottomHeight();
            if (region.isUseFunctionBottom()) {
                params.bottomMargin = region.getRemainHeight() + ScreenUtils.dip2px(getActivity(), 4f);
            } else {
                params.bottomMargin = region.getRemainHeight();
            }
            tabLayout.setLayoutParams(params);
            tabContainer.setVisibility(View.VISIBLE);
        }
    }

    public void reportPageEnter(boolean first) {

        // Skipped before initViews has run, while globalConfig is still null.
        if (globalConfig != null) {
            pageReporter.sendIndexEvent(globalConfig.getJobId(),
                    globalConfig.getCameraConfig().getCameraType(), currentMode,
                    globalConfig.getGeneralConfig().getIntegrationType(), first);
        }
    }

    public void applyAdaptRegion(AdaptRegion adaptRegion) {
        if (takeFragment != null) {
            takeFragment.applyAdaptRegion(adaptRegion);
        }
    }

    public boolean isVideoSelected() {
        // This guard also covers an empty titles list, where index 0 is out of range.
        if (currentIndex < titles.size()) {
            String title = titles.get(currentIndex);
            return ResourceUtils.getString(R.string.media_sdk_title_video).equals(title);
        } else {
            return false;
        }
    }

    /**
     * Maps the title at currentIndex back to its mode string. An index out of range or an unknown
     * title leaves the mode as it was.
     */
    public void updateCurrentMode() {
        if (currentIndex < titles.size()) {
            String title = titles.get(currentIndex);
            if (ResourceUtils.getString(R.string.media_sdk_title_photo).equals(title)) {
                currentMode = "photo";
            } else if (ResourceUtils.getString(R.string.media_sdk_title_video).equals(title)) {
                currentMode = "video";
            } else if (ResourceUtils.getString(R.string.media_sdk_title_template).equals(title)) {
                currentMode = "template";
            }
        }
    }

    public void markResumeNeeded() {
        needResumeUpdate = true;
    }

    /**
     * super.onResume first runs scheduleLoad, whose loadContent is empty here. The page-entry
     * report and camera refresh happen on the first resume and after each markResumeNeeded call.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (needResumeUpdate) {
            reportPageEnter(initialResume);
            refreshCamera();
            needResumeUpdate = false;
        }
        initialResume = false;
    }

    public void resumeTakeFragment() {
        if (takeFragment != null) {
            takeFragment.onResume();
        }
    }

    public void onMediaSelected(SSZLocalMedia localMedia) {
        if (takeFragment != null) {
            takeFragment.updateGalleryPath(localMedia);
        }
    }

    public void setTakeFragmentMode(int mode) {
        if (takeFragment != null) {
            takeFragment.setCameraType(mode);
        }
    }

    /**
     * Returns null when there is no take fragment; position is stored as the media type.
     */
    public SSZMediaPageToolUsage createToolUsage(int position) {
        if (takeFragment != null) {
            SSZMediaPageToolUsage toolUsage = new SSZMediaPageToolUsage();
            toolUsage.setMediaType(position);
            String[] magics = takeFragment.getMagicIdList();
            if (magics != null) {
                toolUsage.setMagic(Arrays.asList(magics));
            }
            // Null entries become 0, and a null or empty array becomes {0}. For example, [30,
            // null, 50] yields [30, 0, 50].
            Integer[] beautyPctArray = takeFragment.getBeautyPctArray();
            if (beautyPctArray != null && beautyPctArray.length > 0) {
                int[] result = new int[beautyPctArray.length];
                for (int i = 0; i < beautyPctArray.length; i++) {
                    result[i] = beautyPctArray[i] == null ? 0 : beautyPctArray[i];
                }
                toolUsage.setBeautyFilter(result);
            } else {
                toolUsage.setBeautyFilter(new int[]{0});
            }
            return toolUsage;
        }
        return null;
    }

    @Override
    public void loadContent() {

    }
}
