/*
 * Exposes the native input board to React Native as "GAInputBoard" and creates an InputBoardView
 * for each instance. It attaches a callback that turns board actions into JS events: height
 * changes, send taps and file picks map to the three direct events declared below. File picking
 * itself is handed to the IInputBoardProcessCallback given at construction. JS can collapse the
 * board through the packUp command, either by name or by number 1. The most recently created view
 * is also kept in a weak reference that other code can read.
 */
package com.dalveren.bke.lib.compactmodule.rn.rename.ui.inputboard;

import android.app.Activity;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.commonui.widget.inputboard.InputBoardView;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.NullnessQualifier3;
import com.dalveren.react_lib.core.Nullable;

import java.lang.ref.WeakReference;
import java.util.Map;

@ReactModule(name = DBInputBoardViewManager.REACT_CLASS)
public class DBInputBoardViewManager extends SimpleViewManager<InputBoardView> {

    private static final String TAG = "DBInputBoardViewManager";

    public static final String REACT_CLASS = "GAInputBoard";
    private static final String PACK_UP = "packUp";
    private static final int COMMAND_PACK_UP = 1;

    /**
     * Points only to the most recently created view, since each createViewInstance replaces it.
     * The weak reference lets the view be collected once React drops it.
     */
    private WeakReference<InputBoardView> inputBoardViewWeakReference;

    /**
     * React应用上下文
     */
    private ReactApplicationContext reactApplicationContext;

    /**
     * May be null; each of the three file-picking helpers checks it and does nothing when it is
     * missing.
     */
    private IInputBoardProcessCallback inputBoardProcessCallback;

    public DBInputBoardViewManager(ReactApplicationContext reactApplicationContext, IInputBoardProcessCallback inputBoardProcessCallback) {
        this.reactApplicationContext = reactApplicationContext;
        this.inputBoardProcessCallback = inputBoardProcessCallback;
    }


    @Override
    @NullnessQualifier3
    public String getName() {
        return REACT_CLASS;
    }



