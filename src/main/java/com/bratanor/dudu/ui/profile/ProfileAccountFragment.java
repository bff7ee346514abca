/*
 * Shows the signed-in user's account card. It binds the layout and fills it with the current user
 * from the application's account service. Through the listener the base class registers, it
 * re-binds the user whenever the account changes. Tapping the login area asks the account service
 * to start login with the tapped view's context.
 */
package com.bratanor.dudu.ui.profile;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.rallevel.service.account.AccountService;
import com.rallevel.service.bean.User;
import com.bratanor.dudu.R;
import com.bratanor.dudu.base.application.MainApplication;
import com.bratanor.dudu.databinding.FragmentProfileAccountBinding;

public class ProfileAccountFragment extends ProfileBaseFragment {
    private FragmentProfileAccountBinding binding;

    @Override
    public void onAccountChanged(AccountService sender, User oldUser) {
        // Takes the new user from the service that raised the event, so the card matches whoever
        // is now signed in.
        binding.setUser(sender.user());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile_account;
    }

    @Override
    protected void onBindActivityView(View baseView) {
        binding = DataBindingUtil.bind(baseView);
        // Seeds the card from the service when the view is bound; later changes arrive through
        // onAccountChanged.
        binding.setUser(MainApplication.instance().accountService().user());
        binding.avatarPlaceholder.setImageResource(R.drawable.placeholder_avatar);
        binding.noAvatar.setImageResource(R.drawable.no_login_avatar_placeholder);
        binding.loginLayout.setOnClickListener(v -> MainApplication.instance().accountService().login(v.getContext()));
    }
}
