/*
 * A camera screen's bottom bar that inflates its layout, forwards clicks to a ToolCallback and
 * passes each capture-button call to a CameraButtonController. It switches the photo and video
 * tool columns, the left tool, the music entry, the album, the next button and the duration label
 * according to shared state: takePhotoMode, toolMask, currentMode, cameraState and enableAlbum.
 * Boolean view tags on musicContainer and nextLayout record whether music is allowed and whether
 * next acts on recording. Tools are added as views tagged with their tool flag and are later found
 * again with findViewWithTag. The tool area stays invisible until applyRegion has run and one
 * layout pass has finished.
 */
package com.dalveren.sz.mediasdk.ui.view.bottombar;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.devspark.robototextview.widget.RobotoTextView;
import com.dalveren.react_lib.core.RecordingControl;
import com.dalveren.react_lib.core.FlagBits;
import com.dalveren.react_lib.core.ResourceUtils;
import com.dalveren.react_lib.core.TextLayoutHelper;
import com.dalveren.react_lib.core.ViewLayoutUtils;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.data.AdaptRegion;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;
import com.dalveren.sz.mediasdk.mediautils.loader.SSZMediaPicasso;
import com.dalveren.sz.mediasdk.ui.uti.PictureFileUtils;
import com.dalveren.sz.mediasdk.ui.view.CameraButton;
import com.dalveren.sz.mediasdk.ui.view.CameraButtonController;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalveren.sz.mediasdk.ui.view.tool.SSZCameraToolView;
import com.dalveren.sz.mediasdk.widget.SSZMarqueeTextView;

public class MediaTakePhotoBottomView extends RelativeLayout implements RecordingControl {

    /**
     * Receives user actions from the bar; every click path checks that a callback is set, so
     * without one the clicks do nothing.
     */
    public interface ToolCallback {
        void onCameraSwitch(boolean isFront);
        void onToolClick(int toolFlag);
        void onAlbumClick();
        void onPhotoTake();
        void onRecordStart();
        void onRecordStop();
    }

    /**
     * The public view fields are bound once in initViews, which every constructor runs.
     */
    public CameraButton cameraButton;
    public RobotoTextView nextText;
    public ImageView nextIcon;
    public RelativeLayout nextLayout;
    public SSZCameraToolView switchTool;
    public View rootView;
    public View leftToolLayout;
    public SSZMarqueeTextView leftToolName;
    public LinearLayout leftToolContainer;
    public ImageView leftToolIcon;
    /**
     * Created in initViews from cameraButton; progress, recording state and mode changes are all
     * passed to it.
     */
    public CameraButtonController cameraController;

    public RelativeLayout albumLayout;
    public RoundedImageView galleryImage;
    public RobotoTextView galleryText;
    public RobotoTextView durationText;
    public LinearLayout rightContainer;
    public LinearLayout musicContainer;
    public RobotoTextView musicText;
    public ImageView musicIcon;

    public LinearLayout photoRightTools;
    public LinearLayout videoRightTools;
    public View toolRootContainer;
    public View toolsPanel;

    public RobotoTextView maxTipText;

    public ToolCallback toolCallback;

    /**
     * 0 means no left tool; 1 shows the magic icon, 2 the beauty icon and 3 drives the music entry
     * (see setTakePhotoMode). The value is also sent as the tool flag when the left tool is
     * clicked.
     */
    public int takePhotoMode = 0;
    /**
     * Bit 1 allows the left tool in photo mode and bit 2 allows it in video mode (checked in
     * applyModeVisibility).
     */
    public int toolMask = 0;
    public boolean enableAlbum;
    public boolean isFront;
    /**
     * Read by setCurrentMode (0 gives controller mode 1, anything else gives 3) and by
     * completeRecording (1 shows the next button).
     */
    public int cameraState = 0;
    public boolean hasPermission;
    public int minDuration;
    public int flags = FlagBits.getFullFlagMask();
    /**
     * 1 is the photo layout and 2 the video layout; other values are stored but change no
     * visibility.
     */
    public int currentMode;

    /**
     * Posted with a 5 second delay by showMusicLimitTip. It is removed on detach, in hideAllTools
     * and when photo mode is applied, so a pending hide cannot touch the tip later.
     */
    public Runnable hideTipRunnable = new Runnable() {
        @Override
        public void run() {
            maxTipText.setVisibility(View.INVISIBLE);
        }
    };

    public MediaTakePhotoBottomView(Context context) {
        this(context, null);
    }

