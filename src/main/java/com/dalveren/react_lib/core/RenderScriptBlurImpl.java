/*
 * Blurs bitmaps with the RenderScript intrinsic blur. initBlur creates the RenderScript context
 * and blur script once, sets the radius, and rebuilds the input and output allocations to match
 * the given bitmap. blurBitmap then copies a source bitmap in, runs the script and copies the
 * result out. initBlur must succeed before blurBitmap is called. release frees the allocations,
 * script and context, so a later initBlur starts from scratch.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class RenderScriptBlurImpl implements BlurStrategy {

    public static final String TAG = "SupportLibraryBlurImpl";

    /**
     * Cached across all instances; it stays null until isDebuggable is first called with a
     * non-null context.
     */
    public static Boolean debuggable;

    public RenderScript renderScript;
    public ScriptIntrinsicBlur blurScript;
    public Allocation outputAllocation;
    public Allocation inputAllocation;

    @Override
    public boolean initBlur(Context context, Bitmap bitmap, float scale) {
        // The context and script are built only on the first call after construction or release;
        // later calls reuse them.
        if (renderScript == null) {
            try {
                renderScript = RenderScript.create(context);
                blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            } catch (RSRuntimeException e) {
                AdapterCore.getLogger().w(TAG, "prepare is throw: ", e);
                // Debuggable apps get the exception rethrown; otherwise partial state is torn down
                // and false tells the caller blurring is unavailable.
                if (isDebuggable(context)) {
                    throw e;
                } else {
                    release();
                    return false;
                }
            }
        }

        // The scale argument is used as the blur radius, and the intrinsic accepts radii above 0
        // up to 25.
        blurScript.setRadius(scale);

        // Allocations from an earlier call are destroyed first, so calling initBlur repeatedly
        // with new bitmaps does not pile them up.
        releaseAllocations();
        inputAllocation = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        // Output has the same type, and so the same size and element, as the input built from the
        // bitmap.
        outputAllocation = Allocation.createTyped(renderScript, inputAllocation.getType());

        return true;
    }

    @Override
    public void blurBitmap(Bitmap src, Bitmap dst) {
        // src and dst must match the dimensions of the bitmap given to initBlur, because the
        // allocations were sized from it.
        inputAllocation.copyFrom(src);
        blurScript.setInput(inputAllocation);
        blurScript.forEach(outputAllocation);
        outputAllocation.copyTo(dst);
    }

    @Override
    public void release() {
        // Allocations go first, then the script, then the context that created both.
        releaseAllocations();
        if (blurScript != null) {
            blurScript.destroy();
            blurScript = null;
        }
        if (renderScript != null) {
            renderScript.destroy();
            renderScript = null;
        }
    }

    public static boolean isDebuggable(Context context) {
        if (debuggable == null && context != null) {
            debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
        // A boolean assignment boxes to the canonical Boolean.TRUE, so reference comparison works;
        // a value that was never cached yields false.
        return debuggable == Boolean.TRUE;
    }

    private void releaseAllocations() {
        if (inputAllocation != null) {
            inputAllocation.destroy();
            inputAllocation = null;
        }
        if (outputAllocation != null) {
            outputAllocation.destroy();
            outputAllocation = null;
        }
    }
}
