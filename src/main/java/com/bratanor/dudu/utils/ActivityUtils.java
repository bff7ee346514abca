/*
 * Builds and starts intents for the app's own dudu-scheme screens, by host, URI, intent or class,
 * and opens tile links according to their scheme. Every start goes through startActivity(Context,
 * Intent), which catches any exception and shows a toast instead.
 */
package com.bratanor.dudu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.bratanor.dudu.WebActivity;
import com.bratanor.dudu.bean.ImageLink;
import com.bratanor.uilib.bean.StatisticRefer;
import com.bratanor.uilib.services.statistic.OnTabStatisticEventListener;
import com.bratanor.uilib.util.ToastManager;

public class ActivityUtils {

  @Nullable
  public static Activity getActivityFromContext(Context context) {
    // Walks down the base contexts of ContextWrapper layers until it finds an Activity; a context
    // that is neither gives null.
    return context instanceof Activity ? (Activity) context
        : context instanceof ContextWrapper ? getActivityFromContext(
            ((ContextWrapper) context).getBaseContext()) : null;
  }

  public static Intent generateAppIntent(String appHost) {
    return generateAppIntent(new Uri.Builder().scheme("dudu").authority(appHost).build());
  }

  public static Intent generateAppIntent(Uri uri) {
    // A URI with another scheme is replaced by a bare dudu URI with no host, so only dudu links
    // reach the intent.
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
    try {
      context.startActivity(intent);
    } catch (Exception e) {
      ToastManager.showToast("无法启动activity");
    }
  }

  public static void startActivity(Context context, Class<?> target) {
    // This is an explicit intent for the class, so no dudu URI is involved.
    Intent intent = new Intent(context, target);
    startActivity(context, intent);
  }

  /**
   * Opens the link of a tile: a dudu:// link opens the app's screen for it with the refer the
   * listener (if any) gives, an http(s) link a web page.
   */
  public static void startImageLinkActivity(Context context, ImageLink link, int index,
      @Nullable OnTabStatisticEventListener listener) {
    // The listener is called before the scheme check, so a click is reported even when the link
    // opens nothing. Links with any scheme other than dudu, http or https are ignored.
    StatisticRefer refer = listener == null ? null : listener.onTabClick(link.getUrl(), link.getTitle(), index);
    Uri uri = Uri.parse(link.getUrl());
    if ("dudu".equals(uri.getScheme())) {
      startActivity(context, generateAppIntent(uri).putExtra("refer", refer));
    } else if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
      WebActivity.start(context, link.getUrl());
    }
  }
}
