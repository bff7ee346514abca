/*
 * Binds the views of the commodity detail layout to public final fields once, in the constructor:
 * mapBindings walks the root and fills an array whose slots come from sViewsWithIds, with slot 0
 * as the root FrameLayout. A dirty-flag word is set by invalidateAll, tested by hasPendingBindings
 * and cleared by executeBindings, each under the binding's own lock; no view is written from it.
 */
package com.bratanor.dudu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bratanor.dudu.R;
import com.bratanor.dudu.widget.BottomBarView;

@SuppressWarnings("ALL")
public class ActivityCommodityDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.bottom_bar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.toolbar_back_ib, 4);
        sViewsWithIds.put(R.id.toolbar_title, 5);
        sViewsWithIds.put(R.id.select_radio_group, 6);
        sViewsWithIds.put(R.id.commodity_radio_btn, 7);
        sViewsWithIds.put(R.id.info_radio_btn, 8);
        sViewsWithIds.put(R.id.commodity_wave, 9);
        sViewsWithIds.put(R.id.info_wave, 10);
    }
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final BottomBarView bottomBar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ImageButton toolbarBackIb;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final RadioGroup selectRadioGroup;
    @NonNull
    public final RadioButton commodityRadioBtn;
    @NonNull
    public final RadioButton infoRadioBtn;
    @NonNull
    public final View commodityWave;
    @NonNull
    public final View infoWave;
    @NonNull
    private final FrameLayout mboundView0;

    /**
     * Starts with all bits set, so bindings count as pending until the constructor's invalidateAll
     * narrows the word to 0x1.
     */
    private long mDirtyFlags = -1L;
    public ActivityCommodityDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 11 is the array size, the root plus the ten mapped ids; it must be at least the highest
        // slot plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // Each cast throws ClassCastException if the layout puts a view of another type under that
        // id.
        this.recyclerView = (RecyclerView) bindings[1];
        this.bottomBar = (BottomBarView) bindings[2];
        this.toolbar = (Toolbar) bindings[3];
        this.toolbarBackIb = (ImageButton) bindings[4];
        this.toolbarTitle = (TextView) bindings[5];
        this.selectRadioGroup = (RadioGroup) bindings[6];
        this.commodityRadioBtn = (RadioButton) bindings[7];
        this.infoRadioBtn = (RadioButton) bindings[8];
        this.commodityWave = (View) bindings[9];
        this.infoWave = (View) bindings[10];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be found again from that view.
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
    /**
     * Accepts any variable id: nothing is stored and true is returned.
     */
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
        // The flags are read and cleared in one locked step, so a concurrent invalidateAll cannot
        // fall between the read and the reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
