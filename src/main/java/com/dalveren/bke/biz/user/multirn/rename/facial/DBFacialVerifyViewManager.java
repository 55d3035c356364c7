/*
 * Manages the native facial verification view for React Native. It creates DBFacialVerifyView
 * instances, applies three boolean props, runs commands sent from JavaScript and sends the view's
 * callbacks back as direct events. Commands may arrive as integers or as strings. The integer
 * overload maps 0, 1 and 2 to the string names and calls the string overload, which is the single
 * place commands are dispatched. createViewInstance installs a Callback that turns a flash-scene
 * colour or a FacialData result into a WritableMap and dispatches it to that view's React tag
 * through SendSendReactEventImpl. Command and event names are decrypted by NativeCipher when the
 * class is initialized.
 */
package com.dalveren.bke.biz.user.multirn.rename.facial;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.dalveren.bke.biz.user.rn.module.scene.FacialData;
import com.dalveren.bke.biz.user.rn.ui.verify.facial.DBFacialVerifyView;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.NullnessQualifier;
import com.dalveren.react_lib.core.NativeCipher;

import java.util.Map;

@ReactModule(name = "SDBFacialVerifyView")
public class DBFacialVerifyViewManager extends SimpleViewManager<DBFacialVerifyView> {

    /**
     * Returned by getName, so it is the component name JavaScript uses for this native view.
     */
    public static final String REACT_CLASS = NativeCipher.decrypt("2432343014141F14192113041F130E201C1000", "wvvvuwvuu");
    private static final String TAG = NativeCipher.decrypt("32353317151C171A2013051C100F231F13013B161B17111004", "vwuvvuvvv");

    /**
     * Integer ids exported by getCommandsMap; the switch in the int receiveCommand uses the same
     * constants, so the map and the switch must stay in step.
     */
    private static final int COMMAND_START_SESSION = 0;
    private static final int COMMAND_STOP_SESSION = 1;
    private static final int COMMAND_DISMISS_LOADING = 2;


    /**
     * Each TOP_ constant is an outer key in getExportedCustomDirectEventTypeConstants, and its
     * inner map holds the matching EVENT_ constant.
     */
    private static final String EVENT_ON_NEXT = NativeCipher.decrypt("191B3B100E01", "vuuuvuwvv");
    private static final String TOP_EVENT_ON_NEXT = NativeCipher.decrypt("021A05391838120F03", "vuuvvvwww");
    private static final String EVENT_ON_FLASH_SCENE = NativeCipher.decrypt("1919331A17051F2514131910", "vwuvvvwvw");
    private static final String TOP_EVENT_ON_FLASH_SCENE = NativeCipher.decrypt("031A073819331A17041F2614121910", "wuwwwuvvw");

    /**
     * String command names: getCommandsMap exports them, and the string receiveCommand compares
     * incoming ids against them with equals.
     */
    private static final String START_SESSION = NativeCipher.decrypt("0402160503261005041E1919", "wvwwwuuvw");
    private static final String STOP_SESSION = NativeCipher.decrypt("06011A06261006041E1A1B", "uuuvuuuww");
    private static final String DIS_MISS_LOADING = NativeCipher.decrypt("111F061B1C0504391914121C1812", "uvuvuvwuv");

    /**
     * When the view has no helper, the command only logs and does nothing else.
     */
    private void dismissLoading(DBFacialVerifyView reactViewGroup) {
        AdapterCore.getLogHandler().d("DBFacialVerifyViewManager","--dismissLoading--");
        if (reactViewGroup.getHelper() != null) reactViewGroup.getHelper().dismissLoading();
    }

    /**
     * Pairs each string name with its integer id; React can deliver a command in either form, so
     * both receiveCommand overloads exist.
     */
    @Override
    @NullnessQualifier
    public Map<String, Integer> getCommandsMap() {
        return MapBuilder.of(
                START_SESSION, COMMAND_START_SESSION,
                STOP_SESSION, COMMAND_STOP_SESSION,
                DIS_MISS_LOADING, COMMAND_DISMISS_LOADING
        );
    }

    @NullnessQualifier
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants(){
        // Each outer key maps to a one-entry map whose value is the matching EVENT_ constant.
        MapBuilder.Builder builder = MapBuilder.builder();
        builder.put(TOP_EVENT_ON_NEXT, MapBuilder.of(NativeCipher.decrypt("0510111E05030416021E1A1839171A13", "wuvwvwvwv"), EVENT_ON_NEXT));
        builder.put(TOP_EVENT_ON_FLASH_SCENE, MapBuilder.of(NativeCipher.decrypt("0412101F04030514011F181938161A12", "vwwvwwwuu"), EVENT_ON_FLASH_SCENE));
        return builder.build();
    }

    /**
     * Each boolean prop setter logs the value and passes it straight to the view; if JavaScript
     * removes the prop, React calls the setter with false, the annotation's default.
     */
    @ReactProp(name="enableDeepFakeCheck")
    public void setEnableDeepFakeCheck(DBFacialVerifyView view, boolean enableDeepFakeCheck){
        AdapterCore.getLogHandler().d("DBFacialVerifyViewManager", NativeCipher.decrypt("5B585B0410033018171419133310120530171D10351F10141E5B5B5B55", "vuvwuwuvv") + enableDeepFakeCheck);
        view.setEnableDeepFakeCheck(enableDeepFakeCheck);
    }

    @ReactProp(name="enableEyesCheck")
    public void setEnableEyesCheck(DBFacialVerifyView view, boolean enableEyesCheck){
        AdapterCore.getLogHandler().d("DBFacialVerifyViewManager", NativeCipher.decrypt("5A5A58041201301814151B10320E1006351D12141E5A5A5855", "wwuwwuuvu") + enableEyesCheck);
        view.setEnableEyesCheck(enableEyesCheck);
    }

