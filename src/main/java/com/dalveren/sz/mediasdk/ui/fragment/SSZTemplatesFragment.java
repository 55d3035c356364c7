/*
 * Shows a swipeable pager of video templates fetched from TemplateManager, lets the user pick one,
 * makes sure its resource package is present locally (downloading it with resume support if not)
 * and then opens SSZMediaTemplateAlbumActivity for it. The templates list is the shared state:
 * pager pages, the title and description, the use button and the download callbacks all find
 * models in it by index or uuid. Each model carries its own download state, progress and total,
 * which are changed in place. onCreateView binds views before readArguments, which starts the
 * first fetch; a successful fetch builds the pager, binds page 0 and disables further fetches.
 * Cache checks run on background threads and UI work is posted to the main thread, while page
 * changes, pauses and downloads are reported through a NativeEventSink tracker.
 */
package com.dalveren.sz.mediasdk.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import bolts.Task;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.devspark.robototextview.widget.RobotoTextView;
import com.facebook.react.bridge.UiThreadUtil;
import com.dalveren.react_lib.core.ResourceUtils;
import com.dalveren.sz.mediasdk.MediaSDKSupportLibrary;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.R2;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.data.AdaptRegion;
import com.dalveren.sz.mediasdk.data.SSZLibraryParams;
import com.dalveren.sz.mediasdk.data.TemplateResponse;
import com.dalveren.sz.mediasdk.file.FileNameUtils;
import com.dalveren.react_lib.core.ZipExtractor2;
import com.dalveren.sz.mediasdk.manager.TemplateManager;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;
import com.dalveren.sz.mediasdk.mediautils.cache.SSZMediaCacheManager;
import com.dalveren.sz.mediasdk.mediautils.cache.callback.ISSZMediaCheckerCallback;
import com.dalveren.sz.mediasdk.mediautils.download.core.DownloadCall;
import com.dalveren.sz.mediasdk.mediautils.download.core.DownloadCallback;
import com.dalveren.sz.mediasdk.mediautils.download.core.DownloadClient;
import com.dalveren.sz.mediasdk.mediautils.download.core.DownloadRequest;
import com.dalveren.react_lib.core.SafeRunnable2;
import com.dalveren.sz.mediasdk.ui.activity.SSZMediaTemplateAlbumActivity;
import com.dalveren.react_lib.core.FragmentListPagerAdapter2;
import com.dalveren.react_lib.core.DisplayUtils;
import com.dalveren.react_lib.core.ToastUtils;
import com.dalveren.sz.mediasdk.ui.view.template.SSZTemplatePlayFragment;
import com.dalveren.sz.mediasdk.util.NetworkUtils;
import com.dalveren.react_lib.core.ViewLayoutUtils;
import com.dalveren.sz.mediasdk.util.FileUtils;
import com.dalveren.react_lib.core.MediaCachePaths;
import com.dalveren.react_lib.core.CacheManager2;
import com.dalveren.sz.mediasdk.util.ClickUtils;
import com.dalveren.react_lib.core.NativeEventSink;
import com.dalveren.react_lib.core.NativeEventSinkFactory;
import com.dalveren.sz.mediasdk.util.videoupload.MusicLoadCallback;
import com.dalveren.sz.mediasdk.widget.GradientProgressBar;
import com.dalveren.sz.mediasdk.widget.loading.SSZMediaLoadingView;
import com.dalveren.react_lib.core.DepthPageTransformer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Acts as its own ViewPager.OnPageChangeListener, registered in setupPager, so page selection
 * drives binding, playback reset and tracking.
 */
public class SSZTemplatesFragment extends BaseUploadFragment implements ViewPager.OnPageChangeListener {

  @BindView(R2.id.ct_vp_container) public ConstraintLayout cvContainer;

  @BindView(R2.id.cl_container) public ConstraintLayout clContainer;

  @BindView(R2.id.vp_templates) public ViewPager vpTemplates;

  @BindView(R2.id.tv_title) public RobotoTextView tvTitle;

  @BindView(R2.id.tv_desc) public RobotoTextView tvDesc;

  @BindView(R2.id.tv_use) public RobotoTextView tvUse;