    public MediaTakePhotoBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors chain here, so the layout is always inflated and wired before any
     * setter can run.
     */
    public MediaTakePhotoBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * getBottom is only meaningful after layout, which is why applyRegion posts this method
     * instead of calling it. Setting the right column's top margin to the switch button's bottom
     * places the right tools directly under it, and only then is the tool root, hidden since
     * initViews, shown.
     */
    private void showToolsAfterLayout() {
        int navHeight = switchTool.getBottom();
        ViewLayoutUtils.setTopMargin(navHeight, rightContainer);
        toolRootContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Reports takePhotoMode as the tool flag, so the magic left tool reports 1 and the beauty left
     * tool reports 2.
     */
    private void onLeftToolClick(View v) {
        if (toolCallback != null) {
            toolCallback.onToolClick(takePhotoMode);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Drops a pending tip hide so the runnable does not run for a view that has left the
        // window.
        maxTipText.removeCallbacks(hideTipRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * Without permission the tap is ignored. isFront only flips while a callback is set, so the
     * stored side cannot drift from what the callback was told.
     */
    private void onSwitchClick(View v) {
        if (!hasPermission) {
            return;
        }
        if (toolCallback != null) {
            isFront = !isFront;
            toolCallback.onCameraSwitch(isFront);
            TextLayoutHelper.refreshMarquee(musicText);
        }
    }

    // Rounds up to a tenth of a second; below the minimum rounds down, and just above it shows the exact value.
    public void setDuration(int duration) {
        // Zero clears the text but leaves the label's visibility unchanged.
        if(duration == 0){
            durationText.setText("");
        }else {
            // The value is treated as milliseconds. With 1234, b is 12.34 and ceil gives 13, so
            // the label is 1.3s. If minDuration is 3000, 2950 floors to 2.9s, and 3020 falls in
            // the 50 ms band above the minimum and prints 3.02 as 3.0s. A value equal to
            // minDuration keeps the ceil result.
            double b = duration / 100.0F;
            String label = String.format("%.1fs", Math.ceil(b) / 10.0D);
            if (duration < this.minDuration) {
                label = String.format("%.1fs", Math.floor(b) / 10.0D);
            } else if (duration > this.minDuration && duration < this.minDuration + 50) {
                label = String.format("%.1fs", duration / 1000.0F);
            }

            // Avoids calling setText again when the rounded label has not changed, which happens
            // on most progress ticks.
            if (!label.equals(durationText.getText().toString())) {
                durationText.setText(label);
            }
        }
    }

    public void setEnableAlbum(boolean enable) {
        enableAlbum = enable;
        // INVISIBLE rather than GONE keeps the album's space in the layout, so nearby views do not
        // shift.
        albumLayout.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    public void setGalleryPath(SSZLocalMedia media) {
        // Image media are decoded from a file URI and center-cropped to 140x140 px. Any other type
        // passes the path with a video: prefix to the same loader and is not resized.
        if (media.getPictureType().startsWith("image")) {
            SSZMediaPicasso.with(getContext()).load(PictureFileUtils.toUri(media.getPath())).resize(140, 140).centerCrop()
                    .into(galleryImage);
        } else {
            SSZMediaPicasso.with(getContext()).load("video:" + media.getPath()).into(galleryImage);
        }
    }

    public void setGalleryText(String galleryText) {
        // A null or empty text is ignored and the previous label stays. Otherwise the label is
        // limited to 45 dp wide and two lines.
        if (!TextUtils.isEmpty(galleryText)) {
            this.galleryText.setText(galleryText);
            TextLayoutHelper.setMaxWidthAndLines(this.galleryText, ScreenUtils.dip2px(getContext(), 45), 2);
        }
    }

    public void setHasPermission(boolean hasPermission) {
        this.hasPermission = hasPermission;
        if (cameraController != null) {
            cameraController.setEnabled(hasPermission);
        }
    }

    public void setMinDuration(int duration) {
        // Kept for the rounding bands in setDuration and also passed to the controller as its
        // minimum progress.
        minDuration = duration;
        cameraController.setMinProgress(duration);
    }

    public void showNextIfVideo() {
        // The controller's mode 3 is the one that setCurrentMode selects for video when
        // cameraState is not 0.
        if (cameraController.getCameraMode() == 3) {
            nextLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the switch, tools, music and album for the time of a capture. The next button stays
     * visible only in controller mode 3, and a visible tip is hidden at once with its delayed hide
     * cancelled.
     */
    public void hideAllTools() {
        photoRightTools.setVisibility(GONE);
        videoRightTools.setVisibility(GONE);
        leftToolContainer.setVisibility(GONE);
        albumLayout.setVisibility(INVISIBLE);

        switchTool.setVisibility(GONE);

        musicContainer.setVisibility(GONE);
        if (cameraController.getCameraMode() == 3) {
            nextLayout.setVisibility(View.VISIBLE);
        } else {
            nextLayout.setVisibility(GONE);
        }
        if (maxTipText.getVisibility() == VISIBLE) {
            maxTipText.removeCallbacks(hideTipRunnable);
            maxTipText.setVisibility(INVISIBLE);
        }
    }

    /**
     * Restores the capture layout after hideAllTools. setCurrentMode re-applies the tool
     * visibility for the stored mode, and the controller is reset.
     */
    public void resetCameraUi() {
        if (enableAlbum) {
            this.albumLayout.setVisibility(VISIBLE);
        }
        setCurrentMode(currentMode);
        switchTool.setVisibility(VISIBLE);
        this.cameraController.reset();
        this.nextLayout.setVisibility(View.GONE);
    }

    /**
     * The type becomes the view's tag; the tag is an autoboxed Integer, so
     * findViewWithTag(toolFlag) in the other methods matches it by equals. If the same type is
     * added twice to one column, only the first view is found. Type 3 gets a scrolling title.
     */
    public final void addRightTool(boolean isVideo, @DrawableRes int iconRes, @StringRes int titleRes,
                              View.OnClickListener listener, int type) {
        SSZCameraToolView tool = new SSZCameraToolView(getContext());
        tool.setIconAndTitle(iconRes, titleRes);
        tool.setOnClickListener(listener);
        tool.setTag(type);
        if (type == 3) {
            tool.enableMarquee();
        }
        if (isVideo) {
            videoRightTools.addView(tool, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            photoRightTools.addView(tool, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void initViews(Context context) {
        // Inflated with attachToRoot true, so rootView is this view and all lookups run inside the
        // inflated layout.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.media_sdk_layout_take_photo_tools, this, true);
        maxTipText = rootView.findViewById(R.id.tv_max_tip);
        photoRightTools = rootView.findViewById(R.id.ll_photo_right_tools_container);
        videoRightTools = rootView.findViewById(R.id.ll_video_right_tools_container);
        toolRootContainer = rootView.findViewById(R.id.cl_tool_root_container);
        // Stays hidden until showToolsAfterLayout runs after applyRegion, so tools never show up
        // at an unadjusted position.
        toolRootContainer.setVisibility(INVISIBLE);
        toolsPanel = rootView.findViewById(R.id.tools_panel);
        galleryImage = rootView.findViewById(R.id.iv_gallery);
        galleryText = rootView.findViewById(R.id.tv_gallery);
        leftToolLayout = rootView.findViewById(R.id.cl_left_tool);
        leftToolName = rootView.findViewById(R.id.tv_left_tool);
        galleryText.setText(ResourceUtils.getString(R.string.media_sdk_title_library));
        leftToolContainer = rootView.findViewById(R.id.ll_left_tool);
        leftToolIcon = rootView.findViewById(R.id.iv_left_tool);

        albumLayout = rootView.findViewById(R.id.ll_album);

        cameraButton = rootView.findViewById(R.id.camera_button);
        nextText = rootView.findViewById(R.id.tv_next);
        nextText.setText(ResourceUtils.getString(R.string.media_sdk_btn_name_next));
        nextIcon = rootView.findViewById(R.id.iv_next);
        nextLayout = rootView.findViewById(R.id.ll_next);
        switchTool = rootView.findViewById(R.id.ctv_switch);
        switchTool.setIconAndTitle(R.drawable.media_sdk_ic_camera, R.string.media_sdk_btn_switch);
        rightContainer = rootView.findViewById(R.id.ll_right_container);
        durationText = rootView.findViewById(R.id.tv_duration);

        musicContainer = rootView.findViewById(R.id.ll_music_container);
        musicText = rootView.findViewById(R.id.tv_music);
        musicIcon = rootView.findViewById(R.id.iv_music);
        // The tag must be a Boolean from the start: showMusicAndTools, applyModeVisibility and
        // hasVisibleTool cast it to boolean, which would fail on a null tag.
        musicContainer.setTag(false);
        musicText.setHorizontalFadingEdgeEnabled(true);
        musicText.setText(ResourceUtils.getString(R.string.media_sdk_btn_name_add_music));

        // Sets the same label a second time, this time with the 45 dp two-line limit applied.
        setGalleryText(ResourceUtils.getString(R.string.media_sdk_title_library));
        albumLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toolCallback != null) {
                    toolCallback.onAlbumClick();
                }
            }
        });

        leftToolContainer.setOnClickListener(this::onLeftToolClick);
        musicContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toolCallback != null) {
                    toolCallback.onToolClick(3);
                }
            }
        });

        switchTool.setOnClickListener(this::onSwitchClick);

        // Must come after cameraButton is found; every RecordingControl method and several setters
        // use this controller.
        cameraController = new CameraButtonController(cameraButton);

        // Starts in the dim state (alpha 0.6, tag false), where a tap on next takes a photo
        // instead of starting or stopping a recording.
        nextLayout.setTag(false);
        nextIcon.setAlpha(0.6F);
        nextLayout.setOnClickListener(new RelativeLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toolCallback != null) {
                    // The tag becomes true in updateMaxReached and in setProgressAndEnabled with
                    // max false. When it is true, the tap toggles recording based on the
                    // controller's video state.
                    boolean max = nextLayout.getTag() != null && (Boolean) nextLayout.getTag();
                    if (max) {
                        if (isRecording()) {
                            toolCallback.onRecordStop();
                        } else {
                            toolCallback.onRecordStart();
                        }
                    } else {
                        toolCallback.onPhotoTake();
                    }
                }
            }
        });

    }

