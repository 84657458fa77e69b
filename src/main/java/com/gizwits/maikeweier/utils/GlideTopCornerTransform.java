package com.gizwits.maikeweier.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Rounds only the two top corners with a radius given in dp.
 */
public class GlideTopCornerTransform extends GlideCornerTransform {

    public GlideTopCornerTransform(Context context, int radiusDp) {
        super(context, radiusDp);
    }

    @Override
    protected void draw(Canvas canvas, Paint paint, int width, int height) {
        // A rounded rectangle for the top, and a plain one over the lower part squares the bottom
        // corners again.
        super.draw(canvas, paint, width, height);
        canvas.drawRect(new RectF(0, Math.min(radius, height), width, height), paint);
    }
}