  @BindView(R2.id.gt_progress) public GradientProgressBar gtProgress;

  @BindView(R2.id.loading_view) public SSZMediaLoadingView loadingView;

  @BindView(R2.id.v_error_network) public View vErrorNetwork;

  @BindView(R2.id.tv_tip_network_error) public RobotoTextView tvTipNetworkError;

  @BindView(R2.id.tv_tip_network_check) public RobotoTextView tvTipNetworkCheck;

  @BindView(R2.id.tv_retry) public RobotoTextView tvRetry;

  @BindView(R2.id.iv_back) public ImageView ivBack;

  /**
   * Also the key under which onResume registers, and onDestroy releases, the CacheManager2 cache.
   */
  public static String TAG = "SSZTemplatesFragment";

  private SSZMediaGlobalConfig globalConfig;

  public static final String FRAGMENT_LIST_KEY = "fragment_list";

  /**
   * Passed through unchanged to SSZMediaTemplateAlbumActivity; stays null when the fragment is
   * built with createWithConfig, which never puts this key.
   */
  private ArrayList<SSZMediaGalleryFragmentEntity> fragmentEntities;

  // track param
  private NativeEventSink tracker;
  /**
   * Index of the page last handled by onPageSelected; starts at 0, which matches the page bound
   * right after a fetch.
   */
  private int currentIndex;
  /**
   * Set when the page-selected event must be sent later: on pause, or when templates arrive while
   * the fragment is not resumed; onResume sends it and clears the flag.
   */
  private boolean needsPageRefresh;

  private TemplatePagerAdapter pagerAdapter;
  private DownloadClient downloadClient;
  private String templateDir;
  /**
   * Guards loadTemplates against overlapping fetches; it is cleared when a fetch starts and set
   * back only on failure, an empty result or a non-list result, so after one successful fetch no
   * later call fetches again.
   */
  private boolean canLoadTemplates = true;
  /**
   * Name of the file inside a template's resource directory that records "md5;millis" for the
   * package in use.
   */
  private String recordFileName = "record.txt";

  /**
   * Backing list for the pager; it is only appended to, by a successful fetch, and is indexed by
   * currentIndex and by the pager's current item.
   */
  private ArrayList<TemplateResponse.TemplatesModel> templates = new ArrayList<>();

  /**
   * Must run after ButterKnife.bind because it writes text and visibility on bound views; it also
   * creates the tracker, which every tracking call needs, before loadTemplates(false) starts the
   * first fetch.
   */
  private void readArguments() {
    Bundle arguments = getArguments();
    if (arguments != null) {
      globalConfig = arguments.getParcelable("media_sdk_param");
      if (arguments.containsKey(FRAGMENT_LIST_KEY)) {
        fragmentEntities = arguments.getParcelableArrayList(FRAGMENT_LIST_KEY);
      }
    }
    tracker = NativeEventSinkFactory.create(globalConfig, getActivity());
    templateDir = MediaCachePaths.getDirPath(getContext(), "templates") + File.separator;
    // Created only once per fragment instance; onDestroy quits it.
    if (downloadClient == null) {
      downloadClient = new DownloadClient(MediaSDKSupportLibrary.get().getApplicationContext());
    }
    resetUseButton();
    tvTipNetworkError.setText(ResourceUtils.getString(R.string.media_sdk_tip_network_error));
    tvTipNetworkCheck.setText(ResourceUtils.getString(R.string.media_sdk_tip_network_check));
    tvRetry.setText(ResourceUtils.getString(R.string.media_sdk_btn_retry));
    vErrorNetwork.setVisibility(View.GONE);
    loadTemplates(false);
  }

  /**
   * Reports the current page through the tracker if the index is in range; with no templates
   * loaded nothing is sent.
   */
  public void trackPageShown() {
    if (currentIndex < templates.size()) {
      TemplateResponse.TemplatesModel templatesModel = templates.get(currentIndex);
      String templateId = templatesModel.getUuid();
      tracker.setNamedSize(globalConfig.getJobId(), templateId, currentIndex);
    }
  }

