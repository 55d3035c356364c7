/*
 * Connects a React Native caller to a native facial verification page. facialVerification stores
 * the caller's promise, then opens the page for result on the main thread and passes TYPE_RN in
 * its bundle. The result does not come back through onActivityResult. It arrives as a TypedValue2
 * event on EventBus2, which the constructor subscribes this helper to. facialToRNEvent parses the
 * event's JSON into FacialData and resolves the stored promise with it. So the promise set by
 * facialVerification is the one that each later event settles.
 */
package com.dalveren.bke.biz.user.rn.module.scene;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.EventBus2;
import com.dalveren.react_lib.core.MainHandler;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.Subscribe;
import com.dalveren.react_lib.core.TypedValue2;

import org.greenrobot.eventbus.ThreadMode;

public class FacialHelper extends ReactBaseModuleHelper {
    /**
     * Request code handed to startPageForResult when the verification page is opened.
     */
    public static final int FACIAL_VERIFICATION = 1006;
    /**
     * Values matched against TypedValue2.type in facialToRNEvent; TYPE_RN is also written into the
     * launch bundle.
     */
    public static final int TYPE_NATIVE = 1;
    public static final int TYPE_RN = 2;
    private static final String TAG = NativeCipher.applyKey("3016151E171B3D121A061204", "vwvwvwuwv");
    private IReactHost mIReactHost;
    /**
     * Only one pending promise is kept: a second facialVerification call before an event arrives
     * replaces the first, which is then never resolved here.
     */
    private PromiseResolver<FacialData> mPromise;

    public FacialHelper(IReactHost reactHost) {
        this.mIReactHost = reactHost;
        // Registration happens once per instance, here in the constructor. SceneModule unregisters
        // the helper when its page is destroyed.
        EventBus2.getInstance().register(this);
    }

    /**
     * Called on the main thread for every TypedValue2 posted to EventBus2; any type other than
     * TYPE_NATIVE or TYPE_RN is ignored and leaves the promise pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void facialToRNEvent(TypedValue2 typeValue) {
        FacialData facialData;
        int type = typeValue.type;
        switch (type) {
            case TYPE_NATIVE:
                AdapterCore.getLogHandler().d("FacialHelper", NativeCipher.applyKey("22253939363328242034363025244D", "wuuvwwwwu") + typeValue.value);
                // TYPE_NATIVE needs a non-empty value, while the TYPE_RN branch below only rejects
                // null, so an empty string gets through there.
                if (!TextUtils.isEmpty(typeValue.value)) {
                    try {
                        facialData = GsonUtils.jsonToObject(typeValue.value, FacialData.class);
                    } catch (Exception e) {
                        facialData = null;
                        AdapterCore.getLogHandler().e("FacialHelper", NativeCipher.applyKey("131602175706160705125713040519054F56", "wwvvwvwuv") + typeValue.value + NativeCipher.applyKey("557F57124C55", "uuwwvuvuw") + e);
                    }
                    // A parse exception or a null parse result still resolves the promise, with a
                    // FacialData whose fields are all null, so the caller is never left waiting.
                    if (facialData == null) {
                        facialData = new FacialData();
                    }
                    mPromise.resolve(facialData);
                }
                break;
            case TYPE_RN:
                AdapterCore.getLogHandler().d("FacialHelper", NativeCipher.applyKey("323F36393830292639264C", "vvwuwwvvv") + typeValue.value);
                if (typeValue.value != null) {
                    try {
                        facialData = GsonUtils.jsonToObject(typeValue.value, FacialData.class);
                    } catch (Exception e) {
                        facialData = null;
                        AdapterCore.getLogHandler().e("FacialHelper", NativeCipher.applyKey("11160316570517040610571205051A044C55", "uwwwwuvvu") + typeValue.value + NativeCipher.applyKey("557D57134F55", "uwwvuuvvw") + e);
                    }
                    if (facialData == null) {
                        facialData = new FacialData();
                    }
                    mPromise.resolve(facialData);
                }
                break;
        }
    }

    public void facialVerification(final Activity activity, String module, PromiseResolver<FacialData> promise) {
        AdapterCore.getLogHandler().v("FacialHelper", NativeCipher.applyKey("1317161F161A2313041C101C1516021C19184F", "uvuvwvuvv") + promise);
        // With a null activity nothing is stored and no page opens, so this promise is never
        // settled.
        if (activity != null) {
            this.mPromise = promise;
            // Posting to the main handler runs the page launch on the main thread whatever thread
            // the bridge call came from.
            MainHandler.handler.post(new Runnable() {

                @Override
                public void run() {
                    Bundle bundle = new Bundle();
                    bundle.putInt(NativeCipher.applyKey("010E0512", "uwuwvuuuw"), TYPE_RN);
                    AdapterCore.getRouter().startPageForResult(activity, NativeCipher.applyKey("5900051207581016151F141A280312041E101F1617031C1818", "vuvwuwvwv"), FACIAL_VERIFICATION, bundle);
                }
            });
        }
    }

    /**
     * Only logs the result code; the verification data is delivered through facialToRNEvent
     * instead.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AdapterCore.getLogHandler().v("FacialHelper", NativeCipher.applyKey("191B3616021C011E030F2712060319034D", "vuwuvuwww") + resultCode);
    }

}