    @Override
    public void finish() {
        cameraController.finish();
    }

    public int getMaxProgress() {
        return this.cameraController.getMaxProgress();
    }

    public int getProgress() {
        return this.cameraController.getCurrentProgress();
    }

    public boolean isRecording() {
        return this.cameraController.isVideoState();
    }

    @Override
    public void reset() {
        this.cameraController.reset();
    }

    public void setCameraCallback(CameraButtonController.ButtonListener listener) {
        this.cameraController.setListener(listener);
    }

    public void setCameraEnable(boolean enable) {
        this.cameraController.setEnabled(enable);
    }

    public void setIsFront(boolean front) {
        this.isFront = front;
    }

    @Override
    public void setMaxProgress(int maxProgress) {
        this.cameraController.setMaxProgress(maxProgress);
    }

    @Override
    public void setProgress(int progress) {
        this.cameraController.setProgress(progress);
    }

    public void setiTakePhotoTool(ToolCallback toolCallback) {
        this.toolCallback = toolCallback;
    }

    public void hideCameraButton() {
        cameraButton.setVisibility(GONE);
    }

    public void hideDurationView() {
        durationText.setVisibility(GONE);
    }

    @Override
    public void addSegment() {
        this.cameraController.addSegment();
    }

    @Override
    public void removeLastSegment() {
        this.cameraController.removeLastSegment();
    }