  /**
   * Full factory: also passes the gallery fragment list, which ends up forwarded to the album
   * activity.
   */
  @NonNull
  public static Fragment newInstance(SSZMediaGlobalConfig globalConfig,
      ArrayList<SSZMediaGalleryFragmentEntity> fragmentEntities) {
    Fragment fragment = new SSZTemplatesFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("media_sdk_param", globalConfig);
    bundle.putParcelableArrayList(FRAGMENT_LIST_KEY, fragmentEntities);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Config-only factory; fragmentEntities is left null.
   */
  public static SSZTemplatesFragment createWithConfig(SSZMediaGlobalConfig globalConfig) {
    SSZTemplatesFragment fragment = new SSZTemplatesFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("media_sdk_param", globalConfig);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Template cache checks run off the UI thread, so their view updates go through here.
   */
  private void postToMainThread(Runnable runnable) {
    UiThreadUtil.runOnUiThread(new SafeRunnable2(runnable));
  }

  /**
   * Runs on a bolts background executor; the Callable returns null because only the side effects
   * matter.
   */
  private void runInBackground(Runnable runnable) {
    Task.callInBackground(new Callable<Object>() {
      @Override
      public Object call() throws Exception {
        new SafeRunnable2(runnable).run();
        return null;
      }
    });
  }

  /**
   * onPageChange
   **/

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  /**
   * Order matters: the client is paused and the old page's player is reset while currentIndex
   * still points to the old page, then the old template's exit is tracked as an abort before
   * currentIndex moves. For example, swiping from page 2 to page 3 resets page 2's player, reports
   * page 2 as aborted if it was downloading, then binds page 3.
   */
  @Override
  public void onPageSelected(int position) {
    downloadClient.pause();
    SSZTemplatePlayFragment cachedFragment = pagerAdapter.getCachedFragment(currentIndex);
    if (cachedFragment != null) {
      cachedFragment.resetPlayback();
    }
    // A position past the end of the list is ignored, leaving currentIndex and the bound texts
    // unchanged.
    if (position < templates.size()) {
      // 左右滑，离开当前页面，算 abort 的
      trackTemplateExit(templates.get(currentIndex), true);
      currentIndex = position;
      bindTemplate(templates.get(position));
      // 滑动到新的页面
      trackPageSelected();
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  /**
   * override methods
   **/

  @Override
  public void loadContent() {

  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.media_sdk_fragment_templates, container, false);
    ButterKnife.bind(this, view);
    readArguments();
    return view;
  }

  /**
   * Quits the download client and releases the cache that onResume registered under TAG.
   */
  @Override
  public void onDestroy() {
    if (downloadClient != null) {
      downloadClient.quit(true);
    }
    CacheManager2.getInstance().release(TAG);
    super.onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Makes the next onResume report the visible page again.
    needsPageRefresh = true;
    if (downloadClient != null) {
      // A download in progress for the visible template counts as aborted when the fragment
      // pauses; the client is paused afterwards.
      if (currentIndex < templates.size()) {
        TemplateResponse.TemplatesModel templateModel = templates.get(currentIndex);
        trackTemplateExit(templateModel, true);
      }
      downloadClient.pause();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Registers the tertiary cache only once; onDestroy releases it.
    if (CacheManager2.getInstance().getCache(TAG) == null) {
      CacheManager2.getInstance().addTertiaryCache(getActivity(), TAG);
    }
    if (needsPageRefresh) {
      trackPageSelected();
      needsPageRefresh = false;
    }
    // Tries a fetch on every resume; after a successful fetch canLoadTemplates stays false, so
    // this returns at once.
    loadTemplates(false);
  }

  /**
   * public method
   **/

  public void applyAdaptRegion(AdaptRegion adaptRegion) {
    // Does nothing until the fragment is attached to an activity.
    if (getActivity() == null) {
      return;
    }
    ViewLayoutUtils.setTopMargin(adaptRegion.getMarginTop(), ivBack);

    // With the function bottom in use, the bottom margin is uiHeight minus functionBottomHeight,
    // e.g. 300 - 120 = 180; otherwise the whole uiHeight is used.
    if (adaptRegion.isUseFunctionBottom()) {//有虚拟按键
      ViewLayoutUtils.setBottomMargin(adaptRegion.getUiHeight() - adaptRegion.getFunctionBottomHeight(),
          clContainer);
    } else {//没有虚拟按键
      ViewLayoutUtils.setBottomMargin(adaptRegion.getUiHeight(), clContainer);
    }

    // Screens at most 1280 wide get 20dp top margins for the progress bar and use button; wider
    // screens get 30dp.
    int screenWidth = DisplayUtils.getScreenWidth(getActivity());
    if (screenWidth <= 1280) {
      ViewLayoutUtils.setTopMargin(ScreenUtils.dip2px(getActivity(), 20.0f), gtProgress);
      ViewLayoutUtils.setTopMargin(ScreenUtils.dip2px(getActivity(), 20.0f), tvUse);
    } else {
      ViewLayoutUtils.setTopMargin(ScreenUtils.dip2px(getActivity(), 30.0f), gtProgress);
      ViewLayoutUtils.setTopMargin(ScreenUtils.dip2px(getActivity(), 30.0f), tvUse);
    }
  }

  /**
   * Only a parent SSZCameraFragment is told to reset; any other parent is ignored.
   */
  public void notifyParentCamera() {
    Fragment parentFragment = getParentFragment();
    if (parentFragment instanceof SSZCameraFragment) {
      ((SSZCameraFragment)parentFragment).resetTakeFragment();
    }
  }

  /**
   * bindTemplate
   **/

  private void bindTemplate(@NonNull TemplateResponse.TemplatesModel templateModel) {
    // Fills the title, description and use button from one model; called for page 0 after a fetch
    // and for each newly selected page.
    tvTitle.setText(templateModel.getName());
    tvDesc.setText(templateModel.getDesc());
    refreshUseButton(templateModel);
  }

  /**
   * Builds a new adapter over the shared templates list; up to 3 pages on each side stay attached,
   * so neighbouring play fragments remain in the adapter's weak cache.
   */
  private void setupPager() {
    pagerAdapter = new TemplatePagerAdapter(getChildFragmentManager());
    vpTemplates.setOffscreenPageLimit(3);
    if (getActivity() != null) {
      vpTemplates.setPageMargin(ScreenUtils.dip2px(getActivity(), 15.0f));
    }
    pagerAdapter.setItems(templates);
    vpTemplates.setAdapter(pagerAdapter);
    vpTemplates.setPageTransformer(false, new DepthPageTransformer());

    // Every touch on the outer container is forwarded to the pager, so swipes that start outside
    // the pager still page; a press left of the pager's x mutes the current page's player and any
    // other press unmutes it.
    cvContainer.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        SSZTemplatePlayFragment cachedFragment = pagerAdapter.getCachedFragment(currentIndex);
        if (cachedFragment != null) {
          if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (event.getX() < vpTemplates.getX()) {
              cachedFragment.setMuted(true);
            } else {
              cachedFragment.setMuted(false);
            }
          }
        }
        return vpTemplates.dispatchTouchEvent(event);
      }
    });
    vpTemplates.addOnPageChangeListener(this);
  }

