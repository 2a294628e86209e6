/*
 * Looks up one attribute in the platform Animation_Activity style and returns its resource id, or
 * -1 when none is found. The array is recycled after the read.
 */
package app.compat;

import android.content.Context;
import android.content.res.TypedArray;

public abstract class ThemeAttributes {
    public static int resolveResourceId(Context context, int attribute) {
        TypedArray array = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{attribute});
        int result = array.getResourceId(0, -1);
        array.recycle();
        return result;
    }
}
