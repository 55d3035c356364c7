/*
 * Bridges a CameraButton widget and a ButtonListener: RecordingControl calls are forwarded to the
 * button as mode, state and progress updates, while the button's touch callbacks (onPress,
 * onComplete, onRelease) are turned into listener events. The select methods set the button's
 * numeric modes 0 to 3 or -1; the start, complete, finish and reset methods set camera states 0 to
 * 3. The pressed flag is shared by the press, complete and release callbacks, and on release it
 * decides whether the gesture counts as a hold. Every listener call is guarded, so events are
 * dropped while no listener is set.
 */
package com.dalveren.sz.mediasdk.ui.view;

import com.dalveren.react_lib.core.RecordingControl;

public class CameraButtonController implements RecordingControl, CameraButton.ActionCallback {

    public CameraButton button;
    public ButtonListener listener;
    /**
     * Read by onRelease to pick its branch for each mode. performPress and onComplete set it to
     * true after the press has begun.
     */
    public boolean pressed = false;
    /**
     * Mode recorded by applyMode. performPress replays it, restoreCameraMode puts it back on the
     * button, and setProgress compares the button's current mode against it.
     */
    public int cameraMode;
    /**
     * Lower bound for the snap-to-end rule in setProgress. It stays 0 until setMinProgress is
     * called, so by default any progress close enough to the maximum snaps.
     */
    public int minProgress;

    public CameraButtonController(CameraButton button) {
        this.button = button;
        // Registers this controller so the button's touch callbacks reach onPress, onComplete and
        // onRelease.
        button.setActionCallback(this);
    }

    @Override
    public void setMaxProgress(int duration) {
        button.setMaxProgress(duration);
    }

    @Override
    public void reset() {
        button.reset();
    }


    @Override
    public boolean canStart(int id) {
        // Without a listener no recording may start, whatever the id.
        return listener != null && listener.isReady(id);
    }

    //设置进度
    @Override
    public void setProgress(int progress) {
        // Progress within 100 of the maximum is treated as finished. For example, with minProgress
        // 1000 and max 15000, progress 14950 passes both tests (14950 >= 1000 and 15050 >= 15000),
        // so the bar is filled to 15000 and onSwipe fires. Progress 900 would be drawn as is.
        if (progress >= minProgress && progress + 100 >= button.getMaxProgress()) {
            button.setProgress(button.getMaxProgress());
            if (listener != null) {
                // Modes 2 and 3 are the ones set by selectHoldRecordMode and selectTapRecordMode.
                // The third onSwipe argument is true when the button's mode has drifted from the
                // one stored by applyMode.
                boolean isVideo = button.getCameraMode() == 3 || button.getCameraMode() == 2;
                listener.onSwipe(isVideo, true, button.getCameraMode() != cameraMode);
            }
        } else {
            button.setProgress(progress);
        }
        button.refresh();
    }

    //增加进度
    @Override
    public void addSegment() {
        button.addProgressSegment();
        button.refresh();
    }

    //删除进度
    @Override
    public void removeLastSegment() {
        button.removeLastProgressSegment();
        button.refresh();
    }

    //设置拍照模式
    @Override
    public void selectPhotoMode() {
        button.setCameraMode(0);
        button.refresh();
    }

    @Override
    public void selectHoldRecordMode() {
        button.setCameraMode(2);
        button.refresh();
    }

    @Override
    public void selectTapRecordMode() {
        button.setCameraMode(3);
        button.refresh();
    }

    //设置视频模式
    @Override
    public void selectVideoMode() {
        button.setCameraMode(1);
        button.refresh();
    }

    @Override
    public void clearMode() {
        button.setCameraMode(-1);
        button.refresh();
    }

    //设置模式
    public void setCameraMode(int mode) {
        button.setCameraMode(mode);
    }

    //恢复当前选中的模式
    @Override
    public void restoreCameraMode(int mode) {
        // Uses the field stored by applyMode. Unlike the select methods, it does not call refresh.
        button.setCameraMode(cameraMode);
    }

    //启动按钮动画
    @Override
    public void startPressAnimation() {
        button.startPressAnimation();
    }


    @Override
    public void finish() {
        // finish sets state 3 and completeRecording sets state 2. Both then stop the button's
        // recording, or finish the press when isPress is false.
        button.setCameraState(3);
        button.stopRecording();
    }

    @Override
    public void completeRecording(boolean isPress) {
        button.setCameraState(2);
        if (isPress) {
            button.stopRecording();
        } else {
            button.finishPress();
        }
    }