  /**
   * Only the template on the visible page drives the button; progress for other templates only
   * updates their model.
   */
  private void refreshUseButton(TemplateResponse.TemplatesModel model) {
    if (!isCurrentTemplate(model)) {
      return;
    }
    gtProgress.setMaxProgress(model.getTotal());
    switch (model.getState()) {
      // States 1 and 2 are set by the download start and progress callbacks; every other state
      // restores the plain use label.
      case 1:
      case 2:
        String tips = ResourceUtils.getString(R.string.media_sdk_btn_downloading) + " %s%%";
        int percent;
        if (model.getTotal() != 0L) {
          // Percent is progress*10000/total/100 in long math, capped at 99 so 100% is never shown
          // before completion; e.g. 2,500,000 of 5,000,000 gives 25,000,000,000/5,000,000 = 5000,
          // then /100 = 50, shown as "50%".
          percent = Math.min((int)((model.getProgress() * 10000L / model.getTotal() / 100L)), 99);
          tvUse.setText(String.format(tips, percent));
        } else {
          tvUse.setText(String.format(tips, 0));
        }
        // The bar is likewise held at 99% of total, e.g. 990 for a total of 1000 even when
        // progress reaches 1000.
        gtProgress.setProgress((long)Math.min(model.getProgress(), model.getTotal() * 0.99f));
        break;
      default:
        resetUseButton();
        break;
    }
  }

