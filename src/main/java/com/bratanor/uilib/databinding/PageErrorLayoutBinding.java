/*
 * Binding for the page error layout: a root LinearLayout holding an error TextView and a retry
 * TextView. The static inflate and bind methods either inflate that layout or wrap an existing
 * view, and bind rejects views not inflated from it. The constructor maps the views into slots and
 * exposes the two text views as fields. The layout has no variables, so setVariable accepts none
 * and executeBindings only clears the dirty flag.
 */
package com.bratanor.uilib.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratanor.uilib.R;

@SuppressWarnings("ALL")
public class PageErrorLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These ids map views to slots of the array mapBindings returns: slot 0 is the root, 1 the
        // error text and 2 the retry text, which is how the constructor casts them.
        sViewsWithIds.put(R.id.error_tv, 1);
        sViewsWithIds.put(R.id.retry_tv, 2);
    }
    @NonNull
    public final android.widget.TextView errorTv;
    @NonNull
    public final android.widget.TextView retryTv;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts fully dirty; invalidateAll in the constructor then sets the single flag bit.
     */
    private long mDirtyFlags = -1L;
    public PageErrorLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 is the number of slots: the root plus the two views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.errorTv = (android.widget.TextView) bindings[1];
        this.retryTv = (android.widget.TextView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that bind() checked; setRootTag then stores this binding on the
        // root so it can be found again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // The dirty flags are read and written under this object's lock in every method.
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        // Schedules executeBindings instead of running it right away.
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
        // The layout declares no variables, so every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock; with no expressions to apply, the only effect
        // is that hasPendingBindings returns false afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static PageErrorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PageErrorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PageErrorLayoutBinding>inflate(inflater, R.layout.page_error_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PageErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PageErrorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout params are not resolved against a
        // container.
        return bind(inflater.inflate(R.layout.page_error_layout, null, false), bindingComponent);
    }
    @NonNull
    public static PageErrorLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PageErrorLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from page_error_layout carries this tag; any other view, or one
        // whose tag was replaced, makes bind throw.
        if (!"layout/page_error_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PageErrorLayoutBinding(bindingComponent, view);
    }
}