    @Override
    public void selectHoldRecordMode() {
        this.cameraController.selectHoldRecordMode();
    }

    @Override
    public void selectTapRecordMode() {
        this.cameraController.selectTapRecordMode();
    }

    @Override
    public void selectVideoMode() {
        this.cameraController.selectVideoMode();
    }

    public void hideNext() {
        nextLayout.setVisibility(GONE);
    }

    @Override
    public void clearMode() {
        this.cameraController.clearMode();
    }

    @Override
    public void startPressAnimation() {
        this.cameraController.startPressAnimation();
    }

    @Override
    public void startHoldRecordPress() {
        this.cameraController.startHoldRecordPress();
    }

    public boolean isProgressFull() {
        // Exact equality, so progress above the maximum does not count as full.
        return getProgress() == getMaxProgress();
    }

    public void resumeTouch() {
        // Asks the controller to perform a press programmatically, with no touch from the user.
        this.cameraController.performPress();
    }

    @Override
    public void selectPhotoMode() {
        this.cameraController.selectPhotoMode();
    }

    @Override
    public void startTapRecordPress() {
        this.cameraController.startTapRecordPress();
    }

    @Override
    public void startVideoPress() {
        this.cameraController.startVideoPress();
    }

    public boolean isMagicMode() {
        return takePhotoMode == 1;
    }

    @Override
    public void startPhotoPress() {
        this.cameraController.startPhotoPress();
    }

    public boolean isFrontCamera() {
        return isFront;
    }

    @Override
    public void showPressedState() {
        this.cameraController.showPressedState();
    }

    @Override
    public void resetProgress(boolean value) {
        cameraController.resetProgress(value);
        // After the controller's progress is reset, the album, mode tools, switch, next button and
        // duration label go back to their capture state.
        resetToCaptureState();
    }

    @Override
    public void restoreCameraMode(int mode) {
        cameraController.restoreCameraMode(mode);
    }

    public boolean tryCancelCapture() {
        // Returns the controller's result, which tells whether a press was cancelled.
        return cameraController.cancelPress();
    }

    public void showCameraButton() {
        cameraButton.setVisibility(VISIBLE);
    }

    public void showDurationView() {
        durationText.setVisibility(VISIBLE);
    }

    public void showCameraTools() {
        setCurrentMode(currentMode);
        switchTool.setVisibility(VISIBLE);
    }

    public void updateMaxReached() {
        // Reads progress from the button itself, not from the controller. Only when it is exactly
        // at the maximum does the label show the maximum duration and next become active (alpha 1,
        // tag true).
        if (cameraButton.getCurrentProgress() == cameraButton.getMaxProgress()) {
            setDuration(cameraButton.getMaxProgress());
            nextIcon.setAlpha(1.0F);
            nextLayout.setTag(true);
        }
    }

