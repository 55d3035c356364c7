/*
 * Shows magic effects by tab: a TabLayout is bound to a ViewPager whose pages are
 * MagicEffectListFragment instances built by the inner pager adapter. loadMagicEffects picks the
 * panel and takes a MagicEffectHelper from the shared memory cache. It fills the tabs from cached
 * tabs, or from a network load whose result returns through the helper's tab callback into
 * applyTabList or onLoadFailed. Fragment selections and clears go through the adapter to the
 * registered callback, and for magic type 0 the last choice is kept for each camera type, 1 or 2.
 * Set the callback, job id and resource index before loadMagicEffects, because they are used
 * unchecked or captured there.
 */
package com.dalveren.sz.mediasdk.magic;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.devspark.robototextview.widget.RobotoTextView;
import com.facebook.react.bridge.UiThreadUtil;
import com.google.android.material.tabs.TabLayout;
import com.dalveren.react_lib.core.FragmentListPagerAdapter2;
import com.dalveren.react_lib.core.NativeEventSink;
import com.dalveren.react_lib.core.NativeEventSinkFactory;
import com.dalveren.react_lib.core.ResourceUtils;
import com.dalveren.react_lib.core.ToastUtils;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.trim.view.LoadingView;
import com.dalveren.sz.mediasdk.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MagicEffectSelectView extends RelativeLayout implements View.OnClickListener {
    public static final String LOG_TAG = "MagicEffectSelectView";
    /**
     * Shared singleton asked for the helper, the cached tab lists and the saved panel state of
     * each pair of magic type and camera type.
     */
    public final MagicEffectMemoryCache cache = MagicEffectMemoryCache.getInstance();
    /**
     * Entry point from the last loadMagicEffects call. It is part of the key that makes a repeat
     * load a no-op, and it is also sent with tracking events and used as the adapter's opening
     * selected index.
     */
    public int entryPoint = 0;
    public ImageView clearImage;
    public ViewPager viewPager;
    public LoadingView loadingView;
    public LinearLayout loadingFailedView;
    public TextView loadingFailedText;
    public RobotoTextView retryButton;
    public TabLayout tabLayout;
    public MagicEffectHelper listPresenter;
    public MagicEffectPagerAdapter tabAdapter;
    /**
     * Magic type of the loaded panel. Values 0 and 1 pick different tracking calls, and only 0
     * remembers selections per camera type.
     */
    public int magicType = 0;
    /**
     * Stays -1 until a panel is loaded, and clearSelection picks its tracking call by testing for
     * -1.
     */
    public int cameraType = -1; // single: 1
    // mix: 2
    public SSZMediaMagicEffectEntity singleCaptureEntity;
    public SSZMediaMagicEffectEntity mixedInteractionEntity;
    /**
     * Entity to highlight. It is handed to a newly created fragment whose tab id matches, and its
     * uuid is reported when the selection is cleared.
     */
    public SSZMediaMagicEffectEntity selectedEntity;
    public RelativeLayout contentContainer;
    public String jobId = "";
    /**
     * Defaults to 1 and is overwritten by loadMagicEffectsWithSource. It is passed as the list id
     * when a tab load fails, and in the clear tracking when cameraType is -1.
     */
    public int entryId = 1;
    public int resourceIndexNumber;

    public MagicEffectSelectCallback magicEffectSelectCallback;

    public NativeEventSink tracker;

    /**
     * Kept so the previous listener can be removed before a new panel adds its own; without this,
     * every reload would stack another listener on the same ViewPager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    public interface MagicEffectSelectCallback {
        void onEntityChosen(SSZMediaMagicEffectEntity entity, boolean fromRemote);

        void onSelectionCleared();
    }

    public interface MagicEffectAdapterListener {
        void onEntityCleared(SSZMediaMagicEffectEntity entity);

        void onEntitySelected(SSZMediaMagicEffectEntity entity);

        void onFragmentsReset();
    }

    public MagicEffectSelectView(Context context) {
        this(context, null);
    }

    @Override
    public void onClick(View v) {
        // Only the clear icon and the retry button register this listener, in bindListeners.
        if (v == clearImage) {
            clearSelection();
        } else if (v == retryButton) {
            retryLoad();
        }
    }

    /**
     * Creates one MagicEffectListFragment per tab id on first use and reuses it afterwards.
     * Fragment events are forwarded to the outer view's callback and to its remembered-entity
     * fields.
     */
    public class MagicEffectPagerAdapter extends FragmentListPagerAdapter2<SSZMediaMagicEffectTabEntity>
        implements MagicEffectAdapterListener {
        /**
         * Maps tab id to fragment and is never cleared, so a fragment made for a tab id is
         * returned again even after setItems replaces the tab list.
         */
        public Map<String, MagicEffectListFragment> fragments;
        /**
         * Opening index handed to each new fragment. It is -1 until setSelectedIndex runs, and
         * loadMagicEffectsWithSource also leads to -1.
         */
        public int selectedIndex = -1;
        public int magicType;
        public int resourceIndexNumber;

        public MagicEffectPagerAdapter(@NonNull FragmentManager fm, int magicType,
            int resourceIndexNumber) {
            super(fm);
            this.magicType = magicType;
            this.resourceIndexNumber = resourceIndexNumber;
            fragments = new HashMap<>();
        }

        @Override
        public void onFragmentsReset() {
            // Refreshes only fragments created so far; tabs not yet visited have no fragment and
            // are skipped.
            for (String name : fragments.keySet()) {
                fragments.get(name).refreshAdapter();
            }
        }

        @Override
        public void onEntityCleared(SSZMediaMagicEffectEntity entity) {
            // The callback and the field reset go through UiThreadUtil, so they may run after the
            // fragment refresh below, which happens at once on the calling thread. The entity
            // argument is not read, and selectedEntity keeps its value.
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (magicEffectSelectCallback != null) {
                        magicEffectSelectCallback.onSelectionCleared();
                    }
                    // selected clear, nullify local cache
                    if (cameraType == 1) {
                        singleCaptureEntity = null;
                    } else if (cameraType == 2) {
                        mixedInteractionEntity = null;
                    }
                }
            });
            for (String name : fragments.keySet()) {
                MagicEffectListFragment fragment = fragments.get(name);
                fragment.refreshAdapter();
                fragment.resumeAdapter();
            }
        }

        /**
         * Pauses the adapter of every created fragment; onEntityCleared resumes them after
         * refreshing.
         */
        public void resetFragments() {
            for (String name : fragments.keySet()) {
                MagicEffectListFragment fragment = fragments.get(name);
                fragment.pauseAdapter();
            }
        }

        @Override
        public Fragment createFragment(SSZMediaMagicEffectTabEntity entity, int position) {
            // Tab id and name are read from the current item list by position, not from the entity
            // argument.
            String tabId = getItems().get(position).getId();
            String tabName = getItems().get(position).getName();
            // A fragment is built only once per tab id, so the settings below apply only when it
            // is first created.
            if (fragments.get(tabId) == null) {
                MagicEffectListFragment fragment =
                    MagicEffectListFragment.newInstance(magicType, tabName, tabId, jobId,
                        cameraType,selectedIndex,resourceIndexNumber,resourceIndexNumber);
                fragment.setSelectListener(this);
                fragment.attachMagicManager(listPresenter);
                // Only the fragment of the selected entity's tab gets the selection; for example,
                // a selection in tab "t2" marks nothing in tab "t1".
                if (selectedEntity != null && selectedEntity.getTabId().equals(tabId)) {
                    fragment.setSelectedEntity(selectedEntity);
                }
                fragments.put(tabId, fragment);
            }
            return fragments.get(tabId);
        }

        @Override
        public void onEntitySelected(SSZMediaMagicEffectEntity entity) {
            // Requires a registered callback. The memory update checks the outer magic type,
            // because the adapter's own field of the same name shadows it.
            magicEffectSelectCallback.onEntityChosen(entity, true);
            if (MagicEffectSelectView.this.magicType == 0) {
                if (cameraType == 1) {
                    singleCaptureEntity = entity;
                } else if (cameraType == 2) {
                    mixedInteractionEntity = entity;
                }
            }
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return getItems().get(position).getName();
        }

        public MagicEffectListFragment getFragment(String tabId) {
            return fragments.get(tabId);
        }

        public void setSelectedIndex(int index){
            selectedIndex = index;
        }

    }

    public void showTabContent() {
        // Exactly one of the loading view, the failed view or the pager is visible, switched by
        // this method, showLoading and onLoadFailed.
        loadingView.setVisibility(INVISIBLE);
        loadingFailedView.setVisibility(INVISIBLE);
        viewPager.setVisibility(VISIBLE);
    }

    public void resetTabFragments() {
        if (tabAdapter != null) {
            tabAdapter.resetFragments();
        }
    }

    public final void applyTabList(List<SSZMediaMagicEffectTabEntity> list) {
        // Order matters: selectedEntity is restored before setItems, so fragments created for the
        // new tabs can receive it. The callback hears the restored choice (fromRemote false) or a
        // clear before the tabs appear. For magic type 1, or for camera types other than 1 and 2,
        // selectedEntity keeps whatever setSelectedEntity set.
        if(magicType == 0) { //revert back to last selections
            if (cameraType == 1) {
                selectedEntity = singleCaptureEntity;
            } else if (cameraType == 2) {
                selectedEntity = mixedInteractionEntity;
            }
        }

        if (selectedEntity != null) {
            magicEffectSelectCallback.onEntityChosen(selectedEntity, false);

        } else {
            magicEffectSelectCallback.onSelectionCleared();
        }
        // The list is cast to ArrayList, so callers must pass an ArrayList or a ClassCastException
        // is thrown.
        tabAdapter.setItems((ArrayList<SSZMediaMagicEffectTabEntity>) list);
        selectCurrentTab();
        showTabContent();
    }

    /**
     * Scans the tabs in order and compares tab ids case-insensitively, returning the first match.
     * It returns -1 when there is no adapter or no match; for example, tab ids ["A","b"] and
     * entity tab "B" give 1.
     */
    public final int getTabIndex(SSZMediaMagicEffectEntity entity) {
        if (tabAdapter != null) {
            List<SSZMediaMagicEffectTabEntity> tabList = tabAdapter.getItems();
            for (int i = 0; i < tabList.size(); i++) {
                if (String.valueOf(tabList.get(i).getId()).equalsIgnoreCase(entity.getTabId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Tracking differs by magic type; then the view shows loading and asks the helper again. The
     * outcome arrives through the TabListCallback set in loadMagicEffects, so loadMagicEffects
     * must have run first.
     */
    public final void retryLoad() {
        if (magicType == 1) {
            tracker.setNamedSpan(jobId,"",resourceIndexNumber);
        } else if(magicType == 0) {
            tracker.updateItemCount(jobId,getMediaTypeName(cameraType),getCaptureTypeName(cameraType),entryPoint,"",resourceIndexNumber);
        }
        showLoading();
        listPresenter.loadMagicTabList();
        Log.i(LOG_TAG, "Magic loading tab list");
    }

    /**
     * Arguments come from onTabsError, which passes its entry point as tabId and the view's
     * entryId as listId. A toast appears only when no network is available, but the failed view
     * with its retry button replaces the pager either way.
     */
    public void onLoadFailed(int magicType, int cameraType, int tabId, int listId) {
        if (magicType == 1) {
            tracker.setNamedOffset(jobId,"",listId);
        } else if(magicType == 0) {
            tracker.impressionMagicLoadingFailed(jobId,getMediaTypeName(cameraType),getCaptureTypeName(cameraType),tabId,"");
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showShortToast(
                getContext(),
                R.string.media_sdk_toast_network_error
            );
        }
        loadingView.setVisibility(INVISIBLE);
        loadingFailedView.setVisibility(VISIBLE);
        viewPager.setVisibility(INVISIBLE);
    }

    public void showLoading() {
        loadingView.setVisibility(VISIBLE);
        loadingFailedView.setVisibility(INVISIBLE);
        viewPager.setVisibility(INVISIBLE);
    }

    /**
     * Reports the selected uuid, or an empty string when nothing is selected. Then the adapter
     * refreshes the fragments and notifies the callback; before any adapter exists, only the
     * tracking runs.
     */
    public final void clearSelection() {
        // tracking on clear selection
        if (cameraType == -1) {
            tracker.setStringNum(jobId,selectedEntity != null ? selectedEntity.getUuid() : "",entryId);
        } else {
            tracker.showStatusMessage(jobId,getMediaTypeName(cameraType),getCaptureTypeName(cameraType),
                entryPoint,selectedEntity != null ? selectedEntity.getUuid() : "");
        }
        if (tabAdapter != null) {
            tabAdapter.onEntityCleared(null);
        }
    }

    /**
     * Restores the remembered entity for camera type 1 or 2 and notifies with fromRemote false.
     * With nothing remembered it reports a clear but leaves selectedEntity as is, and other camera
     * types do nothing.
     */
    public void selectSavedEntity(int cameraType) {
        if (cameraType == 1) {
            if (singleCaptureEntity != null) {
                selectedEntity = singleCaptureEntity;
                magicEffectSelectCallback.onEntityChosen(singleCaptureEntity, false);
            } else {
                magicEffectSelectCallback.onSelectionCleared();
            }
        } else if (cameraType == 2) {
            if (mixedInteractionEntity != null) {
                selectedEntity = mixedInteractionEntity;
                magicEffectSelectCallback.onEntityChosen(mixedInteractionEntity, false);
            } else {
                magicEffectSelectCallback.onSelectionCleared();
            }
        }
    }

    public MagicEffectSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MagicEffectSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    public final void initView(Context context) {
        // Inflated with attachToRoot true, so rootView is this view itself and the lookups below
        // search its new children.
        View rootView = LayoutInflater.from(context)
            .inflate(R.layout.media_sdk_layout_magic_select, this, true);
        clearImage = rootView.findViewById(R.id.image_clear_magic);
        viewPager = rootView.findViewById(R.id.vp);
        contentContainer = rootView.findViewById(R.id.rl_content_container);
        tabLayout = rootView.findViewById(R.id.tab_magic);
        loadingView = rootView.findViewById(R.id.loading_view);
        loadingFailedView = rootView.findViewById(R.id.loading_failed_view);
        loadingFailedText = rootView.findViewById(R.id.loading_failed);
        retryButton = rootView.findViewById(R.id.tv_retry);
        tabLayout.setTabTextColors(
            getResources().getColor(R.color.media_sdk_A6FFFFFF),
            getResources().getColor(R.color.white)
        );
        // Created here, during construction, so every tracking call made later finds it set.
        tracker = NativeEventSinkFactory.create(context);
        loadingFailedText.setText(ResourceUtils.getString(R.string.media_sdk_magic_loading_failed));
        retryButton.setText(ResourceUtils.getString(R.string.media_sdk_btn_retry));
        bindListeners();
        // Runs after contentContainer is found, because it writes that view's layout params.
        adjustContentHeight();
    }

    public final void bindListeners() {
        clearImage.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        // The tab listener only logs; page changes are handled by the ViewPager listener set in
        // loadMagicEffects.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.i(LOG_TAG, "Magic TAB onTabSelected: " + tab.getText());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Log.i(LOG_TAG, "Magic TAB onTabUnselected: " + tab.getText());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.i(LOG_TAG, "Magic TAB onTabReselected: " + tab.getText());
            }
        });
    }

    // Content area is sized to two rows of effect items
    public final void adjustContentHeight() {
        // The item is inflated without a parent only to measure it; for example, an item 96 px
        // tall makes the container 192 px.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.media_sdk_item_magic_effect, null, false);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, View.MeasureSpec.AT_MOST);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.measure(widthSpec, heightSpec);
        int itemWidth = view.getMeasuredWidth();
        int itemHeight = view.getMeasuredHeight();
        int contentHeight = itemHeight * 2;
        ViewGroup.LayoutParams cp = contentContainer.getLayoutParams();
        cp.height = contentHeight;
        contentContainer.setLayoutParams(cp);
    }

    public void selectCurrentTab() {
        // Selects a tab whose tag is the same object as the cached panel key, compared by
        // reference. The loop does not stop at a match, so with several matches the last one ends
        // selected, and nothing happens when no state is cached.
        MagicEffectMemoryCache.CachedPanelState data = MagicEffectMemoryCache.getInstance().getPanelState(magicType, cameraType);
        if (data != null) {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null && tab.getTag() == data.getKey()) {
                    tab.select();
                }
            }
        }
    }

    public void loadMagicEffects(int magicType, int cameraType, int entryPoint) {
        // A call with the same magic type, camera type and entry point keeps the current adapter.
        // Since these fields start at 0, -1 and 0, a first call with those values also returns
        // before any adapter or helper exists.
        if (cameraType == this.cameraType && magicType == this.magicType && entryPoint == this.entryPoint) { // still same panel case, do nothing
            return;
        }
        this.magicType = magicType;
        this.cameraType = cameraType;
        this.entryPoint = entryPoint;
        listPresenter = cache.obtainPanel(magicType, cameraType, getContext());
        // Needs a FragmentActivity context, since any other Context fails this cast. The adapter
        // is rebuilt on each load with the current resourceIndexNumber.
        tabAdapter = new MagicEffectPagerAdapter(
            ((FragmentActivity) getContext()).getSupportFragmentManager(),
            magicType,
            resourceIndexNumber
        );
        // set-up opening state of list
        tabAdapter.setSelectedIndex(entryPoint);
        viewPager.setAdapter(tabAdapter);
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                ArrayList<SSZMediaMagicEffectTabEntity> tabList = tabAdapter.getItems();
                // Guards against a page index beyond the current tab list. The fragment can still
                // be null if the pager has not created that page, and then nothing is reported.
                if (i < tabList.size()) {
                    MagicEffectListFragment magicListFragment = tabAdapter.getFragment(tabList.get(i).getId());
                    if (magicListFragment != null) {
                        magicListFragment.reportImpressions();
                        magicListFragment.reportLoadFailedImpression();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Bound after the adapter is set, so the TabLayout takes its titles from this adapter's
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        // Registered before any load starts, so its result reaches applyTabList or onLoadFailed.
        listPresenter.setTabListCallback(new MagicEffectHelper.TabListCallback() {
            @Override
            public void onTabsLoaded(List<SSZMediaMagicEffectTabEntity> list, String message) {
                Log.d(LOG_TAG, "Magic onMagicEffectTabListLoadSuccess: size = " + list.size());
                applyTabList(list);
            }

            @Override
            public void onTabsError(int code, String msg) {
                onLoadFailed(magicType, cameraType, entryPoint, entryId);
            }

        });
        // Cached tabs are looked up by the helper's camera type, not the argument. A hit applies
        // them at once, without showing the loading state.
        if (cache.hasTabs(magicType, listPresenter.getCameraType())) {
            Log.d(LOG_TAG, " load from memory cache");

            applyTabList(cache.getTabs(magicType, listPresenter.getCameraType()));

        } else {
            Log.d(LOG_TAG, " load from memory internet");
            showLoading();
            listPresenter.loadMagicTabList();
        }
    }

    public void loadMagicEffectsWithSource(int magicType, int cameraType, int pentryId) {
        // Records the source entry id, then loads with entry point -1, which also becomes the
        // adapter's selected index.
        this.entryId = pentryId;
        loadMagicEffects(magicType, cameraType, -1);
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }


    public void setMagicEffectSelectCallback(
        MagicEffectSelectCallback magicEffectSelectCallback) {
        this.magicEffectSelectCallback = magicEffectSelectCallback;
    }

    public void setResourceIndexNumber(int resourceIndexNumber) {
        this.resourceIndexNumber = resourceIndexNumber;
    }

    /**
     * Returns "" for any camera type other than 1 and 2, including the initial -1, and tracking
     * calls then send that empty name.
     */
    public final String getCaptureTypeName(int cameraType) {
        // 1: single capture (photo), 2: mixed interaction (video)
        String captureTypeString = "";
        if (cameraType == 1) {
            captureTypeString = "single_capture";
        } else if (cameraType == 2) {
            captureTypeString = "mixed_interaction";
        }
        return captureTypeString;

    }

    /**
     * Same rule as getCaptureTypeName, giving the media name instead.
     */
    public final String getMediaTypeName(int cameraType) {
        // 1: single capture (photo), 2: mixed interaction (video)
        String mediaTypeString = "";
        if (cameraType == 1) {
            mediaTypeString = "photo";
        } else if (cameraType == 2) {
            mediaTypeString = "video";
        }
        return mediaTypeString;
    }

    /**
     * Affects only fragments created afterwards, and only magic types where applyTabList does not
     * overwrite it.
     */
    public void setSelectedEntity(SSZMediaMagicEffectEntity mEntity) {
        this.selectedEntity = mEntity;
    }
}
