/*
 * Glide transformation that paints the whole bitmap through a shader into a rounded rectangle of
 * the same size. The shape is drawn in the overridable draw method, so subclasses change only the
 * outline and reuse the bitmap and paint setup.
 */
package com.gizwits.maikeweier.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Rounds all four corners with a radius given in dp.
 */
public class GlideCornerTransform extends BitmapTransformation {

    /**
     * The radius in pixels, fixed at construction. It is protected so subclasses can draw with it.
     */
    protected final float radius;

    public GlideCornerTransform(Context context, int radiusDp) {
        super(context);
        // For example, 8 dp at density 2.75 gives (int)(22 + 0.5) = 22 px.
        radius = DisplayUtils.dip2px(context, radiusDp);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Reuses a pooled bitmap of the same size when there is one; otherwise a new one is
        // allocated.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // The subclass hook: the paint already carries the shader and antialiasing.
        draw(canvas, paint, width, height);
        return result;
    }

    /** Draws the picture's shape with the paint that carries it. */
    protected void draw(Canvas canvas, Paint paint, int width, int height) {
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
    }

    @Override
    public String getId() {
        // The radius is part of the key, so results with different radii are cached apart. The
        // class name keeps subclasses apart.
        return getClass().getName() + radius;
    }
}