    @Override
    @Nullable
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Each key is a native event name passed to dispatchEventToRn in setProcessCallback, and
        // each value names the JS prop that receives it; for example, topOnClickSendBtn reaches
        // onClickSendBtn.
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        builder.put("topOnUpdateInputBoardStyle", MapBuilder.of("registrationName", "onUpdateInputBoardStyle"));
        builder.put("topOnClickSendBtn", MapBuilder.of("registrationName", "onClickSendBtn"));
        builder.put("topOnFileSelect", MapBuilder.of("registrationName", "onFileSelect"));
        return builder.build();
    }


    @ReactProp(name = "enable")
    public void setInputEnable(InputBoardView view, boolean enable) {
        AdapterCore.getLogHandler().d(TAG, "---setInputEnable---" + enable);
        // The JS prop "enable" is passed straight to InputBoardView.setState.
        view.setState(enable);
    }



    /**
     * Shape of a file-selection result under the Gson keys filePath, fileSize and type, where type
     * is TYPE_FILE (1) or TYPE_IMAGE (2).
     */
    public static class FileSelectBean {
        public static final int TYPE_FILE = 1; //文件
        public static final int TYPE_IMAGE = 2;//图片

        /**
         * 文件路径
         */
        @SerializedName("filePath")
        public int filePath;

        /**
         * 文件大小
         */
        @SerializedName("fileSize")
        public int fileSize;

        /**
         * 文件类型：1 文件, 2 图片
         */
        @SerializedName("type")
        public int type;

    }

    /**
     * 获取视图实例
     */
    @Override
    @NullnessQualifier3
    public InputBoardView createViewInstance(@NullnessQualifier3 ThemedReactContext context) {
        InputBoardView inputBoardView;

        // When an activity exists, the view is built on it and its window is set to
        // SOFT_INPUT_ADJUST_NOTHING so the keyboard does not resize the layout. This mode applies
        // to the whole activity window, not just the board.
        Activity currentActivity = this.reactApplicationContext.getCurrentActivity();
        if (currentActivity != null) {
            currentActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            inputBoardView = new InputBoardView(currentActivity);
        } else {
            // Without an activity, the themed context is used, the window mode is left unchanged,
            // and a warning is logged.
            inputBoardView = new InputBoardView(context);
            AdapterCore.getLogHandler().w(TAG, "DBInputBoardViewManager createViewInstance, but activity is null");
        }


        //inputBoard与实例化持有关系
        inputBoardViewWeakReference = new WeakReference<>(inputBoardView);

        // The callback captures this view and this context, so every event from the board is sent
        // with this view's id.
        setProcessCallback(inputBoardView, context);

        return inputBoardView;
    }

    /**
     * RN调用commands, packUp
     */
    @Override
    public void receiveCommand(@NullnessQualifier3 InputBoardView root, String commandId, @Nullable ReadableArray args) {
        // Only "packUp" is handled, and it calls hideBoard; any other string is logged and
        // ignored.
        if (PACK_UP.equals(commandId)) {
            root.hideBoard();
        } else {
            // unknown command
            AdapterCore.getLogHandler().w(TAG, "unknown commandId: " + commandId);
        }
    }

    @Override
    public void receiveCommand(@NonNull InputBoardView root, int commandId, @Nullable ReadableArray args) {
        // Numeric command 1 comes from getCommandsMap and is routed to the string form, so both
        // paths share one handler.
        if (COMMAND_PACK_UP == commandId) {
            receiveCommand(root, PACK_UP, args);
        } else {
            // unknown command
            AdapterCore.getLogHandler().w(TAG, "unknown commandId: " + commandId);
        }
    }


    @Override
    @Nullable
    public Map<String, Integer> getCommandsMap() {
        // Maps the name packUp to 1, the value the integer receiveCommand expects.
        return MapBuilder.of(PACK_UP, COMMAND_PACK_UP);
    }

    private void setProcessCallback(InputBoardView inputBoardView, ThemedReactContext reactContext) {
        inputBoardView.setProcessCallback(new InputBoardView.ProcessCallback() {
            /*
               高度变化，回传
            */
            @Override
            public void inputBoardExtend(int height) {
                // Sends the new board height to JS as onUpdateInputBoardStyle in a "height" field.
                WritableMap sendEvent = Arguments.createMap();
                sendEvent.putInt("height", height);
                SendSendReactEventImpl.dispatchEventToRn(reactContext, inputBoardView.getId(), "topOnUpdateInputBoardStyle", sendEvent);
            }

            @Override
            public void sendMsg(String msg) {
                // A null or empty message sends nothing. Otherwise only leading and trailing
                // newlines are trimmed and other whitespace is kept. For example, "\n\nhi\n" gives
                // start 2 and end 3, so substring(2, 4) yields "hi".
                if (!TextUtils.isEmpty(msg)) {
                    int start = 0;
                    int end = msg.length() - 1;

                    while (start <= end && msg.charAt(start) == '\n') {
                        start++;
                    }

                    while (end > start && msg.charAt(end) == '\n') {
                        end--;
                    }

                    // This happens only for a message made entirely of newlines. For example,
                    // "\n\n" leaves start at 2 and end at 1, so nothing is sent.
                    if (start > end) {
                        return;
                    }

                    msg = msg.substring(start, end + 1);

                    WritableMap sendEvent = Arguments.createMap();
                    sendEvent.putString("text", msg);
                    SendSendReactEventImpl.dispatchEventToRn(reactContext, inputBoardView.getId(), "topOnClickSendBtn", sendEvent);
                }
            }

            @Override
            public void toSelectFile(int type) {
                // The board codes map as follows: 0 picks photos, 1 takes a photo and 2 chooses a
                // file. Any other value is ignored.
                switch (type)  {
                    case 0:
                        toSelectPhotos(reactContext);
                        break;
                    case 1:
                        toTakePhoto(reactContext);
                        break;
                    case 2:
                        toChooseFile(reactContext);
                        break;
                }

            }
        });
    }

    private void toChooseFile(ThemedReactContext reactContext) {
        if (inputBoardProcessCallback != null) {
            inputBoardProcessCallback.toChooseFile(reactContext);
        }
    }

    private void toSelectPhotos(ThemedReactContext reactContext) {
        if (inputBoardProcessCallback != null) {
            inputBoardProcessCallback.toSelectPhotos(reactContext);
        }
    }


    private void toTakePhoto(ThemedReactContext reactContext) {
        if (inputBoardProcessCallback != null) {
            inputBoardProcessCallback.toTakePhoto(reactContext);
        }
    }

    /**
     * Returns null until the first view is created, and the referent can be null once that view
     * has been collected.
     */
    public WeakReference<InputBoardView> getInputBoardViewWeakReference() {
        return inputBoardViewWeakReference;
    }

    /**
     * Implemented by the host to run the actual pickers; each method receives the context of the
     * view that made the request.
     */
    public interface IInputBoardProcessCallback {
        void toChooseFile(ThemedReactContext reactContext);
        void toSelectPhotos(ThemedReactContext reactContext);
        void toTakePhoto(ThemedReactContext reactContext);
    }
}
