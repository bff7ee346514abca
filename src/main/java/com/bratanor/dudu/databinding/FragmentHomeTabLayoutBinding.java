/*
 * Binds a tab-strip layout made of a TabLayout, a ViewPager, a CurveIndicator and an included
 * fixed-tab layout that has its own binding. Callers set the fixed tab, the selected tab and
 * whether the fixed tab is selected. Each setter records one dirty bit and schedules a rebind.
 * executeBindings later forwards the changed values into the included binding. The dirty bits are
 * 0x1 for the fixed tab, 0x2 for the selected tab, 0x4 for fixed-tab-selected and 0x8 for a full
 * refresh.
 */
package com.bratanor.dudu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.bratanor.dudu.R;
import com.bratanor.dudu.bean.Tab;
import com.bratanor.dudu.ui.widget.CurveIndicator;

@SuppressWarnings("ALL")
public class FragmentHomeTabLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sliding_tabs, 1);
        sViewsWithIds.put(R.id.viewpager, 2);
        sViewsWithIds.put(R.id.curve_indicator, 3);
        // The include gets a slot like a plain view, and the constructor turns that view into its
        // own binding.
        sViewsWithIds.put(R.id.include_fixed_tab, 4);
    }
    @NonNull
    public final TabLayout slidingTabs;
    @NonNull
    public final ViewPager viewpager;
    @NonNull
    public final CurveIndicator curveIndicator;
    @NonNull
    public final ViewFixedTabBinding includeFixedTab;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private Tab mFixedTab;
    @Nullable
    private Tab mSelectedTab;
    /**
     * A plain boolean, so it reads false until setIsFixedTabSelected is called.
     */
    @Nullable
    private boolean mIsFixedTabSelected;

    private long mDirtyFlags = -1L;
    public FragmentHomeTabLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.slidingTabs = (TabLayout) bindings[1];
        this.viewpager = (ViewPager) bindings[2];
        this.curveIndicator = (CurveIndicator) bindings[3];
        // DataBindingUtil.bind returns the binding for the included view. Values reach it through
        // its setters, not by touching its views directly.
        this.includeFixedTab = DataBindingUtil.bind((View) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. Both masks in executeBindings include it, so the
                // first pass pushes the fixed tab and the selected flag even if no setter ran.
                mDirtyFlags = 0x8L;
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

    public void setFixedTab(@Nullable Tab FixedTab) {
        // The value is stored before the flag is set, so the pass that the flag triggers reads the
        // new tab.
        this.mFixedTab = FixedTab;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    @Nullable
    public Tab getFixedTab() {
        return mFixedTab;
    }

    public void setSelectedTab(@Nullable Tab SelectedTab) {
        this.mSelectedTab = SelectedTab;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }
    @Nullable
    public Tab getSelectedTab() {
        return mSelectedTab;
    }

    public void setIsFixedTabSelected(@Nullable boolean IsFixedTabSelected) {
        this.mIsFixedTabSelected = IsFixedTabSelected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }
    @Nullable
    public boolean getIsFixedTabSelected() {
        return mIsFixedTabSelected;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock. A setter that runs during this pass sets its bit again
        // and gets its own rebind, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x9 is the fixed-tab bit 0x1 plus the full refresh 0x8. For example, calling only
        // setFixedTab leaves the flags at 0x1, which passes this test but not the 0xc test below.
        if ((dirtyFlags & 0x9L) != 0) {
            this.includeFixedTab.setTab(mFixedTab);
        }
        // 0xc is 0x4 plus 0x8, so the selection flag is pushed after setIsFixedTabSelected or
        // after a full refresh.
        if ((dirtyFlags & 0xcL) != 0) {
            this.includeFixedTab.setSelected(mIsFixedTabSelected);
        }
    }
}
