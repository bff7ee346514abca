/*
 * Holds the views of a second-category row that has no data variables. These are a root
 * LinearLayout plus an ExpandableLayout, a plain View and a TextView, found through sViewsWithIds
 * and exposed as public fields. All content and expand state must be set by the code that holds
 * the binding. The rebind cycle only sets bit 0x1 in invalidateAll and clears it in
 * executeBindings.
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

import com.bratanor.dudu.R;
import com.bratanor.dudu.ui.widget.ExpandableLayout;

@SuppressWarnings("ALL")
public class ViewholderSecondCategoryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each view id maps to its slot in the bindings array; with the root at slot 0, the array
        // has 4 slots.
        sViewsWithIds.put(R.id.extend_layout, 1);
        sViewsWithIds.put(R.id.view1, 2);
        sViewsWithIds.put(R.id.extend_tv, 3);
    }
    @NonNull
    public final ExpandableLayout extendLayout;
    @NonNull
    public final View view1;
    @NonNull
    public final TextView extendTv;
    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;
    public ViewholderSecondCategoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.extendLayout = (ExpandableLayout) bindings[1];
        // Stored as a plain View, so callers get no narrower type for it.
        this.view1 = (View) bindings[2];
        this.extendTv = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true after construction until the first executeBindings clears the flag.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (the super call passes 0), so this never asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