    @ReactProp(name="enableInteraction")
    public void setEnableInteraction(DBFacialVerifyView view, boolean enableInteraction){
        AdapterCore.getLogHandler().d("DBFacialVerifyViewManager", NativeCipher.decrypt("5B5A5A041302331917141B123E180213051715031E18185B5B5A56", "vwwwvvvwv") + enableInteraction);
        view.setEnableInteraction(enableInteraction);
    }

    @NonNull
    @Override
    public DBFacialVerifyView createViewInstance(@NonNull final ThemedReactContext reactContext){
        // Each view gets its own callback, which captures reactContext so events are sent through
        // the context that created the view.
        final DBFacialVerifyView facialVerifyView = new DBFacialVerifyView(reactContext);
        facialVerifyView.setCallback(new DBFacialVerifyView.Callback() {
            @Override
            public void onFlashScene(DBFacialVerifyView facialVerifyView, @ColorInt int color) {
                // color & 0xFFFFFF keeps the RGB bits and drops alpha; for example, opaque red
                // 0xFFFF0000 becomes 0xFF0000 before formatting.
                String hexColor = String.format(NativeCipher.decrypt("545045432F", "wuuuwuwuw"),color&0xFFFFFF);
                AdapterCore.getLogHandler().d("DBFacialVerifyViewManager", NativeCipher.decrypt("5B5A1918311B14051D25141318125A5856", "vwvvwwuvu") + hexColor);
                WritableMap event = Arguments.createMap();
                event.putString(NativeCipher.decrypt("14191A1A04", "wvvuvuvvv"), hexColor);
                // The event is addressed by the view's React tag from getId(), so only the JS
                // component that owns this view receives it.
                SendSendReactEventImpl.dispatchEventToRn(reactContext, facialVerifyView.getId(), NativeCipher.decrypt("0319053A19301A16061F2516101913", "wvuuwvvwu"), event);
            }

            @Override
            public void onNext(DBFacialVerifyView facialVerifyView, FacialData facialData) {
                AdapterCore.getLogHandler().d("DBFacialVerifyViewManager", "---onNext---");
                // Replacing null with an empty array means the event always carries an array; this
                // also changes the FacialData object the view passed in.
                if (facialData.photoReference == null) {
                    facialData.photoReference = new String[0];
                }
                // The remaining FacialData fields are copied into the event as they are, without
                // null checks.
                WritableMap event = Arguments.createMap();
                event.putString(NativeCipher.decrypt("1B1E03101B130404361F12161E271304021903", "wwuuuvwwu"), facialData.livenessCheckResult);
                event.putArray(NativeCipher.decrypt("061F190319241211130412181413", "vwvwvvwwv"), Arguments.fromArray(facialData.photoReference));
                event.putString(NativeCipher.decrypt("1A15210F0510", "vvuvuuvww"), facialData.lcType);
                event.putString(NativeCipher.decrypt("03031F13", "vvvwwvvwu"), facialData.uuid);
                SendSendReactEventImpl.dispatchEventToRn(reactContext, facialVerifyView.getId(), NativeCipher.decrypt("011806391B38130F01", "uwvvuvvwu"), event);
            }
        });
        return facialVerifyView;
    }



    /**
     * Single dispatch point for both overloads; commandId.equals needs a non-null id, and unknown
     * names only log a warning.
     */
    @Override
    public void receiveCommand(@NonNull DBFacialVerifyView root_view, String commandId, @NullnessQualifier ReadableArray args){
        AdapterCore.getLogHandler().d("DBFacialVerifyViewManager",NativeCipher.decrypt("151918181719123F124C56", "vvuuvwvvv") + commandId + NativeCipher.decrypt("5957170712054F55", "uwvuuvuuu") + args);
        if (commandId.equals(START_SESSION)) {
            startSession(root_view);
        } else if (commandId.equals(STOP_SESSION)) {
            stopSession();
        } else if (commandId.equals(DIS_MISS_LOADING)) {
            dismissLoading(root_view);
        } else {
            AdapterCore.getLogHandler().w("DBFacialVerifyViewManager", NativeCipher.decrypt("001B1C191A011855161A181A161B123F114F55", "uuwwuvvuu") + commandId);
        }
    }

    /**
     * For example, 2 becomes DIS_MISS_LOADING and reaches dismissLoading through the string
     * overload.
     */
    @Override
    public void receiveCommand(@NonNull DBFacialVerifyView root_view, int commandId, @NullnessQualifier ReadableArray args) {
        // Ids other than 0, 1 and 2 only log a warning, and no command runs.
        switch (commandId) {
            case COMMAND_START_SESSION:
                receiveCommand(root_view, START_SESSION, args);
                break;
            case COMMAND_STOP_SESSION:
                receiveCommand(root_view, STOP_SESSION, args);
                break;
            case COMMAND_DISMISS_LOADING:
                receiveCommand(root_view, DIS_MISS_LOADING, args);
                break;
            default:
                AdapterCore.getLogHandler().w("DBFacialVerifyViewManager", NativeCipher.decrypt("03181E191800195716191B181619133E134F56", "vvuwwwwwu") + commandId);
        }
    }

    /**
     * Writes a debug log entry and nothing else; this manager keeps no session state.
     */
    private void startSession(DBFacialVerifyView reactViewGroup) {
        AdapterCore.getLogHandler().d("DBFacialVerifyViewManager","--startSession--");
    }

    /**
     * Writes a debug log entry and nothing else.
     */
    private void stopSession() {
        AdapterCore.getLogHandler().d("DBFacialVerifyViewManager","--stopSession--");

    }

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
