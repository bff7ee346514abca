package com.bratanor.uilib.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.bratanor.uilib.UiLibApplication;

public class ToastManager {

    /**
     * Shows a short toast with the application context; callable from any thread.
     */
    public static void showToast(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showToast(message));
            return;
        }
        Toast.makeText(UiLibApplication.instance(), message, Toast.LENGTH_SHORT).show();
    }
}
