package com.bratanor.uilib.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.io.File;

/**
 * An ImageView that loads its image from a URL with Glide.
 */
public class NetworkImageView extends ImageView {

    public interface OnCacheClearedListener {
        /**
         * @param cacheSize bytes the cleared cache held
         */
        void onCacheCleared(long cacheSize);
    }

    public NetworkImageView(Context context) {
        super(context);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageUrl(String url) {
        setImageUrlWithPriority(url, Priority.NORMAL, 0, 0);
    }

    /**
     * Loads url at the given priority; width and height of 0 or less load at the view's size. An
     * empty url clears the image.
     */
    public void setImageUrlWithPriority(String url, Priority priority, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            Glide.clear(this);
            setImageDrawable(null);
            return;
        }
        DrawableRequestBuilder<String> request = Glide.with(getContext()).load(url).priority(priority).crossFade();
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        request.into(this);
    }

    /**
     * Clears Glide's disk cache off the main thread, then tells the listener on the main thread how
     * many bytes it held.
     */
    public static void clearCache(Context context, OnCacheClearedListener listener) {
        Context appContext = context.getApplicationContext();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            long cacheSize = sizeOf(Glide.getPhotoCacheDir(appContext));
            Glide.get(appContext).clearDiskCache();
            mainHandler.post(() -> listener.onCacheCleared(cacheSize));
        }).start();
    }

    private static long sizeOf(File file) {
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }
}