    public void applyRegion(AdaptRegion adaptRegion) {
        int dp10 = ScreenUtils.dip2px(getContext(), 10);
        // Both the music padding and the switch margin add the region's top margin, so they move
        // down together with it.
        int topMargin = ScreenUtils.dip2px(getContext(), 15) + adaptRegion.getMarginTop();
        musicContainer.setPadding(dp10, topMargin, dp10, dp10);
        ViewLayoutUtils.setTopMargin(adaptRegion.getMarginTop() + ScreenUtils.dip2px(getContext(), 4F), switchTool);

        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        // For a 1080 px screen, 1080 * 0.24 = 259.2 gives 259, which is odd, so 1 is subtracted to
        // get 258. The offset is then 258 * 0.1 = 25.8, truncated to 25.
        int buttonWidth = (int) (screenWidth * 0.24);
        int padding = buttonWidth % 2;
        buttonWidth -= padding;
        float buttonBottomScale = 0.1F;
        int offset = (int) (buttonWidth * buttonBottomScale);
        if (adaptRegion.isUseFunctionBottom()) {
            int margin = ScreenUtils.dip2px(getContext(), 20);
            // The offset is only subtracted while the margin stays positive. At density 3, 20 dp
            // is 60 px, so 60 - 25 = 35 plus the function-bottom height.
            if (margin - offset > 0) {
                ViewLayoutUtils.setBottomMargin(margin - offset + adaptRegion.getFunctionBottomHeight(), cameraButton);
            } else {
                ViewLayoutUtils.setBottomMargin(margin + adaptRegion.getFunctionBottomHeight(), cameraButton);
            }
        } else {
            // Without the function bottom, 24 dp at density 3 is 72 px, so the bottom margin
            // becomes 72 - 25 = 47.
            int margin = ScreenUtils.dip2px(getContext(), 24);
            if (margin - offset > 0) {
                ViewLayoutUtils.setBottomMargin(margin - offset, cameraButton);
            } else {
                ViewLayoutUtils.setBottomMargin(margin, cameraButton);
            }
        }

        // Posted so that the switch tool's bottom has been measured with its new top margin before
        // the right column is aligned and the tools are revealed.
        switchTool.post(this::showToolsAfterLayout);
    }

    /**
     * cameraState chooses the controller mode in setCurrentMode and the next-button rule in
     * completeRecording.
     */
    public void setFlagsAndState(int flags, int toolMask, int cameraState) {
        this.cameraState = cameraState;
        this.flags = flags;
    }

    public void setTakePhotoMode(int mode, int toolMask) {
        this.takePhotoMode = mode;
        this.toolMask = toolMask;
        // Only modes 1 and 2 set the left icon's tag to the mode. That tag is what lets
        // findViewWithTag on leftToolContainer find the icon, and applyModeVisibility requires it
        // before showing the left tool. Mode 3 only decides music from bit 2 of toolMask and
        // leaves the left tool unchanged.
        switch (mode) {
            case 1:
                leftToolIcon.setImageResource(R.drawable.media_sdk_ic_magic);
                leftToolIcon.setTag(1);
                leftToolContainer.setVisibility(VISIBLE);
                leftToolName.setText(ResourceUtils.getString(R.string.media_sdk_btn_name_magic));
                TextLayoutHelper.setMaxWidthAndLines(leftToolName, ScreenUtils.dip2px(getContext(), 45), 2);
                break;
            case 2:
                leftToolIcon.setImageResource(R.drawable.media_sdk_ic_beauty);
                leftToolIcon.setTag(2);
                leftToolContainer.setVisibility(VISIBLE);
                leftToolName.setText(ResourceUtils.getString(R.string.media_sdk_btn_name_beautify));
                TextLayoutHelper.setMaxWidthAndLines(leftToolName, ScreenUtils.dip2px(getContext(), 45), 2);
                break;
            case 3:
                setMusicVisibility(toolMask);
                break;
            default:
                leftToolContainer.setVisibility(GONE);
                break;
        }
    }

    public void updateMagicIcon(int toolFlag) {
        // Only flag 1 has an effect: it puts back the bundled magic icon in the photo column, the
        // video column and the left tool, wherever a view with that tag exists.
        SSZCameraToolView magicPhotoTool = photoRightTools.findViewWithTag(toolFlag);
        SSZCameraToolView magicVideoTool = videoRightTools.findViewWithTag(toolFlag);
        ImageView leftToolIcon = leftToolContainer.findViewWithTag(toolFlag);
        if (toolFlag == 1) {
            if (magicPhotoTool != null) {
                magicPhotoTool.setIcon(R.drawable.media_sdk_ic_magic);
            }
            if (magicVideoTool != null) {
                magicVideoTool.setIcon(R.drawable.media_sdk_ic_magic);
            }
            if (leftToolIcon != null) {
                leftToolIcon.setImageResource(R.drawable.media_sdk_ic_magic);
            }
        }
    }

    public void setProgressAndEnabled(int progress, boolean max) {
        // max true dims next and clears its tag, max false brightens it and sets the tag. The
        // alpha checks skip writes that change nothing. The progress is forwarded either way.
        if (max && nextIcon.getAlpha() != 0.6F) {
            nextIcon.setAlpha(0.6F);
            nextLayout.setTag(false);
        } else if (!max) {
            if (nextIcon.getAlpha() != 1.0F) {
                nextIcon.setAlpha(1.0F);
                nextLayout.setTag(true);
            }
        }
        setProgress(progress);
    }