  /**
   * Restores the idle label and background; called at setup, for non-download states and when a
   * download of the current template finishes.
   */
  private void resetUseButton() {
    tvUse.setText(ResourceUtils.getString(R.string.media_sdk_btn_usetemplate));
    tvUse.setBackgroundResource(R.drawable.media_sdk_next_btn_selector);
  }

  /**
   * fetchTemplates
   **/

  private void loadTemplates(boolean isRetry) {
    // Drops the call while a fetch is running or after one has succeeded.
    if (!canLoadTemplates) {
      return;
    }
    canLoadTemplates = false;

    // The loading view appears only for non-retry fetches while the error view is hidden.
    if (!isRetry && vErrorNetwork.getVisibility() != View.VISIBLE) {
      // 如果 error view 显示着（即当前网络有问题），则不显示 loading 框
      loadingView.setVisibility(View.VISIBLE);
    }

    TemplateManager.fetchTemplates(new MusicLoadCallback() {
      @Override
      public void onError(final int errorType, String errorMSg) {
        loadingView.setVisibility(View.GONE);
        vErrorNetwork.setVisibility(View.VISIBLE);
        canLoadTemplates = true;
        if (isRetry) {
          showNetworkError();
        }
      }

      @Override
      public void onSuccess(Object data, String traceId) {
        // Anything other than a non-empty list is handled like an error: the error view shows and
        // fetching is re-enabled.
        if (data instanceof ArrayList) {
          ArrayList<TemplateResponse.TemplatesModel> templateModels =
              (ArrayList<TemplateResponse.TemplatesModel>) data;
          if (templateModels.size() > 0) {
            // Models are appended, not replaced; the guard limits this to one successful fetch per
            // fragment instance.
            templates.addAll(templateModels);
            setupPager();
            bindTemplate(templates.get(0));
            // The first page's selection event is sent now only if the fragment is resumed;
            // otherwise onResume sends it.
            if (isResumed()) {
              trackPageSelected();
            } else {
              needsPageRefresh = true;
            }
            vErrorNetwork.setVisibility(View.GONE);
          } else {
            canLoadTemplates = true;
            vErrorNetwork.setVisibility(View.VISIBLE);
          }
        } else {
          canLoadTemplates = true;
          vErrorNetwork.setVisibility(View.VISIBLE);
        }
        loadingView.setVisibility(View.GONE);
      }
    });
  }

  /**
   * click events
   **/

  @OnClick(R2.id.iv_back)
  public void back() {
    // Reports the tap with the current uuid, or "" when nothing is loaded, before closing the host
    // activity.
    tracker.sendActionEvent(globalConfig.getJobId(), "template", "", 0, currentUuid());
    Activity activity = getActivity();
    if (activity != null) {
      activity.finish();
    }
  }

  @OnClick(R2.id.tv_use)
  public void useTemplates() {
    // Returns early when ClickUtils.canClick() rejects the click.
    if (!ClickUtils.canClick()) {
      return;
    }
    // Uses the pager's current item rather than currentIndex; an out-of-range item does nothing.
    int currentItem = vpTemplates.getCurrentItem();
    if (currentItem < templates.size()) {
      TemplateResponse.TemplatesModel templateModel = templates.get(currentItem);
      tracker.setDescription(globalConfig.getJobId(), templateModel.getUuid());
      prepareTemplate(templateModel);
    }
  }

  @OnClick(R2.id.tv_retry)
  public void retry() {
    // A retry shows no loading view; failure surfaces through the error view and a toast.
    loadTemplates(true);
  }

  /**
   * prepareTemplate and download files
   **/

