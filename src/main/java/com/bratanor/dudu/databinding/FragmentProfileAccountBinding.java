/*
 * Binds the account header of a profile screen to an optional User. With no user it shows the
 * noAvatar image and the profile_login string in the name field, and hides the phone. With a user
 * it shows avatarPlaceholder, the nickname and the getBlurPhone text. setUser marks bit 0x1 and
 * schedules a rebind. executeBindings applies all five view updates together whenever the user bit
 * or the full-refresh bit 0x2 is set.
 */
package com.bratanor.dudu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratanor.dudu.R;
import com.rallevel.service.bean.User;

@SuppressWarnings("ALL")
public class FragmentProfileAccountBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.avatar_placeholder, 1);
        sViewsWithIds.put(R.id.no_avatar, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.phone, 4);
    }
    @NonNull
    public final ImageView avatarPlaceholder;
    @NonNull
    public final ImageView noAvatar;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView phone;
    @NonNull
    public final LinearLayout loginLayout;
    @Nullable
    private User mUser;

    private long mDirtyFlags = -1L;
    public FragmentProfileAccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.avatarPlaceholder = (ImageView) bindings[1];
        this.noAvatar = (ImageView) bindings[2];
        this.name = (TextView) bindings[3];
        this.phone = (TextView) bindings[4];
        // Unlike in the other bindings, the root here is kept as a public field, loginLayout.
        this.loginLayout = (LinearLayout) bindings[0];
        this.loginLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh. Together with the user bit it forms the 0x3 mask in
                // executeBindings.
                mDirtyFlags = 0x2L;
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
        User user = mUser;
        // Computed once from mUser, so every visibility choice below uses the same null check.
        boolean userIsNull = user == null;
        String userNickName = null;
        String userBlurPhone = null;
        // Runs after setUser (0x1) or a full refresh (0x2). For example, setUser(null) leaves the
        // flags at 0x1, and each line below then takes its no-user branch.
        if ((dirtyFlags & 0x3L) != 0) {
            if (user != null) {
                userNickName = user.getNickName();
                userBlurPhone = user.getBlurPhone();
            }
            this.avatarPlaceholder.setVisibility(userIsNull ? View.GONE : View.VISIBLE);
            this.noAvatar.setVisibility(userIsNull ? View.VISIBLE : View.GONE);
            // With no user the name field shows the profile_login string. With a user it shows
            // getNickName, which may itself be null.
            this.name.setText(userIsNull ? this.name.getResources().getString(R.string.profile_login) : userNickName);
            // Set even when the user is null; userBlurPhone then stays null and the next line
            // hides the field.
            this.phone.setText(userBlurPhone);
            this.phone.setVisibility(userIsNull ? View.GONE : View.VISIBLE);
        }
    }
}
