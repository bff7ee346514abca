/*
 * Binds a layout whose root LinearLayout holds two TextViews and a RecyclerView, and gives callers
 * typed references to them. The constructor looks the views up once through mapBindings. The
 * layout has no data variables, so invalidateAll, hasPendingBindings and executeBindings only set,
 * test and clear one dirty bit and never write to a view.
 */
package com.bratanor.dudu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratanor.dudu.R;

@SuppressWarnings("ALL")
public class FragmentHomeDrawerPanelLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.self_center, 1);
        sViewsWithIds.put(R.id.my_collect, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    @NonNull
    public final TextView selfCenter;
    @NonNull
    public final TextView myCollect;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts with all bits set, but the constructor's invalidateAll call replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;
    public FragmentHomeDrawerPanelLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 4 is the array size: the root plus the three mapped ids. An id mapped to a higher
        // slot would not fit.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.selfCenter = (TextView) bindings[1];
        this.myCollect = (TextView) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag the root carried from the layout. setRootTag then links root to this
        // binding.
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