  private void prepareTemplate(TemplateResponse.TemplatesModel templateModel) {
    // Looks up the template's resource directory for type 101 on the calling thread, then checks
    // it on a background thread.
    SSZMediaCacheManager cacheManager = SSZMediaCacheManager.getInstance(getContext());
    // 检测并下载新模板
    final String templateDirPath = cacheManager.getController()
        .resourceDirtyPath(101, templateModel.getUuid());
    runInBackground(new Runnable() {
      @Override
      public void run() {
        checkTemplateResource(templateModel, templateDirPath);
      }
    });
  }

  private void checkTemplateResource(TemplateResponse.TemplatesModel templateModel,
      final String templateDirPath) {
    SSZMediaCacheManager cacheManager = SSZMediaCacheManager.getInstance(getContext());
    // useResourcePath checks the cached package for type 101 against the zip md5; success means it
    // is already present, and the album opens directly.
    cacheManager.getController()
        .useResourcePath(101, templateModel.getUuid(),
            templateModel.getZipMd5(), new ISSZMediaCheckerCallback() {
          @Override
          public void onCheckedSuccess(String data) {
            //已下载,打开模板属性页
            openTemplateAlbum(templateModel);
          }

          @Override
          public void onCheckedFailed() {
            //未下载,开始下载
            //check file exist force download
            if (templateModel.getTotal() == 0L) {
              templateModel.setProgress(0L);
              templateModel.setTotal(0L);
              File file = new File(templateDirPath);
              FileUtils.delete(file);
            }
            postToMainThread(new Runnable() {
              @Override
              public void run() {
                // Without a network only a toast is shown; without Wi-Fi a warning toast is shown
                // but the download still starts.
                if (!NetworkUtils.isNetworkAvailable()) {
                  ToastUtils.showShortToast(getActivity(), R.string.media_sdk_toast_network_error);
                } else {
                  if (!NetworkUtils.isWifiConnected()) {
                    ToastUtils.showShortToastWithIcon(getActivity(), R.string.media_sdk_toast_nowifi);
                  }
                  downloadTemplateFile(templateDirPath, templateModel);
                }
              }
            });
          }
        });
  }

  private void downloadTemplateFile(final String templateDirPath,
      final TemplateResponse.TemplatesModel templateModel) {
    // 正在下载则跳过
    if (isDownloading(templateModel)) {
      return;
    }

    // 下载
    String fileName = templateModel.getFileName();
    // A model without a file name is never downloaded.
    if (TextUtils.isEmpty(fileName)) {
      return;
    }
    // Reports the download start together with the current page index.
    tracker.setNamedIndex(globalConfig.getJobId(), templateModel.getUuid(), currentIndex);
    // startPosition and total come from the model, so a paused download picks up its saved
    // progress; e.g. progress 40,000 of 100,000 builds a request with startPosition 40,000.
    DownloadRequest request = new DownloadRequest.Builder()
        .url(templateModel.getZipUrl())
        .downloadDir(templateDirPath)
        .fileName(fileName)
        .startPosition(templateModel.getProgress())
        .total(templateModel.getTotal())
        .uuid(templateModel.getUuid())
        .md5(templateModel.getZipMd5())
        .resourceType(101).build();
    DownloadCall call = downloadClient.newDownloadCall(request);
    downloadClient.enqueueCall(call, new DownloadCallback() {
      @Override
      public void onStart(String uuid) {
        // Keeps the saved progress on start, so a resumed download shows its old percentage at
        // once.
        updateModelState(templateModel, 1,
            templateModel.getProgress(), templateModel.getTotal());
      }

      @Override
      public void onProgress(String uuid, long progress, long total) {
        updateModelState(templateModel, 2, progress, total);
      }

      @Override
      public void onCompleted(String uuid, long total) {
        // Progress is set to total under state 2 first, so trackTemplateExit, which only reports
        // states 1 and 2, still sends the completion event with abort false; only then is state 4
        // set.
        updateModelState(templateModel, 2, total, total);
        trackTemplateExit(templateModel, false);
        updateModelState(templateModel, 4,
            templateModel.getProgress(), templateModel.getTotal());
        // The album opens only if the user is still on this template's page.
        if (isCurrentTemplate(templateModel)) {
          resetUseButton();
          openTemplateAlbum(templateModel);
        }
      }

      @Override
      public void onPause(String uuid, long progress, long total) {
        updateModelState(templateModel, 3, progress, total);
      }

      @Override
      public void onCancel(String uuid, long progress, long total) {
        updateModelState(templateModel, 5, progress, total);
      }

      @Override
      public void onError(String uuid, long progress, long total, Exception e) {
        // The exit is tracked as an abort before state 6 for the same state 1 and 2 reason;
        // markError then zeroes progress and total, so the next attempt deletes the directory and
        // restarts from 0.
        trackTemplateExit(templateModel, true);
        updateModelState(templateModel, 6, progress, total);
        markError(templateModel);
        // Toasts only for the visible template: a download error toast when online, a network
        // toast otherwise.
        if (isCurrentTemplate(templateModel)) {
          if (NetworkUtils.isNetworkAvailable()) {
            showDownloadError();
          } else {
            showNetworkError();
          }
        }
      }
    });
  }

