/*
 * Creates and drives a native input board view for React Native under the name "GAInputBoard".
 * Each created view gets a process callback that turns view actions into JS direct events: height
 * changes become onUpdateInputBoardStyle, send taps become onClickSendBtn with newline-trimmed
 * text, and file choices are routed to the IInputBoardProcessCallback given at construction. JS
 * can toggle the view with the enable prop and collapse it with the packUp command. A weak
 * reference to the most recently created view is kept so other code can reach it without keeping
 * it alive.
 */
package com.dalveren.bke.lib.compactmodule.rn.origin.ui.inputboard;

import android.app.Activity;
import android.text.TextUtils;
import android.view.WindowManager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.commonui.widget.inputboard.InputBoardView;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.NullnessQualifier;
import com.dalveren.react_lib.core.NullnessQualifier3;

import java.lang.ref.WeakReference;
import java.util.Map;

@ReactModule(name = DBInputBoardViewManager.REACT_CLASS)
public class DBInputBoardViewManager extends SimpleViewManager<InputBoardView> {

    /**
     * Gson maps the JSON keys filePath, fileSize and type onto these fields, and TYPE_FILE and
     * TYPE_IMAGE are the declared type values.
     */
    public static class FileSelectBean {
        public static final int TYPE_FILE = 1;
        public static final int TYPE_IMAGE = 2;
        @SerializedName("filePath")
        public int filePath;
        @SerializedName("fileSize")
        public int fileSize;
        @SerializedName("type")
        public int type;
    }

    /**
     * Host-supplied handlers for the three selection actions raised through toSelectFile; each
     * receives the themed context of the view that requested it.
     */
    public interface IInputBoardProcessCallback{
        void toChooseFile(ThemedReactContext context);
        void toSelectPhotos(ThemedReactContext context);
        void toTakePhoto(ThemedReactContext context);
    }

    private static final String TAG = "DBInputBoardViewManager";

    private ReactApplicationContext reactApplicationContext;

    /**
     * Overwritten by every createViewInstance, so it points only at the latest view; the field is
     * null before the first view, and get() returns null once that view is collected.
     */
    private WeakReference<InputBoardView> inputBoardViewWeakReference;
    public static final String REACT_CLASS = "GAInputBoard";

    /**
     * May be null, in which case the three selection actions do nothing.
     */
    private IInputBoardProcessCallback inputBoardProcessCallback;

    public DBInputBoardViewManager(ReactApplicationContext context,IInputBoardProcessCallback inputBoardProcessCallback) {
        super();
        this.reactApplicationContext = context;
        this.inputBoardProcessCallback = inputBoardProcessCallback;
    }

    @NullnessQualifier
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Registration names must match the event names passed to receiveEvent in
        // setProcessCallback, or the JS handlers never fire.
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        builder.put("onUpdateInputBoardStyle", MapBuilder.of("registrationName", "onUpdateInputBoardStyle"));
        builder.put("onClickSendBtn", MapBuilder.of("registrationName", "onClickSendBtn"));
        builder.put("onFileSelect", MapBuilder.of("registrationName", "onFileSelect"));
        return builder.build();
    }

    @ReactProp(name = "enable")
    public void setInputEnable(InputBoardView view,boolean enable){
        AdapterCore.getLogHandler().d(TAG, "---setInputEnable---" + enable);
        // Runs whenever JS sets or changes the enable prop on this view.
        view.setState(enable);
    }

    @Override
    public @NullnessQualifier3
    String getName() {
        return REACT_CLASS;
    }

    private void setProcessCallback(InputBoardView inputBoardView, ThemedReactContext reactContext) {
        inputBoardView.setProcessCallback(new InputBoardView.ProcessCallback() {
            @Override
            public void inputBoardExtend(int height) {
                // Reports the board's new height to JS, keyed by this view's id, so the layout can
                // adjust around it.
                WritableMap map = Arguments.createMap();
                map.putInt("height", height);
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                        inputBoardView.getId(), "onUpdateInputBoardStyle", map
                );
            }

            @Override
            public void sendMsg(String text) {
                // isEmpty treats null and "" alike, so neither one sends an event.
                if (!TextUtils.isEmpty(text)) {

                    // Strip leading and trailing newlines; send nothing if only newlines remain
                    int start = 0;

                    int end = text.length() - 1;

                    // Only '\n' is trimmed, while spaces and '\r' are kept. Example: "\n\nhi\n"
                    // gives start 2 and end 3, so "hi" is sent; "\n\n" moves start to 2, past end
                    // 1, and returns without an event.
                    while (start <= end && text.charAt(start) == '\n') {
                        start++;
                    }

                    while (end > start && text.charAt(end) == '\n') {
                        end--;
                    }

                    if (start > end) {
                        return;
                    }

                    String newText = text.substring(start, end + 1);

                    WritableMap map = Arguments.createMap();
                    map.putString("text", newText);
                    reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                            inputBoardView.getId(), "onClickSendBtn", map
                    );
                }
            }

            @Override
            public void toSelectFile(int fileType) {
                // Codes 0, 1 and 2 select photos, take a photo and choose a file; any other value
                // is ignored.
                switch (fileType) {
                    case 0: {
                        toSelectPhotos(reactContext);
                        break;
                    }
                    case 1: {
                        toTakePhoto(reactContext);
                        break;
                    }
                    case 2: {
                        toChooseFile(reactContext);
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    private void toChooseFile(ThemedReactContext context){
        if(inputBoardProcessCallback != null){
            inputBoardProcessCallback.toChooseFile(context);
        }
    }

    private void toSelectPhotos(ThemedReactContext context){
        if(inputBoardProcessCallback != null){
            inputBoardProcessCallback.toSelectPhotos(context);
        }
    }

    private void toTakePhoto(ThemedReactContext context){
        if(inputBoardProcessCallback != null){
            inputBoardProcessCallback.toTakePhoto(context);
        }
    }

    @NullnessQualifier3
    @Override
    public InputBoardView createViewInstance(@NullnessQualifier3 ThemedReactContext reactContext) {
        InputBoardView inputBoardView;
        // The activity is preferred as the view's context; without it the themed context is used
        // and the keyboard mode is left untouched.
        Activity currentActivity = reactApplicationContext.getCurrentActivity();
        if (currentActivity != null) {
            // ADJUST_NOTHING keeps the window from resizing or panning when the soft keyboard
            // opens, and it stays in effect for the whole activity.
            currentActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            inputBoardView = new InputBoardView(currentActivity);

        } else {
            inputBoardView = new InputBoardView(reactContext);
            AdapterCore.getLogHandler().w(TAG, "DBInputBoardViewManager createViewInstance, but activity is null");
        }

        inputBoardViewWeakReference = new WeakReference<>(inputBoardView);

        // Wired per view, so each event carries that view's own id and context.
        setProcessCallback(inputBoardView, reactContext);

        return inputBoardView;
    }

    @NullnessQualifier
    @Override
    public Map<String, Integer> getCommandsMap() {
        // The command name packUp maps to id 1, the only id that receiveCommand acts on.
        return MapBuilder.of("packUp", 1);
    }

    @Override
    public void receiveCommand(@NullnessQualifier3 InputBoardView inputBoardView, int commandId, @NullnessQualifier ReadableArray args) {
        // Unknown command ids fall through to default and are ignored; args are never read.
        switch (commandId) {
            case 1: {//收起键盘列表。
                inputBoardView.hideBoard();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Returns null until the first view is created.
     */
    public WeakReference<InputBoardView> getInputBoardViewWeakReference(){
        return inputBoardViewWeakReference;
    }

}
