package com.bratanor.dudu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.bratanor.uilib.util.ToastManager;

public class ActivityUtils {

  @Nullable
  public static Activity getActivityFromContext(Context context) {
    // Unwraps ContextWrapper chains recursively. An Application resolves to null, because its base
    // context is neither an Activity nor a wrapper.
    return context instanceof Activity ? (Activity) context
        : context instanceof ContextWrapper ? getActivityFromContext(
            ((ContextWrapper) context).getBaseContext()) : null;
  }

  public static Intent generateAppIntent(String appHost) {
    return generateAppIntent(new Uri.Builder().scheme("dudu").authority(appHost).build());
  }

  public static Intent generateAppIntent(Uri uri) {
    // Any other scheme is replaced by a bare "dudu:" URI, dropping the host and path.
    Uri appUri = "dudu".equals(uri.getScheme()) ? uri : new Uri.Builder().scheme("dudu").build();
    return new Intent(Intent.ACTION_VIEW, appUri);
  }

  public static void startActivity(Context context, String appHost) {
    startActivity(context, generateAppIntent(appHost));
  }

  public static void startActivity(Context context, Uri appUri) {
    startActivity(context, generateAppIntent(appUri));
  }

  public static void startActivity(Context context, Intent intent) {
    // Any launch failure, such as no handler for the URI, becomes a toast instead of a crash.
    try {
      context.startActivity(intent);
    } catch (Exception e) {
      ToastManager.showToast("无法启动activity");
    }
  }

  public static void startActivity(Context context, Class<?> target) {
    Intent intent = new Intent(context, target);
    startActivity(context, intent);
  }
}
