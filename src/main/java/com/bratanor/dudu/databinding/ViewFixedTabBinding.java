/*
 * Binds a Tab and a selected flag onto one TextView that is the layout's root. Each setter stores
 * its value, sets a bit in mDirtyFlags under the instance lock and asks for a rebind.
 * executeBindings later takes and clears those bits and updates only the view properties whose
 * bits are set. Bit 0x1 marks the tab, 0x2 marks the selected flag, and 0x4, set by invalidateAll,
 * forces both.
 */
package com.bratanor.dudu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.bratanor.dudu.R;
import com.bratanor.dudu.bean.Tab;
import com.bratanor.dudu.utils.DataBindingUtils;

@SuppressWarnings("ALL")
public class ViewFixedTabBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final TextView mboundView0;
    @Nullable
    private Tab mTab;
    @Nullable
    private boolean mSelected;

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x4, which
     * still rebinds everything.
     */
    private long mDirtyFlags = -1L;
    public ViewFixedTabBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The layout has one bound view, so the array holds only the root, at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already covers every binding.
                mDirtyFlags = 0x4L;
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

    public void setTab(@Nullable Tab Tab) {
        this.mTab = Tab;
        synchronized(this) {
            // If setTab and setSelected both run before the pass, the flags are 0x3 and that one
            // pass updates both the text and the selection.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    @Nullable
    public Tab getTab() {
        return mTab;
    }

    public void setSelected(@Nullable boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }
    @Nullable
    public boolean getSelected() {
        return mSelected;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together under the lock, so a setter that runs during
            // this pass sets its bit again and gets another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x5 is the tab bit or the all bit; a null tab sets null text, which shows as empty.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView0.setText(mTab != null ? mTab.getName() : null);
        }
        // 0x6 is the selected bit or the all bit; both helpers receive the same flag.
        if ((dirtyFlags & 0x6L) != 0) {
            DataBindingUtils.setSelected(this.mboundView0, mSelected);
            DataBindingUtils.setTextStyle(this.mboundView0, mSelected);
        }
    }
}