  /**
   * States 1 and 2 count as downloading; a model left in a state set by onPause, onCancel or
   * onError can be queued again.
   */
  private boolean isDownloading(TemplateResponse.TemplatesModel templateModel) {
    return templateModel.getState() == 1
        || templateModel.getState() == 2;
  }

  private void showDownloadError() {
    ToastUtils.showShortToastWithIcon(getContext(), R.string.media_sdk_toast_template_download_error);
  }

  /**
   * Shows nothing when the network is available.
   */
  private void showNetworkError() {
    if (!NetworkUtils.isNetworkAvailable()) {
      ToastUtils.showShortToast(getActivity(), R.string.media_sdk_toast_network_error);
    }
  }

  /**
   * Resets the parent camera fragment and starts the album activity without waiting for the
   * background md5 record write.
   */
  private void openTemplateAlbum(final TemplateResponse.TemplatesModel templateModel) {
    SSZMediaCacheManager cacheManager = SSZMediaCacheManager.getInstance(getContext());
    final String templateDirPath = cacheManager.getController()
        .generateResourcePath(101, templateModel.getUuid());
    runInBackground(new Runnable() {
      @Override
      public void run() {
        writeZipMd5Record(templateDirPath, templateModel);
      }
    });
    notifyParentCamera();

    // The album receives the template's source, its resource directory, its media type and its
    // uuid.
    SSZLibraryParams libraryParams = new SSZLibraryParams(templateModel.getSource(), templateDirPath,
        templateModel.getMediaType(), templateModel.getUuid());
    SSZMediaTemplateAlbumActivity.startWithParams(getActivity(), globalConfig, libraryParams, fragmentEntities);
  }

  /**
   * model 状态修改
   **/

  private void updateModelState(TemplateResponse.TemplatesModel templateModel, int status, long progress,
      long total) {
    // Changes the shared model in place, so the new state is seen by isDownloading,
    // trackTemplateExit and later download requests.
    templateModel.setState(status);
    templateModel.setProgress(progress);
    templateModel.setTotal(total);
    refreshUseButton(templateModel);
  }

  private boolean isCurrentTemplate(TemplateResponse.TemplatesModel templateModel) {
    // Compares by uuid against the pager's current item; an empty uuid never matches, and an
    // out-of-range item returns false.
    int currentItem = vpTemplates.getCurrentItem();
    if (currentItem < templates.size()) {
      TemplateResponse.TemplatesModel currentModel = templates.get(currentItem);
      return !TextUtils.isEmpty(templateModel.getUuid()) && currentModel.getUuid()
          .equals(templateModel.getUuid());
    }
    return false;
  }

  private void onInstallFailed(TemplateResponse.TemplatesModel templateModel) {
    markError(templateModel);
    showDownloadError();
  }

  private void installTemplateAsync(final String templateDirPath, final String destinationPath,
      final TemplateResponse.TemplatesModel templateModel) {
    runInBackground(new Runnable() {
      @Override
      public void run() {
        installTemplate(templateDirPath, templateModel, destinationPath);
      }
    });
  }

  private void onVerifyFailed(TemplateResponse.TemplatesModel templateModel) {
    markError(templateModel);
    showDownloadError();
  }