    public void setToolEnabled(int cameraMode, int toolFlag, boolean enabled) {
        // cameraMode 1 changes only the photo column and 2 only the video column. The left icon
        // and the music entry are changed whatever the mode.
        SSZCameraToolView photoTool = photoRightTools.findViewWithTag(toolFlag);
        SSZCameraToolView videoTool = videoRightTools.findViewWithTag(toolFlag);
        ImageView leftToolIcon = leftToolContainer.findViewWithTag(toolFlag);
        if (cameraMode == 1) {
            if (photoTool != null) {
                photoTool.setEnabled(enabled);
            }
        } else if (cameraMode == 2) {
            if (videoTool != null) {
                videoTool.setEnabled(enabled);
            }
        }
        // Found only when the left icon's tag equals toolFlag, which setTakePhotoMode sets for
        // modes 1 and 2. Disabled means icon alpha 128, name alpha 0.5 and a container that
        // ignores taps.
        if (leftToolIcon != null) {
            if (enabled) {
                leftToolIcon.setImageAlpha(255);
                leftToolName.setAlpha(1F);
                leftToolContainer.setEnabled(true);
            } else {
                leftToolIcon.setImageAlpha(128);
                leftToolName.setAlpha(0.5F);
                leftToolContainer.setEnabled(false);
            }
            if (toolFlag == 3) {
                TextLayoutHelper.refreshMarquee(leftToolName);
            }
        }
        if (toolFlag == 3) {
            musicIcon.setImageAlpha(enabled ? 255 : 128);
            musicText.setAlpha(enabled ? 1F : 0.5F);
            musicContainer.setEnabled(enabled);
            TextLayoutHelper.refreshMarquee(musicText);
        }
    }

    @Override
    public void completeRecording(boolean isRecording) {
        cameraController.completeRecording(isRecording);
        // After the controller finishes the recording, next is shown only when cameraState is 1.
        if (cameraState == 1) {
            nextLayout.setVisibility(VISIBLE);
        }
    }

    public void setToolIconAndText(int cameraMode, int toolFlag,
                                   @DrawableRes int iconRes, String title) {
        // The same lookup as setToolEnabled: the column follows cameraMode, and the left tool and
        // music entry are updated when their tags or flag match.
        SSZCameraToolView photoTool = photoRightTools.findViewWithTag(toolFlag);
        SSZCameraToolView videoTool = videoRightTools.findViewWithTag(toolFlag);
        ImageView leftToolIcon = leftToolContainer.findViewWithTag(toolFlag);

        if (cameraMode == 1) {
            if (photoTool != null) {
                photoTool.setIcon(iconRes);
                photoTool.setText(title);
            }
        } else if (cameraMode == 2) {
            if (videoTool != null) {
                videoTool.setText(title);
                videoTool.setIcon(iconRes);
            }
        }
        if (leftToolIcon != null) {
            leftToolIcon.setImageResource(iconRes);
            leftToolName.setText(title);
            TextLayoutHelper.setMaxWidthAndLines(leftToolName, ScreenUtils.dip2px(getContext(), 45), 2);
        }

        if (toolFlag == 3) {
            musicText.setText(title);
            musicIcon.setImageResource(iconRes);
        }
    }

    public void setToolDisplay(int cameraMode, int toolFlag,
                               String url, String title) {
        SSZCameraToolView photoTool = photoRightTools.findViewWithTag(toolFlag);
        SSZCameraToolView videoTool = videoRightTools.findViewWithTag(toolFlag);
        ImageView leftToolIcon = leftToolContainer.findViewWithTag(toolFlag);
        // The bundled icon for the flag serves as the fallback while the URL loads; unknown flags
        // fall back to a default photo shape.
        int defaultBg;
        switch (toolFlag) {
            case 1:
                defaultBg = R.drawable.media_sdk_ic_magic;
                break;
            case 2:
                defaultBg = R.drawable.media_sdk_ic_beauty;
                break;
            case 3:
                defaultBg = R.drawable.media_sdk_ic_music_unselected;
                break;
            default:
                defaultBg = R.drawable.shape_default_photo;
                break;
        }

        if (cameraMode == 1) {
            if (photoTool != null) {
                photoTool.setIconFromUrl(defaultBg, url);
                photoTool.setText(title);
            }
        } else if (cameraMode == 2) {
            if (videoTool != null) {
                videoTool.setText(title);
                videoTool.setIconFromUrl(defaultBg, url);
            }
        }
        if (leftToolIcon != null) {
            loadLeftToolIcon(defaultBg, url);
            leftToolName.setText(title);
            TextLayoutHelper.setMaxWidthAndLines(leftToolName, ScreenUtils.dip2px(getContext(), 45), 2);
        }

    }

