/*
 * Binds a settings list of five TextView rows (customService, checkVersion, taobaoAuth,
 * clearCache, logout) to five variables: user, taobaoAccount, clickHandlers, appVersion and qq.
 * Each setter stores its value, sets one dirty bit and schedules a rebind. executeBindings then
 * updates only the rows whose inputs changed. Logout visibility follows the user and the
 * taobaoAuth text follows the session. All five rows take listeners from the handlers, and the
 * version and service texts are formatted from string resources.
 */
package com.bratanor.dudu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.auth.third.core.model.Session;
import com.bratanor.dudu.R;
import com.bratanor.dudu.ui.profile.ProfileOthersFragment.ClickHandlers;
import com.rallevel.service.bean.User;

@SuppressWarnings("ALL")
public class FragmentProfileOthersBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.custom_service, 1);
        sViewsWithIds.put(R.id.check_version, 2);
        sViewsWithIds.put(R.id.taobao_auth, 3);
        sViewsWithIds.put(R.id.clear_cache, 4);
        sViewsWithIds.put(R.id.logout, 5);
    }
    @NonNull
    public final TextView customService;
    @NonNull
    public final TextView checkVersion;
    @NonNull
    public final TextView taobaoAuth;
    @NonNull
    public final TextView clearCache;
    @NonNull
    public final TextView logout;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private User mUser;
    @Nullable
    private Session mTaobaoAccount;
    @Nullable
    private ClickHandlers mClickHandlers;
    @Nullable
    private String mAppVersion;
    @Nullable
    private String mQq;

    /**
     * Bits are 0x1 user, 0x2 taobaoAccount, 0x4 clickHandlers, 0x8 appVersion and 0x10 qq.
     * invalidateAll sets 0x20, which every mask in executeBindings includes.
     */
    private long mDirtyFlags = -1L;
    public FragmentProfileOthersBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.customService = (TextView) bindings[1];
        this.checkVersion = (TextView) bindings[2];
        this.taobaoAuth = (TextView) bindings[3];
        this.clearCache = (TextView) bindings[4];
        this.logout = (TextView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Because every branch tests 0x20, the first pass after construction updates every
                // row.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // no caller sets variables by id; each variable has its setter
        return false;
    }

    /**
     * executeBindings reads only whether the user is null, not any of its fields.
     */
    public void setUser(@Nullable User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    @Nullable
    public User getUser() {
        return mUser;
    }

    public void setTaobaoAccount(@Nullable Session TaobaoAccount) {
        this.mTaobaoAccount = TaobaoAccount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }
    @Nullable
    public Session getTaobaoAccount() {
        return mTaobaoAccount;
    }

    public void setClickHandlers(@Nullable ClickHandlers ClickHandlers) {
        this.mClickHandlers = ClickHandlers;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }
    @Nullable
    public ClickHandlers getClickHandlers() {
        return mClickHandlers;
    }

    public void setAppVersion(@Nullable String AppVersion) {
        this.mAppVersion = AppVersion;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }
    @Nullable
    public String getAppVersion() {
        return mAppVersion;
    }

    public void setQq(@Nullable String Qq) {
        this.mQq = Qq;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        super.requestRebind();
    }
    @Nullable
    public String getQq() {
        return mQq;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into locals so the null test and the method references below use the same
        // object.
        ClickHandlers clickHandlers = mClickHandlers;
        Session taobaoAccount = mTaobaoAccount;
        // 0x21 means user or full refresh. Logout is shown only while a user is set.
        if ((dirtyFlags & 0x21L) != 0) {
            this.logout.setVisibility(mUser != null ? View.VISIBLE : View.GONE);
        }
        // 0x22 means session or full refresh. A non-null session fills profile_taobao_bound with
        // its nick; a null one uses profile_taobao_unbound.
        if ((dirtyFlags & 0x22L) != 0) {
            this.taobaoAuth.setText(taobaoAccount != null
                    ? this.taobaoAuth.getResources().getString(R.string.profile_taobao_bound, taobaoAccount.nick)
                    : this.taobaoAuth.getResources().getString(R.string.profile_taobao_unbound));
        }
        // 0x24 means handlers or full refresh. Each method reference becomes a new OnClickListener
        // bound to this handlers object, so each ClickHandlers method must take a View. A null
        // handlers object removes all five listeners.
        if ((dirtyFlags & 0x24L) != 0) {
            this.customService.setOnClickListener(clickHandlers == null ? null : clickHandlers::onClickCustomService);
            this.checkVersion.setOnClickListener(clickHandlers == null ? null : clickHandlers::onClickCheckNewVersion);
            this.taobaoAuth.setOnClickListener(clickHandlers == null ? null : clickHandlers::onClickTaobaoAuth);
            this.clearCache.setOnClickListener(clickHandlers == null ? null : clickHandlers::onClickClearCache);
            this.logout.setOnClickListener(clickHandlers == null ? null : clickHandlers::onClickLogout);
        }
        // 0x28 means version or full refresh. mAppVersion is passed as the format argument of
        // profile_version.
        if ((dirtyFlags & 0x28L) != 0) {
            this.checkVersion.setText(this.checkVersion.getResources().getString(R.string.profile_version, mAppVersion));
        }
        // 0x30 is 0x10 plus 0x20. For example, calling only setQq leaves the flags at 0x10, so
        // this is the only branch that runs and customService gets profile_custom_service
        // formatted with the qq value.
        if ((dirtyFlags & 0x30L) != 0) {
            this.customService.setText(this.customService.getResources().getString(R.string.profile_custom_service, mQq));
        }
    }
}
