/*
 * Base for profile-tab fragments that subscribes each instance to the application's account
 * service only while it is attached. It registers in onAttach and unregisters in onDetach. Both
 * account callbacks are empty defaults, so a subclass overrides only the one it needs.
 */
package com.bratanor.dudu.ui.profile;

import android.content.Context;

import com.rallevel.service.account.AccountListener;
import com.rallevel.service.account.AccountService;
import com.rallevel.service.bean.User;
import com.bratanor.dudu.base.application.MainApplication;
import com.bratanor.dudu.base.ui.BaseFragment;

public abstract class ProfileBaseFragment extends BaseFragment implements AccountListener {
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        MainApplication.instance().accountService().addListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Mirrors the registration in onAttach, so the service keeps no listener pointing at a
        // detached fragment.
        MainApplication.instance().accountService().removeListener(this);
    }

    @Override
    public void onAccountChanged(AccountService sender, User oldUser) {

    }

    @Override
    public void onProfileChanged(AccountService sender) {

    }
}
