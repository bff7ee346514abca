/*
 * Binds the profile tab's settings list: the signed-in user, the Taobao session, the app version
 * and a customer-service QQ number. A ClickHandlers instance on the binding serves the layout's
 * clicks. The QQ number comes from remote config and falls back to a built-in default. Binding and
 * unbinding Taobao go through AlibcLogin, and each success rebinds the session so the layout
 * reflects it. App logout goes through the account service and rebinds the user directly, in
 * addition to the onAccountChanged path.
 */
package com.bratanor.dudu.ui.profile;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.rallevel.service.account.AccountService;
import com.rallevel.service.bean.Config;
import com.rallevel.service.bean.User;
import com.rallevel.service.statistic.ClickEvent;
import com.rallevel.service.utils.Environment;
import com.bratanor.dudu.R;
import com.bratanor.dudu.base.application.MainApplication;
import com.bratanor.dudu.databinding.FragmentProfileOthersBinding;
import com.bratanor.dudu.manager.UpdateManager;
import com.bratanor.uilib.util.ToastManager;
import com.bratanor.uilib.widget.NetworkImageView;

public class ProfileOthersFragment extends ProfileBaseFragment {
    private FragmentProfileOthersBinding binding;

    @Override
    protected void onBindActivityView(View baseView) {
        binding = DataBindingUtil.bind(baseView);
        binding.setUser(MainApplication.instance().accountService().user());
        binding.setTaobaoAccount(AlibcLogin.getInstance().getSession());
        binding.setClickHandlers(new ClickHandlers());
        binding.setAppVersion(Environment.version());
        Config config = MainApplication.instance().configService().config();
        // Default contact number, used when the config is null or its contact field is empty.
        String qq = "100000001";
        // TextUtils.isEmpty covers both a null and an empty contact string, so either keeps the
        // default.
        if (config != null && !TextUtils.isEmpty(config.getContactQQ())) {
            qq = config.getContactQQ();
        }
        binding.setQq(qq);
    }

    @Override
    public void onAccountChanged(AccountService sender, User oldUser) {
        // Keeps the bound user in sync with logins and logouts made elsewhere.
        binding.setUser(sender.user());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile_others;
    }

    /**
     * A non-static inner class, so each handler can reach the fragment's binding and getContext().
     */
    public class ClickHandlers {
        public void onClickCustomService(View v) {
            MainApplication.instance().statisticService().trackBusinessEvent("click"
                    , ClickEvent.click("mine", "人工客服"));
            try {
                // Builds a QQ chat link from the number bound in onBindActivityView, so the config
                // value or the default is used.
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + binding.getQq();
                v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                ToastManager.showToast("请先安装QQ客户端");
            }
        }

        public void onClickCheckNewVersion(View v) {
            Config config = MainApplication.instance().configService().config();
            // Offers a download only when config carries a version entry whose code is strictly
            // greater than the installed versionCode. For example, remote 13 against installed 12
            // downloads, while 12 against 12 shows the "already latest" toast, as does a missing
            // config or version.
            if (config != null && config.getVersion() != null && config.getVersion().getVersion() > Environment.versionCode()) {
                UpdateManager.downloadApk(getContext(), config.getVersion().getUrl());
            } else {
                ToastManager.showToast("已经是最新版本啦~");
            }
        }

        public void onClickTaobaoAuth(View v) {
            MainApplication.instance().statisticService().trackBusinessEvent("click"
                    , ClickEvent.click("mine", "淘宝授权"));
            // When the SDK is not initialized, the click is reported as a failed authorization and
            // no login is attempted.
            if (!AlibcTradeSDK.initState.isInitialized()) {
                ToastManager.showToast("淘宝授权失败");
            } else {
                // Not logged in leads to the Taobao login screen; already logged in leads to a
                // confirmation dialog for unbinding.
                if (!isAliLogin()) {
                    AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
                        @Override
                        public void onSuccess(int code) {
                            // Re-reads the session after login so the layout shows the new Taobao
                            // account; a failure only toasts the SDK's message.
                            binding.setTaobaoAccount(AlibcLogin.getInstance().getSession());
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            ToastManager.showToast(msg);
                        }
                    });
                } else {
                    new AlertDialog.Builder(getContext())
                            .setMessage("确定要解除淘宝账号的绑定么？")
                            .setPositiveButton("是", (dialog, which) -> logoutTaobao())
                            .setNegativeButton("否", null)
                            .show();
                }
            }
        }

        public void onClickClearCache(View v) {
            // The callback receives the cleared size, but the toast does not use it.
            NetworkImageView.clearCache(getContext(), cacheSize -> {
                ToastManager.showToast("清除缓存成功");
            });
        }

        public void onClickLogout(View v) {
            new AlertDialog.Builder(v.getContext()).setMessage("是否退出登录")
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        // Logs out first, then re-reads the user, so the binding holds whatever
                        // the service reports after logout.
                        MainApplication.instance().accountService().logout();
                        binding.setUser(MainApplication.instance().accountService().user());
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }

    private void logoutTaobao() {
        // Clears the bound session only when the SDK reports success; on failure the binding keeps
        // showing the account.
        AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int code) {
                binding.setTaobaoAccount(null);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * Any exception from the SDK is treated as not logged in, so onClickTaobaoAuth falls through
     * to showing the login screen.
     */
    private boolean isAliLogin() {
        boolean result = false;
        try {
            result = AlibcLogin.getInstance().isLogin();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
