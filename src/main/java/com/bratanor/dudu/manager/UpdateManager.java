/*
 * Decides on app-update prompts from the config service's version data and starts the APK
 * download. showUpdateDialog tries the forced dialog first and the optional one only if the forced
 * one is not needed, then tells the listener whether either appeared. Both dialogs lead to
 * downloadApk, which queues a system download into an app-specific directory and stores the
 * download id and file path in preferences for the getters to read back. The optional prompt is
 * limited through a stored day value.
 */
package com.bratanor.dudu.manager;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.rallevel.service.bean.Version;
import com.rallevel.service.utils.Environment;
import com.bratanor.dudu.R;
import com.bratanor.dudu.base.application.MainApplication;
import com.bratanor.uilib.util.DateUtil;

import java.io.File;

public class UpdateManager {

    public static void showUpdateDialog(Context context, HomeDialogManager.OnDialogShowListener onDialogShowListener) {
        // The || short-circuits: when the forced dialog shows, the optional one is never tried, so
        // at most one update dialog appears.
        onDialogShowListener.show(showForceUpdateDialog(context) || showVersionUpdateDialog(context, false));
    }

    /**
     * everyTime skips the day check, so the prompt shows whenever a newer version exists.
     */
    public static boolean showVersionUpdateDialog(Context context, boolean everyTime) {
        // Requires remote version data whose number is above the installed version code; a remote
        // 12 against an installed 11 passes, while equal numbers do not.
        if (MainApplication.instance().configService().version() != null && MainApplication.instance().configService().version().getVersion() > Environment.versionCode()) {
            int day = DateUtil.getDate();
            // The stored day defaults to 0, so the first check normally shows the prompt; after
            // that, it is suppressed while DateUtil.getDate() returns the stored value.
            if (everyTime || day != MainApplication.instance().preferences().getInt("pref_update_day", 0)) {
                final Version version = MainApplication.instance().configService().version();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(context.getString(R.string.has_new_version))
                        .setMessage(version.getIntroduction())
                        .setCancelable(true)
                        .setPositiveButton(context.getString(R.string.soon_update), (dialog, which) -> {
                            downloadApk(context, version.getUrl());

                            dialog.cancel();
                        })
                        .setNegativeButton(context.getString(R.string.later_again), (dialog, which) -> dialog.dismiss())
                        .show();

                // The day is saved when the dialog is shown, not when the user answers, so
                // pressing "later" still uses up that day.
                MainApplication.instance().preferences().edit().putInt("pref_update_day", day).apply();
                return true;
            }
        }

        return false;
    }

    public static boolean showForceUpdateDialog(Context context) {
        // Triggered when the installed version code is below the configured minimum;
        // setCancelable(false) stops back presses and outside touches from closing the dialog.
        if (MainApplication.instance().configService().minVersion() > Environment.versionCode()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setCancelable(false)
                    .setTitle(context.getString(R.string.has_new_version))
                    .setMessage("哎呀，你的app版本太低\n已经不支持辣，赶快去升级吧～")
                    .setPositiveButton("马上升级", (dialog, which) -> {
                        final Version version = MainApplication.instance().configService().version();
                        // Without version data there is no URL, so the user is told to update
                        // through the market instead.
                        if (version == null) {
                            Toast.makeText(context, context.getString(R.string.update_via_market), Toast.LENGTH_SHORT).show();
                        } else {
                            downloadApk(context, version.getUrl());
                        }
                    })
                    .setNegativeButton("关闭App", (dialog, which) -> killCurrentProcess())
                    .show();
            return true;
        }
        return false;
    }

    public static void downloadApk(Context context, String uri) {
        final String appPkgName = "com.android.providers.downloads";
        // The system download provider's enabled state is checked first, because a disabled
        // provider cannot take the request; in that case the user is pointed to the market.
        final int state = context.getPackageManager().getApplicationEnabledSetting(appPkgName);
        if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
            Toast.makeText(context, context.getString(R.string.update_via_market), Toast.LENGTH_SHORT).show();
        } else {
            try {
                String filename = "dudubaihuo.apk";
                // The name includes the remote version number, so version 12 gives dudu-12.apk;
                // without version data the fixed name is used.
                if (MainApplication.instance().configService().version() != null)
                    filename = String.format("dudu-%s.apk", MainApplication.instance().configService().version().getVersion());
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(uri));
                File target = getDownloadApkDir(context, filename);
                request.setDestinationUri(Uri.fromFile(target));
                request.setTitle(context.getString(R.string.app_name));
                request.setDescription(context.getString(R.string.really_download));
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // The download stays out of the Downloads app but shows a notification while
                // running and when finished.
                request.setVisibleInDownloadsUi(false);
                long id = MainApplication.instance().downloadManager().enqueue(request);
                // Storing the id and path lets later code match the finished download by id and
                // find the file by path.
                storeApkDownoladId(id);
                storeApkDownoladFilePath(target.toString());

                Toast.makeText(context, "正在后台下载～", Toast.LENGTH_LONG).show();
            } catch (Exception t) {
                t.printStackTrace();
                Toast.makeText(context, context.getString(R.string.update_via_market), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private static File getDownloadApkDir(Context context, String uniqueName) {
        String cachePath;
        // Use the app's external downloads dir if media is mounted or storage is built-in,
        // otherwise use the internal files dir
        if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())
                || !android.os.Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS).getPath();
        } else {
            cachePath = context.getFilesDir().getPath();
        }
        // Only a path is built here; the download itself writes the file.
        return new File(cachePath + File.separator + uniqueName);
    }

    private static void killCurrentProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
        // System.exit with status 10 follows as a second way to end the process.
        System.exit(10);
    }

    public static void storeApkDownoladId(long id) {
        MainApplication.instance().preferences().edit().putLong("apk_download_id", id).apply();
    }

    public static long getApkDownoladId() {
        // Returns 0 when no download id has been stored.
        return MainApplication.instance().preferences().getLong("apk_download_id", 0);
    }

    public static void storeApkDownoladFilePath(String filePath) {
        MainApplication.instance().preferences().edit().putString("apk_download_file_path", filePath).apply();
    }

    public static String getApkDownoladFilePath() {
        // Returns null when no file path has been stored.
        return MainApplication.instance().preferences().getString("apk_download_file_path", null);
    }
}
