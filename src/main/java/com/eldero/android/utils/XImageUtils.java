/*
 * Wraps the xUtils image loader behind static helpers, with the three loading helpers sharing one
 * option set built at class load. Callers either bind a URL straight into an ImageView, optionally
 * with a result callback, or load a Drawable without any view. Two more helpers clear the disk
 * cache and the memory cache separately.
 */
package com.eldero.android.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 包：com.eldero.android.utils
 * XUtils3工具类管理
 */

public class XImageUtils {

    /**
     * Public and non-final, so reassigning it changes the options of every later load.
     */
    public static ImageOptions imageOptions;

    static {
        imageOptions = new ImageOptions.Builder()
                .setRadius(DensityUtil.dip2px(0))
                // 是否忽略GIF格式的图片
                .setIgnoreGif(false)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * 通过图片地址，使用x.image().bind(imageView, url, imageOptions)加载图片
     *
     * @param imageUrl
     * @param imageView
     */
    public static void loadNetImage(String imageUrl, ImageView imageView) {
        x.image().bind(imageView, imageUrl, imageOptions);
    }

    /**
     * 通过图片地址加载图片到imageView，并回调加载结果
     *
     * @param callback
     */
    public static void loadNetImage(String imageUrl, ImageView imageView, Callback.CommonCallback<Drawable> callback) {
        x.image().bind(imageView, imageUrl, imageOptions, callback);
    }

    /**
     * 通过图片地址加载drawable，并回调加载结果
     *
     * @param callback
     */
    public static void loadDrawable(String imageUrl, Callback.CommonCallback<Drawable> callback) {
        x.image().loadDrawable(imageUrl, imageOptions, callback);

    }

    /**
     * 清空磁盘中的图片缓存文件
     */
    public static void clearCache() {
        x.image().clearCacheFiles();
    }

    //清空内存中的图片缓存
    public static void clearMemCache() {
        x.image().clearMemCache();
    }


}
