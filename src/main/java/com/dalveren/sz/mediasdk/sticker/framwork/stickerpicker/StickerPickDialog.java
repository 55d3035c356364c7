/*
 * Full-width dialog fragment that shows sticker icons in a three-column grid and hands the tapped
 * sticker to an OnStickerPickListener. showDialog injects the StickerEditorView, the
 * StickerPickerImpl, the listener and any cached icon lists before showing; only listMode travels
 * in the arguments bundle. Icons are fetched from StickerEditorView.getStickerIcons on its
 * executor and stored on both this dialog and StickerPickerImpl. Each view change from that thread
 * is posted through the main-looper handler. A network receiver, registered between onResume and
 * onPause, retries the fetch when connectivity returns, and GIF animations stop while the grid is
 * dragged and restart after it settles.
 */
package com.dalveren.sz.mediasdk.sticker.framwork.stickerpicker;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.devspark.robototextview.widget.RobotoTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.react_lib.core.StickerEditorView;
import com.dalveren.react_lib.core.TaskExecutor;
import com.dalveren.react_lib.core.NetworkChangeReceiver;
import com.dalveren.react_lib.core.ScrollableHelper;
import com.dalveren.react_lib.core.NetworkUtils;
import com.dalveren.react_lib.core.Logger5;
import com.dalveren.react_lib.core.ResourceUtils;
import com.dalveren.sz.mediasdk.sticker.R;
import com.dalveren.sz.mediasdk.sticker.StickerType;
import com.dalveren.sz.mediasdk.widget.loading.SSZMediaLoadingView;

import java.util.List;

public class StickerPickDialog extends DialogFragment {

    public static final String STICKER_URL_KEY = "KEY_STICKER_URL";
    public static final String PAGE_TYPE_KEY = "KEY_PAGE_TYPE";
    public static final String LIST_MODE_KEY = "list_mode";

    public interface OnStickerPickListener {

        void onStickerPicked(StickerIcon icon, int width, int height, int position);
    }

    public static final String FRAGMENT_TAG = "StickerEditorDialogFragment";

    /**
     * When true, fetched icons are stored but not pushed to the adapter. The value is read from
     * the arguments in onViewCreated.
     */
    private boolean listMode;

    // For gif entrance
    private List<StickerIcon> icons;
    /**
     * Shown in place of the normal icons when a GifEntrance sticker is tapped; only showDialog
     * assigns it.
     */
    private List<StickerIcon> gifIcons;

