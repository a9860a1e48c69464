/*
 * Returns a blurred copy of a bitmap using RenderScript's intrinsic Gaussian blur and leaves the
 * source untouched. The copy is mutable and keeps the source's config. The finally block releases
 * the RenderScript context even when a step throws.
 */
package com.alvivel.axt.lib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurUtil {

    public static Bitmap blurBitmap(Context context, Bitmap sourceBitmap, float radius) {
        Bitmap bitmap = null;
        RenderScript rs = null;
        try {
            bitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);
            rs = RenderScript.create(context);
            Allocation allIn = Allocation.createFromBitmap(rs, sourceBitmap);
            Allocation allOut = Allocation.createFromBitmap(rs, bitmap);

            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            // ScriptIntrinsicBlur accepts radii above 0 and up to 25; values outside that range
            // throw.
            blurScript.setRadius(radius);
            blurScript.setInput(allIn);
            blurScript.forEach(allOut);
            allOut.copyTo(bitmap);
            allIn.destroy();
            allOut.destroy();
            blurScript.destroy();
        } finally {
            if (rs != null) rs.finish();
            if (rs != null) rs.destroy();
        }
        return bitmap;
    }
}