    /**
     * The arrays are read in parallel, so flags must be at least as long as cameraModes. A null
     * cameraModes adds nothing.
     */
    public void applyToolFlags(int[] cameraModes, int[] flags) {
        if (cameraModes != null) {
            for (int i = 0; i < cameraModes.length; i++) {
                int camMode = cameraModes[i];
                int flag = flags[i];
                switch (camMode) {
                    case 1:
                        // Magic goes to the photo column, the video column or both, depending on
                        // bits 1 and 2 of its flag.
                        addToolsByFlags(R.drawable.media_sdk_ic_magic, R.string.media_sdk_btn_name_magic,
                                1, flag);
                        break;
                    case 2:
                        // Beauty and the timer (case 4) use only bit 2 and are added only to the
                        // video column.
                        if ((flag & 2) != 0) {
                            addToolWithCallback(true, R.drawable.media_sdk_ic_beauty,
                                    R.string.media_sdk_btn_name_beautify, 2);
                        }
                        break;
                    case 3:
                        setMusicVisibility(flag);
                        break;
                    case 4:
                        if ((flag & 2) != 0) {
                            addToolWithCallback(true, R.drawable.media_sdk_ic_timer_unselect, R.string.media_sdk_btn_timer,
                                    4);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public void showAlbumIfEnabled() {
        if (enableAlbum) {
            this.albumLayout.setVisibility(VISIBLE);
        }
    }

    public final void loadLeftToolIcon(int iconRes, String url) {
        // An empty or null URL sets the resource directly. Otherwise the image is cropped to a
        // square a fifth of the screen wide (216 px on a 1080 px screen), with the resource shown
        // as placeholder and on error. RGB_565 decodes with no alpha channel at 2 bytes per pixel.
        if (getContext() != null) {
            if (TextUtils.isEmpty(url)) {
                leftToolIcon.setImageResource(iconRes);
            } else {
                int screenWidth = ScreenUtils.getScreenWidth(getContext());
                int size = screenWidth / 5;
                SSZMediaPicasso.with(getContext())
                        .load(url)
                        .resize(size, size)
                        .centerCrop()
                        .placeholder(iconRes)
                        .error(iconRes)
                        .tag("media_sdk_photo_tag")
                        .config(Bitmap.Config.RGB_565)
                        .into(leftToolIcon);
            }
        }
    }

    public void showMusicAndTools() {
        // Music comes back only if setMusicVisibility last allowed it; the tools panel is always
        // shown.
        if ((boolean) musicContainer.getTag()) {
            musicContainer.setVisibility(VISIBLE);
        }
        toolsPanel.setVisibility(VISIBLE);
    }

    public void showSwitchAndMode() {
        switchTool.setVisibility(VISIBLE);
        setCurrentMode(currentMode);
    }

    public void updateDurationVisibility() {
        if (canShowDuration()) {
            showDurationView();
        } else {
            clearDuration();
        }
    }

    /**
     * Always true here, so updateDurationVisibility always shows the label and never takes the
     * clearing branch.
     */
    public boolean canShowDuration() {
        return true;
    }

    public void setCurrentMode(int mode) {
        currentMode = mode;
        applyModeVisibility(mode);
        // Photo mode clears the controller's mode. Video mode gives the controller mode 1 when
        // cameraState is 0 and mode 3 otherwise.
        if (currentMode == 1) {
            cameraController.clearMode();
        } else if (currentMode == 2) {
            if (cameraState == 0) {
                cameraController.applyMode(1);
            } else {
                cameraController.applyMode(3);
            }
        }
    }

    public final void applyModeVisibility(int mode) {
        // In photo mode the music entry and tip are hidden, and the left tool shows only for the
        // magic tool with bit 1 of toolMask set and its icon tag set. In video mode music comes
        // back only if allowed, and the left tool needs bit 2 and the icon tag.
        if (mode == 1) {
            photoRightTools.setVisibility(View.VISIBLE);
            videoRightTools.setVisibility(View.GONE);
            musicContainer.setVisibility(View.GONE);
            maxTipText.removeCallbacks(hideTipRunnable);
            maxTipText.setVisibility(GONE);
            if (takePhotoMode != 0 && (toolMask & 1) != 0 && leftToolIcon.getTag() != null && isMagicMode()) {
                leftToolContainer.setVisibility(VISIBLE);
            } else {
                leftToolContainer.setVisibility(View.GONE);
            }
        } else if (mode == 2) {
            videoRightTools.setVisibility(View.VISIBLE);
            photoRightTools.setVisibility(View.GONE);
            if ((boolean) musicContainer.getTag()) {
                musicContainer.setVisibility(View.VISIBLE);
            }
            if (takePhotoMode != 0 && (toolMask & 2) != 0 && leftToolIcon.getTag() != null) {
                leftToolContainer.setVisibility(View.VISIBLE);
            } else {
                leftToolContainer.setVisibility(View.GONE);
            }
        }
        // Refreshed after the visibility changes so the music title's scrolling matches its new
        // state.
        TextLayoutHelper.refreshMarquee(musicText);
    }

    public final void resetToCaptureState() {
        if (enableAlbum) {
            albumLayout.setVisibility(View.VISIBLE);
        }
        // With takePhotoMode 0 the mode layout is left unchanged and only album, switch, next and
        // duration are reset.
        if (takePhotoMode != 0) {
            setCurrentMode(currentMode);
        }
        switchTool.setVisibility(View.VISIBLE);
        nextLayout.setVisibility(View.GONE);
        clearDuration();
    }

    public void clearDuration() {
        durationText.setText("");
        durationText.setVisibility(View.INVISIBLE);
    }

    public void setMagicTool(int toolFlag, String url) {
        // Like updateMagicIcon, it acts only for flag 1, but loads from the URL with the magic
        // drawable as fallback.
        SSZCameraToolView magicPhotoTool = photoRightTools.findViewWithTag(toolFlag);
        SSZCameraToolView magicVideoTool = videoRightTools.findViewWithTag(toolFlag);
        ImageView leftToolIcon = leftToolContainer.findViewWithTag(toolFlag);
        if (toolFlag == 1) {
            if (magicPhotoTool != null) {
                magicPhotoTool.setIconFromUrl(R.drawable.media_sdk_ic_magic, url);
            }
            if (magicVideoTool != null) {
                magicVideoTool.setIconFromUrl(R.drawable.media_sdk_ic_magic, url);
            }
            if (leftToolIcon != null) {
                loadLeftToolIcon(R.drawable.media_sdk_ic_magic, url);
            }
        }
    }

    public void resetToolView(int cameraMode, int toolFlag) {
        SSZCameraToolView photoTool = photoRightTools.findViewWithTag(toolFlag);
        SSZCameraToolView videoTool = videoRightTools.findViewWithTag(toolFlag);
        ImageView leftToolIcon = leftToolContainer.findViewWithTag(toolFlag);
        // Only the column for cameraMode refreshes its title style; flag 3 also refreshes the
        // scrolling of the left tool name and the music title.
        if (cameraMode == 1) {
            if (photoTool != null) {
                photoTool.refreshTitleStyle();
            }
        } else if (cameraMode == 2) {
            if (videoTool != null) {
                videoTool.refreshTitleStyle();
            }
        }
        if (leftToolIcon != null && toolFlag == 3) {
            TextLayoutHelper.refreshMarquee(leftToolName);
        }
        if (toolFlag == 3) {
            TextLayoutHelper.refreshMarquee(musicText);
        }
    }

    // Bit 1 adds the tool to the photo tools, bit 2 to the video tools.
    public final void addToolsByFlags(@DrawableRes int iconRes, @StringRes int titleRes, int toolFlag, int flag) {
        // With both bits set, two separate views share one tag, one in each column.
        if ((flag & 1) != 0) {
            addToolWithCallback(false, iconRes, titleRes, toolFlag);
        }
        if ((flag & 2) != 0) {
            addToolWithCallback(true, iconRes, titleRes, toolFlag);
        }
    }

    public final void addToolWithCallback(boolean isVideo, @DrawableRes int iconRes, @StringRes int titleRes, final int toolFlag) {
        // The click reports the same flag that is used as the view's tag, so later lookups and
        // callbacks agree.
        addRightTool(isVideo, iconRes, titleRes, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toolCallback != null) {
                    toolCallback.onToolClick(toolFlag);
                }
            }
        }, toolFlag);
    }

    public final void setMusicVisibility(int flag) {
        // The tag keeps the decision, so applyModeVisibility and showMusicAndTools can show music
        // again after it has been hidden.
        if ((flag & 2) != 0) {
            musicContainer.setTag(true);
            musicContainer.setVisibility(VISIBLE);
        } else {
            musicContainer.setTag(false);
            musicContainer.setVisibility(GONE);
        }
    }

    public boolean hasVisibleTool(int cameraMode, int toolFlag) {
        SSZCameraToolView photoTool = photoRightTools.findViewWithTag(toolFlag);
        SSZCameraToolView videoTool = videoRightTools.findViewWithTag(toolFlag);
        // In video mode, allowed music makes the result true for any toolFlag. There, the left
        // icon counts even while its container is hidden, whereas photo mode requires the
        // container to be visible. Other modes return false.
        boolean isMusicVisible = (boolean) musicContainer.getTag();
        ImageView leftToolIcon = leftToolContainer.findViewWithTag(toolFlag);
        if (cameraMode == 1) {
            return photoTool != null || (leftToolIcon != null && leftToolContainer.getVisibility() == VISIBLE);
        } else if (cameraMode == 2) {
            return videoTool != null || leftToolIcon != null || isMusicVisible;
        }
        return false;
    }

    public void hideMusicAndTools() {
        // The music tag is left as it is, so showMusicAndTools can restore the entry.
        musicContainer.setVisibility(GONE);
        toolsPanel.setVisibility(View.GONE);
    }

    public void showMusicLimitTip(int maxDuration) {
        // Removing the pending hide first makes each call show the tip for a full 5 seconds
        // counted from the latest call.
        maxTipText.removeCallbacks(hideTipRunnable);
        maxTipText.setText(ResourceUtils.getStringWithArgs(R.string.media_sdk_tip_music_maxlimitation, maxDuration));
        maxTipText.setVisibility(View.VISIBLE);
        maxTipText.postDelayed(hideTipRunnable, 5_000);
    }

}
