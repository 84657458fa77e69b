/*
 * Converts dp values to whole pixels using the screen density.
 */
package com.gizwits.maikeweier.utils;

import android.content.Context;

public class DisplayUtils {

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // The added 0.5 rounds: 1.5 dp at density 3 gives 5 px.
        return (int) (dp * density + 0.5f);
    }
}
