/*
 * Loads images into ImageViews with Glide, always through the application context from
 * MyApplication. Requests are therefore tied to the application's lifecycle rather than to an
 * activity's. Each loader first runs initImageView and then resolves the URL with parseUrl. The
 * loaders differ only in the transformation chain (center crop alone, circle, top corners, or all
 * corners with a radius) and in their placeholder and error drawables.
 */
package com.gizwits.maikeweier.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.gizwits.maikeweier.MyApplication;
import com.gizwits.maikeweier.R;
import com.mai.xmai_fast_lib.utils.MLog;

/**
 * Glide图像加载工具
 */
public class MGlide {


    public static String parseUrl(String url) {
        if (url != null && !url.contains("http://") && !url.contains("https://"))
            url = "http://images.example/api/file/get/" + url;
        MLog.log("加载图片url:" + url);
        return url;
    }

    public static void initImageView(ImageView imageView) {
    }

    public static void load(String url, ImageView imageView) {
        initImageView(imageView);

        String loadUrl = parseUrl(url);

        Glide
                .with(MyApplication.getInstance().getApplicationContext())
                .load(loadUrl)
                .placeholder(R.drawable.recipe_cache_bg)
                .error(R.drawable.recipe_cache_bg)
                .centerCrop()
                .into(imageView);
    }

    public static void loadCircle(String url, ImageView imageView) {
        initImageView(imageView);

        String loadUrl = parseUrl(url);

        // CenterCrop comes before the circle transform in the array, so the circle is cut from a
        // bitmap already cropped to the view's shape.
        Glide
                .with(MyApplication.getInstance().getApplicationContext())
                .load(loadUrl)
                .transform(new BitmapTransformation[]{new CenterCrop(MyApplication.getInstance().getApplicationContext()), new GlideCircleTransform(MyApplication.getInstance().getApplicationContext())})
                .placeholder(R.drawable.loading_bg)
                .error(R.drawable.loading_bg)
                .into(imageView);
    }

    public static void loadTopCorner(String url, ImageView imageView) {
        initImageView(imageView);

        String loadUrl = parseUrl(url);

        // Only the top corners are rounded, with a radius value of 10 passed to
        // GlideTopCornerTransform, after the same center crop.
        Glide
                .with(MyApplication.getInstance().getApplicationContext())
                .load(loadUrl)
                .transform(new BitmapTransformation[]{new CenterCrop(MyApplication.getInstance().getApplicationContext()), new GlideTopCornerTransform(MyApplication.getInstance().getApplicationContext(), 10)})
                .placeholder(R.drawable.recipe_top_cache_bg)
                .error(R.drawable.recipe_top_cache_bg)
                .into(imageView);
    }

    public static void loadCorner(String url, ImageView imageView) {

        // The default radius is 10, matching the top-corner loader.
        loadCorner(url, imageView, 10);
    }

    public static void loadCorner(String url, ImageView imageView, int dp) {
        initImageView(imageView);

        String loadUrl = parseUrl(url);

        // The placeholder uses the corner drawable, but a failed load shows the plain cache
        // background instead.
        Glide
                .with(MyApplication.getInstance().getApplicationContext())
                .load(loadUrl)
                .transform(new BitmapTransformation[]{new CenterCrop(MyApplication.getInstance().getApplicationContext()), new GlideCornerTransform(MyApplication.getInstance().getApplicationContext(), dp)})
                .placeholder(R.drawable.recipe_corner_cache_bg)
                .error(R.drawable.recipe_cache_bg)
                .into(imageView);
    }
}