  /**
   * State 6 with progress and total zeroed, so checkTemplateResource treats the next attempt as a
   * fresh download.
   */
  private void markError(TemplateResponse.TemplatesModel templateModel) {
    updateModelState(templateModel, 6, 0L, 0L);
  }

  private void installTemplate(final String templateDirPath,
      final TemplateResponse.TemplatesModel templateModel, String destinationPath) {
    File zipFile = new File(templateDirPath);
    if (!zipFile.exists()) {
      return;
    }
    final boolean verify = FileNameUtils.verifyMd5(zipFile, templateModel.getZipMd5());
    if (verify) {
      try {
        ZipExtractor2.unzip(zipFile, destinationPath);
        String records = destinationPath + File.separator + recordFileName;
        FileNameUtils.writeText(records, templateModel.getZipMd5() + ";" + System.currentTimeMillis());
        postToMainThread(new Runnable() {
          @Override
          public void run() {
            updateModelState(templateModel, 4,
                templateModel.getProgress(), templateModel.getTotal());
            if (isCurrentTemplate(templateModel)) {
              resetUseButton();
              openTemplateAlbum(templateModel);
            }
          }
        });
      } catch (Exception e) {
        e.printStackTrace();
        postToMainThread(new Runnable() {
          @Override
          public void run() {
            onInstallFailed(templateModel);
          }
        });
      }
    } else {
      postToMainThread(new Runnable() {
        @Override
        public void run() {
          onVerifyFailed(templateModel);
        }
      });
    }
    // 删除缓存 zip
    zipFile.delete();
  }

  /**
   * Stores "md5;currentTimeMillis" in record.txt inside the resource directory; openTemplateAlbum
   * runs it through runInBackground.
   */
  private void writeZipMd5Record(String destinationPath, TemplateResponse.TemplatesModel templateModel) {
    String records = destinationPath + File.separator + recordFileName;
    FileNameUtils.writeText(records, templateModel.getZipMd5() + ";" + System.currentTimeMillis());
  }

  /**
   * track
   **/

  private void trackPageSelected() {
    // Sends the page-selected event for currentIndex when it is in range.
    if (currentIndex < templates.size()) {
      TemplateResponse.TemplatesModel templateModel = templates.get(currentIndex);
      tracker.notifyStringInt(globalConfig.getJobId(), templateModel.getUuid(), currentIndex);
    }
  }

  private void trackTemplateExit(TemplateResponse.TemplatesModel templateModel, boolean abort) {
    // Only an in-progress download (state 1 or 2) is reported; abort is false only when called
    // from onCompleted.
    if (isDownloading(templateModel)) {
      tracker.setEnabledState(globalConfig.getJobId(), templateModel.getUuid(), abort);
    }
  }

  /**
   * Returns "" when no template is loaded at currentIndex.
   */
  private String currentUuid() {
    return currentIndex < templates.size() ? templates.get(currentIndex).getUuid() : "";
  }

  /**
   * adapter
   **/

  public static class TemplatePagerAdapter extends
      FragmentListPagerAdapter2<TemplateResponse.TemplatesModel> {

    /**
     * Weak references keyed by page position, so this map does not keep play fragments alive;
     * entries are removed in destroyItem.
     */
    private final SparseArray<WeakReference<SSZTemplatePlayFragment>> fragmentRefs =
        new SparseArray<>();

    public TemplatePagerAdapter(@NonNull FragmentManager fm) {
      super(fm);

    }

    @Override
    public Fragment createFragment(TemplateResponse.TemplatesModel data, int position) {
      // Records each new page fragment by its position so the container can mute or reset it
      // later.
      SSZTemplatePlayFragment fragment = SSZTemplatePlayFragment.newInstance(data);
      fragmentRefs.put(position, new WeakReference<>(fragment));
      return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
      fragmentRefs.remove(position);
      super.destroyItem(container, position, object);
    }

    /**
     * Returns null when the page was never created, has been destroyed, or its fragment has been
     * collected.
     */
    public SSZTemplatePlayFragment getCachedFragment(int position) {
      WeakReference<SSZTemplatePlayFragment> reference = fragmentRefs.get(position);
      return reference != null ? reference.get() : null;
    }

  }
}
