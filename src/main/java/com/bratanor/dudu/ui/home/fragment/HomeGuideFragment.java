/*
 * Shows the new-user guide at most once per install by keeping a preference flag and passing the
 * fetched guide to a dialog fragment as JSON. showNewGuide checks the flag first. If the flag is
 * unset it requests the guide, and on success it sets the flag, adds the fragment and tells the
 * listener. onCreateDialog later rebuilds the guide from the arguments and builds a dialog around
 * one tappable image.
 */
package com.bratanor.dudu.ui.home.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.bratanor.dudu.base.api.ApiFactory;
import com.bratanor.dudu.base.application.MainApplication;
import com.bratanor.dudu.bean.ImageLink;
import com.bratanor.dudu.manager.HomeDialogManager;
import com.bratanor.dudu.utils.ActivityUtils;
import com.bratanor.uilib.util.CommonUtil;
import com.bratanor.uilib.widget.NetworkImageView;
import com.rallevel.service.utils.GsonManager;

/**
 * The guide for new users: its image under its title; a tap on the image opens its link. It is shown
 * once ever.
 */
public class HomeGuideFragment extends DialogFragment {
    /**
     * Stored in the application's shared preferences; once true, later calls report false without
     * any request.
     */
    private static final String PREF_GUIDE_SHOWN = "pref_home_guide_shown";

    /**
     * Tells the listener show(true) when the guide is shown, show(false) when it was shown before or
     * cannot be had.
     */
    public static void showNewGuide(Context context, FragmentManager fragmentManager, HomeDialogManager.OnDialogShowListener listener) {
        SharedPreferences preferences = MainApplication.instance().preferences();
        // A missing key reads as false, so on a fresh install the request goes ahead.
        if (preferences.getBoolean(PREF_GUIDE_SHOWN, false)) {
            listener.show(false);
            return;
        }
        // A failed request leaves the flag unset, so the next call tries again.
        ApiFactory.instance().homeGuide().subscribe(guide -> {
            preferences.edit().putBoolean(PREF_GUIDE_SHOWN, true).apply();
            HomeGuideFragment fragment = new HomeGuideFragment();
            Bundle args = new Bundle();
            // The guide travels as JSON in the arguments so a fragment recreated by the system can
            // still rebuild it in onCreateDialog.
            args.putString("guide", GsonManager.instance().toJson(guide));
            fragment.setArguments(args);
            // commitAllowingStateLoss lets the add go through even when the request returns after
            // the activity has saved its state.
            fragmentManager.beginTransaction().add(fragment, "home_guide").commitAllowingStateLoss();
            listener.show(true);
        }, throwable -> listener.show(false));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ImageLink guide = GsonManager.instance().fromJson(getArguments().getString("guide"), ImageLink.class);
        NetworkImageView image = new NetworkImageView(getContext());
        // The 160dp minimum height and grey background give the dialog a visible area before the
        // image has loaded.
        image.setMinimumHeight(CommonUtil.dip2px(getContext(), 160));
        image.setBackgroundColor(0xFFEEEEEE);
        image.setImageUrl(guide.getImageUrl());
        image.setOnClickListener(v -> {
            // Index 0 and a null listener mean no statistic refer is put on the launched intent.
            ActivityUtils.startImageLinkActivity(getContext(), guide, 0, null);
            dismissAllowingStateLoss();
        });
        return new AlertDialog.Builder(getContext()).setTitle(guide.getTitle()).setView(image).create();
    }
}
