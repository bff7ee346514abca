/*
 * Shows home-screen dialogs one after another. showHomeDialogs queues the update prompt and then
 * the new-user guide, and runs the first entry. Each step reports through the shared listener
 * whether it showed a dialog.
 */
package com.bratanor.dudu.manager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import com.bratanor.dudu.ui.home.fragment.HomeGuideFragment;

import java.util.LinkedList;
import java.util.Queue;

public class HomeDialogManager {

    private FragmentManager mFragmentManager;
    private Context mContext;
    private OnDialogShowListener onDialogShowListener;

    private Queue<Runnable> dialogList = new LinkedList<>();

    public static HomeDialogManager of(@NonNull Context context, @NonNull FragmentManager fragmentManager) {
        return new HomeDialogManager(context, fragmentManager);
    }

    private HomeDialogManager(@NonNull Context context, @NonNull FragmentManager fragmentManager) {
        mContext = context;
        mFragmentManager = fragmentManager;

        // If a step shows a dialog, the rest of the queue is dropped, so at most one queued dialog
        // appears per run; if the update prompt shows, the guide is skipped. When nothing shows,
        // the next entry runs.
        onDialogShowListener = isShow -> {
            if (isShow) {
                dialogList.clear();
            } else {
                showNextDialog();
            }
        };
    }

    public void showHomeDialogs() {
        dialogList.add(() -> UpdateManager.showUpdateDialog(mContext, onDialogShowListener));
        dialogList.add(() -> HomeGuideFragment.showNewGuide(mContext, mFragmentManager, onDialogShowListener));

        showNextDialog();
    }

    private void showNextDialog() {
        // An empty queue ends the chain without doing anything.
        if (dialogList.size() > 0) {
            dialogList.poll().run();
        }
    }

    private void showMarketDialog() {}

    public interface OnDialogShowListener {

        void show(boolean show);
    }
}