    //取消按钮动画
    public boolean cancelPress() {
        // Returns true only when an animating press was actually cancelled. The caller can use a
        // false result to take another path.
        if (button.isAnimating()) {
            button.cancelPress();
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void resetProgress(boolean isPress) {
        // Zeroes progress and puts the button back to state 0, the same state onRelease sets for a
        // hold released at progress 0.
        button.setProgress(0);
        button.setCameraState(0);
        if (isPress) {
            button.stopRecording();
        } else {
            button.finishPress();
        }
    }

    public int getCameraMode() {
        return button.getCameraMode();
    }

    public int getMaxProgress() {
        return button.getMaxProgress();
    }

    public int getCurrentProgress() {
        return button.getCurrentProgress();
    }

    public boolean isVideoState() {
        return button.isVideoState();
    }

    @Override
    public void startHoldRecordPress() {
        button.setCameraState(1);
        button.startRecording();
    }

    @Override
    public void startTapRecordPress() {
        button.setCameraState(1);
        button.startRecording();
    }

    @Override
    public void startVideoPress() {
        button.setCameraState(1);
        button.startRecording();
    }

    @Override
    public void startPhotoPress() {
        button.setCameraState(1);
        button.startRecording();
    }

    @Override
    public void showPressedState() {
        button.setCameraState(1);
        button.refresh();
    }


    public void setMinProgress(int progress) {
        this.minProgress = progress;
    }


    public void applyMode(int newMode) {
        // Stored before dispatch, so an unknown value is still remembered even though no branch
        // changes the button's mode.
        cameraMode = newMode;
        switch (newMode) {
            case 0:
                selectPhotoMode();
                break;
            case 1:
                selectVideoMode();
                break;
            case 2:
                selectHoldRecordMode();
                break;
            case 3:
                selectTapRecordMode();
                break;
        }
    }

    public void setEnabled(boolean enabled) {
        button.setEnabled(enabled);
    }

    //模拟一次按下
    public void performPress() {
        // Ignored while the button is animating or already in the video state, so a synthetic
        // press never interrupts a running one.
        if (!button.isAnimating() && !button.isVideoState()) {
            onPress(cameraMode, 0);
            // Set after onPress, because onPress resets pressed to false on entry.
            pressed = true;
        }
    }

    @Override
    public void onComplete(int id) {
        // Only acts while the button is in the video state. The swipe or cancel is further skipped
        // while an animation is running.
        if (listener == null || !button.isVideoState()) return;
        pressed = true;
        switch (id) {
            case 0:
                if (!button.isAnimating()) {
                    listener.onSwipe(false, true, true);
                }
                break;
            case 2:
                if (!button.isAnimating()) {
                    listener.onCancel();
                }
                break;
        }
    }

    @Override
    public void onPress(int id, int index) {
        if (listener == null) return;
        // Every press starts as a tap. Only onComplete or performPress turn it into a hold.
        pressed = false;
        switch (id) {
            case 1:
                // In mode 1 a second press during video state ends the recording through onSwipe
                // instead of starting a new one. Mode 3 does the same through onCancel.
                if (button.isVideoState()) {
                    listener.onSwipe(false, true, false);
                } else {
                    startVideoPress();
                }
                break;
            case 0:
                startPhotoPress();
                break;
            case 2:
                startHoldRecordPress();
                break;
            case 3:
                if (button.isVideoState()) {
                    listener.onCancel();
                } else {
                    startTapRecordPress();
                }
                break;
            case -1:
                // With no mode selected, the listener is told about mode -1 and only the press
                // animation runs.
                listener.onMode(-1);
                startPressAnimation();
                break;
        }
    }


    @Override
    public void onRelease(int id, int state) {
        if (listener == null) return;
        switch (id) {
            case 0:
                // In photo mode a completed press reports mode 0, resets the state and stops
                // recording. A plain tap only reports that the hold ended.
                if (pressed) {
                    listener.onMode(0);
                    button.setCameraState(0);
                    postStopRecording();
                } else {
                    listener.onHoldChanged(false, false);
                }
                break;
            case 1:
                if (!pressed) {
                    button.setCameraMode(0);
                }
                listener.onHoldChanged(pressed, false);
                break;
            case 2:
                // A hold released before the bar is full stops the recording. Example: with max
                // 15000, a release at progress 0 sets state 0, but a release at 5000 sets state 2
                // so the partial clip is kept.
                if (pressed && button.getCurrentProgress() < button.getMaxProgress()) {
                    listener.onMode(2);
                    if (button.getCurrentProgress() == 0) {
                        button.setCameraState(0);
                    } else {
                        button.setCameraState(2);
                    }
                    postStopRecording();
                } else {
                    // A bar that is already full completes the recording. A release that is
                    // neither pressed nor full only reports onHoldChanged(false, true).
                    if (button.getCurrentProgress() >= button.getMaxProgress()) {
                        listener.onComplete();
                        button.setCameraState(2);
                        postStopRecording();
                    } else {
                        listener.onHoldChanged(false, true);
                    }
                }
                break;
            case 3:
                if (button.getCurrentProgress() >= button.getMaxProgress()) {
                    listener.onComplete();
                    button.setCameraState(2);
                    postStopRecording();
                } else {
                    // A tap release below the maximum switches the button to mode 2 before the
                    // listener is told.
                    if (!pressed) {
                        button.setCameraMode(2);
                    }
                    listener.onHoldChanged(pressed, true);
                }
                break;
        }
    }

    @Override
    public void onCancelled(int id) {
    }

    public final void postStopRecording() {
        // Hands stopRecording to button.post instead of calling it inline. The private
        // stopRecording method exists to serve as that method reference.
        button.post(this::stopRecording);
    }

    private void stopRecording() {
        button.stopRecording();
    }

    public void setListener(ButtonListener listener) {
        this.listener = listener;
    }

    public interface ButtonListener {
        /**
         * Reports a release. The first argument tells whether the gesture counted as a hold, and
         * the second is true for the record modes 2 and 3.
         */
        void onHoldChanged(boolean pressed, boolean press);


        void onSwipe(boolean isVideo, boolean isPress, boolean direction);


        /**
         * Consulted by canStart before any recording begins.
         */
        boolean isReady(int id);

        void onCancel();

        void onMode(int id);

        void onComplete();
    }

}
