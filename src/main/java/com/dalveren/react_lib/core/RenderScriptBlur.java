/*
 * Blurs a bitmap in place with the RenderScript intrinsic Gaussian blur and returns the same
 * bitmap object.
 */
package com.dalveren.react_lib.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class RenderScriptBlur {

  /**
   * radius goes to ScriptIntrinsicBlur.setRadius, which accepts values above 0 up to 25 and throws
   * otherwise. The U8_4 element expects four bytes per pixel. The bitmap must be mutable because
   * the result is copied back into it.
   */
  @TargetApi(18)
  public static Bitmap blur(Context context, Bitmap bitmap, int radius)
      throws RSRuntimeException {
    RenderScript rs = null;
    Allocation input = null;
    Allocation output = null;
    ScriptIntrinsicBlur blur = null;
    try {
      rs = RenderScript.create(context);
      rs.setMessageHandler(new RenderScript.RSMessageHandler());
      input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE,
          Allocation.USAGE_SCRIPT);
      output = Allocation.createTyped(rs, input.getType());

      blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
      blur.setInput(input);

      blur.setRadius(radius);
      blur.forEach(output);
      // Copying the output back into the input bitmap is why the returned bitmap is the caller's
      // own object.
      output.copyTo(bitmap);
    } finally {
      if (rs != null) {
        // On API 23 and later, releaseAllContexts releases every RenderScript context in the
        // process, not only rs; older versions destroy just this one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          RenderScript.releaseAllContexts();
        } else {
          rs.destroy();
        }
      }
      if (input != null) {
        input.destroy();
      }
      if (output != null) {
        output.destroy();
      }
      if (blur != null) {
        blur.destroy();
      }
    }

    return bitmap;
  }

}