    /**
     * Moves work from the executor thread and the network callback onto the main thread, where the
     * view updates run.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private LinearLayout failTab;

    private RecyclerView stickerList;

    private StickerIconAdapter adapter;

    private NetworkChangeReceiver lifecycleHelper;

    private StickerEditorView stickerPicker;

    private View outboundView;

    private SSZMediaLoadingView loadingView;

    private RobotoTextView retryText;

    private OnStickerPickListener listener;

    private StickerPickerImpl pickerImpl;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            lp.windowAnimations = R.style.FragmentDialogAnimation;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Runs during showNow, after showDialog has already set listener, so a host context that
        // implements the interface replaces the listener passed to showDialog.
        if (context instanceof OnStickerPickListener) {
            listener = (OnStickerPickListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LaunchTracker.recordLaunchSource(this, "onCreate");
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setStyle(STYLE_NORMAL,
                    android.R.style.Theme_Holo_Dialog_NoActionBar);
        }

        // stickerPicker is only assigned in showDialog, so an instance the fragment manager
        // recreates on its own has none and closes itself. onViewCreated also returns early in
        // that case.
        if (stickerPicker == null) {
            dismissAllowingStateLoss();
        }

        lifecycleHelper = new NetworkChangeReceiver();
        lifecycleHelper.setCallback(new NetworkChangeReceiver.NetworkListener() {

            @Override
            public void onNetworkChanged(boolean isNetworkAvailable) {
                // With no icons yet, the fail tab mirrors connectivity, and a fetch starts once
                // the device is online. updateStickerVisibility runs right away, before the queued
                // fetch finishes, so it acts on the current empty list. With icons already
                // present, the fail tab is hidden and the adapter is reloaded on the main thread.
                if (icons == null || icons.size() <= 0) {
                    setFailVisible(!isNetworkAvailable);
                    if (isNetworkAvailable) {
                        triggerIconFetch();
                        updateStickerVisibility();
                    }
                } else {
                    setFailVisible(false);
                    handler.post(this::refreshStickerState);
                }
            }

            private void refreshStickerState() {
                adapter.setIcons(icons);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater
                .inflate(R.layout.meida_sticker_layout_photo_editor_add_sticker_dialog, container,
                        false);
        outboundView = view.findViewById(R.id.v_outbound);
        stickerList = view.findViewById(R.id.list_stickers);
        failTab = view.findViewById(R.id.fail_tab);
        retryText = view.findViewById(R.id.tv_retry);
        loadingView = view.findViewById(R.id.loading);
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (stickerPicker != null) {
            stickerPicker.onResume();
        }
    }

    @Override
    public void onPause() {
        /**
         * Disable animation when pause activity
         */
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.windowAnimations = 0;
        }
        super.onPause();
        lifecycleHelper.unregister(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is live only while the fragment is resumed; this register is paired with
        // the unregister in onPause.
        lifecycleHelper.register(getContext());
    }

    @Override
    public void onStart() {
        // Failures from the framework's onStart are logged, and the window is still sized
        // afterwards.
        try {
            super.onStart();
        } catch (Throwable throwable) {
            Logger5.error(throwable, "Start fragment " + FRAGMENT_TAG + " failed.");
        }
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window win = getDialog().getWindow();
        if (win != null) {
            // Full screen width, full height, transparent background and no dimming; taps on
            // v_outbound dismiss the dialog.
            win.setLayout(dm.widthPixels, ViewGroup.LayoutParams.MATCH_PARENT);
            win.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            WindowManager.LayoutParams windowParams = win.getAttributes();
            windowParams.dimAmount = 0.0f;
            win.setAttributes(windowParams);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (stickerPicker == null) {
            return;
        }

        outboundView.setOnClickListener(this::onOutboundClicked);

        // Three columns matches StickerIconAdapter.adjustItemHeight, which sizes each cell from a
        // third of the screen width.
        stickerList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        stickerList.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        stickerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Animations stop as soon as a drag begins and restart 300 ms after scrolling
                // comes to rest; the settling state changes nothing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scheduleGifAnimations();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    stopGifAnimations();
                }
            }
        });
        adapter = new StickerIconAdapter(getActivity());
        // The tracker must be set before the adapter is attached, because binding reports to it
        // without a null check.
        adapter.setImageTracker(stickerPicker);
        adapter.setClickListener(this::onStickerClicked);
        stickerList.setAdapter(adapter);

        // If listMode argument is true, never update sticker list even after refresh operation.
        if (getArguments() != null) {
            listMode = getArguments().getBoolean(LIST_MODE_KEY);
        }

        ScrollableHelper.createRecyclerHelper(stickerList, 0);
        loadStickers();

        retryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a background fetch only if no icons are held, then calls
                // stickerPicker.onPause; onDismiss later calls stickerPicker.onResume.
                triggerIconFetch();

                stickerPicker.onPause();
            }
        });
    }

    private void prepareGifEntrance() {

    }

    private void showNetworkError() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Context context = getContext();
                if (context != null) {
                    Toast.makeText(context, ResourceUtils.getString(R.string.media_sdk_toast_network_error), Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });
    }

    private void loadIconsIfNeeded() {
        if (icons == null || icons.size() <= 0) {
            // Runs refreshIcons on stickerPicker's executor; a non-empty list already held makes
            // this a no-op.
            stickerPicker.getExecutor().execute(this::refreshIcons);
        }
    }

    private void updateStickerVisibility() {

        // Calls refresh when icons exist, and finishEditing when the list is null or empty.
        if (icons != null && icons.size() > 0) {
            stickerPicker.refresh();
        } else {
            stickerPicker.finishEditing();
        }
    }

    private void refreshIcons() {
        // Runs off the main thread. The loading view, adapter update and hide are posted in that
        // order, so the main thread applies them in sequence after getStickerIcons returns.
        handler.post(this::showLoading);
        // Loading sticker icons
        List<StickerIcon> stickerIcons = stickerPicker.getStickerIcons();
        pickerImpl.icons = stickerIcons;
        icons = stickerIcons;
        // The network-error toast shows only when the device is offline and either nothing usable
        // was loaded or list mode blocked the update. An empty result while online just hides the
        // loading view.
        if (stickerIcons != null && stickerIcons.size() > 0 && !listMode) {
            showFailState(false);
            handler.post(this::updateAdapter);
        } else if (!NetworkUtils.isNetworkConnected(getContext())) {
            showNetworkError();
        }
        handler.post(this::hideLoading);
    }

    // Hide sticker dialog
    private void onOutboundClicked(View view) {
        dismiss();
    }

    private void resetListState() {
        listMode = false;
        pickerImpl.listMode = false;
    }

    private void loadStickers() {
        // Icons cached on StickerPickerImpl from an earlier fetch are shown at once, without
        // fetching.
        if (icons != null && icons.size() > 0) {
            adapter.setIcons(icons);
            updateStickerVisibility();
        } else {
            loadingView.setVisibility(View.VISIBLE);
            stickerPicker.getExecutor().execute((this::loadInitialIcons));
        }
    }

    /**
     * Runs on the executor. Unlike refreshIcons, it pushes even an empty non-null list to the
     * adapter and shows the fail tab only when empty and offline. It also calls
     * updateStickerVisibility directly on this thread rather than through the handler.
     */
    private void loadInitialIcons() {
        List<StickerIcon> stickerIcons = stickerPicker.getStickerIcons();
        pickerImpl.icons = stickerIcons;
        icons = stickerIcons;
        if (stickerIcons != null && !listMode) {
            handler.post(this::updateAdapterIcons);
        }
        if (icons == null || icons.size() <= 0) {
            if (!NetworkUtils.isNetworkConnected(getContext())) {
                showFailState(true);
                showNetworkError();
            }
        }
        handler.post(this::dismissLoadingState);

        updateStickerVisibility();
    }

    private void updateAdapterIcons() {
        adapter.setIcons(icons);
    }

    private void scheduleGifAnimations() {
        // Delays the restart by 300 ms through TaskExecutor rather than through the dialog's
        // handler.
        TaskExecutor.getInstance().postDelayed(this::startGifAnimations, 300);
    }

    // Starts the animations of the visible sticker images
    private void startGifAnimations() {
        // Walks only the attached item views and expects each cell's first child to be the drawee.
        // Controllers without an animatable, such as non-animated images, are skipped.
        int childCount = stickerList.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = stickerList.getChildAt(i);
            if (view instanceof ViewGroup) {
                View child = ((ViewGroup) view).getChildAt(0);
                if (child instanceof SimpleDraweeView) {
                    Animatable animatable = ((SimpleDraweeView)child).getController().getAnimatable();
                    if (animatable != null) {
                        animatable.start();
                    }
                }
            }
        }
    }

    private void stopGifAnimations() {
        int childCount = stickerList.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = stickerList.getChildAt(i);
            if (view instanceof ViewGroup) {
                View child = ((ViewGroup) view).getChildAt(0);
                if (child instanceof SimpleDraweeView) {
                    SimpleDraweeView tem =(SimpleDraweeView) child;
                    if (tem.getController() != null) {
                        Animatable animatable = tem
                                .getController()
                                .getAnimatable();
                        if (animatable != null) {
                            animatable.stop();
                        }
                    }
                }
            }
        }

    }

    private void updateAdapter() {
        adapter.setIcons(icons);
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Posts itself, so it can be called from the executor thread. The grid and the fail tab are
     * always set to opposite visibility.
     */
    private void showFailState(boolean show) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                stickerList.setVisibility(show ? View.GONE : View.VISIBLE);
                failTab.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void dismissLoadingState() {
        loadingView.setVisibility(View.GONE);
    }

    private void onStickerClicked(int segId, StickerIcon icon, int width, int height) {
        if (listener != null) {
            // A GifEntrance tap keeps the dialog open and swaps the grid to gifIcons. Any other
            // sticker closes the dialog first, then delivers the icon, its stored size and its
            // position. With no listener, taps do nothing.
            if (icon.stickerType == StickerType.GifEntrance) {
                prepareGifEntrance();
                adapter.setIcons(gifIcons);
            } else {
                dismissAllowingStateLoss();
                listener.onStickerPicked(icon, width, height, segId);
            }
        }
    }

    public static StickerPickDialog showDialog(@NonNull FragmentManager manager,
            StickerEditorView stickerPicker,
            StickerPickerImpl pickerImpl,
            boolean listMode, OnStickerPickListener listener) {
        // These fields are not saved with the fragment; only listMode goes into the arguments
        // bundle. They must be assigned before showNow, which commits immediately and starts the
        // lifecycle that reads them.
        StickerPickDialog dialog = new StickerPickDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(LIST_MODE_KEY, listMode);
        dialog.setArguments(bundle);
        dialog.listener = listener;
        dialog.stickerPicker = stickerPicker;
        dialog.pickerImpl = pickerImpl;
        // Lists cached on pickerImpl let a reopened dialog skip fetching.
        dialog.icons = pickerImpl.getIcons();
        dialog.gifIcons = pickerImpl.getGifIcons();
        dialog.showNow(manager, FRAGMENT_TAG);
        return dialog;
    }

    private void setFailVisible(boolean show) {
        showFailState(show);
    }
    private void triggerIconFetch() {
        loadIconsIfNeeded();
    }

}
