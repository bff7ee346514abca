/*
 * Binds a bottom bar of three buttons (collectBtn, buyBtn, buyNow) to a Commodity and a favorite
 * flag. setCommodity sets bit 0x1, setIsFavorited sets 0x2, and invalidateAll sets the
 * full-refresh bit 0x4; each also schedules a rebind. executeBindings shows the commodity's coupon
 * info on buyBtn and reflects the flag as collectBtn's selected state. Each of these is redone
 * only when its own bit or 0x4 is set.
 */
package com.bratanor.dudu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bratanor.dudu.R;
import com.bratanor.dudu.bean.Commodity;

@SuppressWarnings("ALL")
public class ViewBottomBarBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.collect_btn, 1);
        sViewsWithIds.put(R.id.buy_btn, 2);
        sViewsWithIds.put(R.id.buy_now, 3);
    }
    @NonNull
    public final Button collectBtn;
    @NonNull
    public final Button buyBtn;
    @NonNull
    public final Button buyNow;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private Commodity mCommodity;
    /**
     * A plain boolean, so collectBtn stays unselected until setIsFavorited(true) is called.
     */
    @Nullable
    private boolean mIsFavorited;

    private long mDirtyFlags = -1L;
    public ViewBottomBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.collectBtn = (Button) bindings[1];
        this.buyBtn = (Button) bindings[2];
        this.buyNow = (Button) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of both masks in executeBindings, so the first pass sets both the
                // buy text and the collect state.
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

    public void setCommodity(@Nullable Commodity Commodity) {
        this.mCommodity = Commodity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    @Nullable
    public Commodity getCommodity() {
        return mCommodity;
    }

    public void setIsFavorited(@Nullable boolean IsFavorited) {
        this.mIsFavorited = IsFavorited;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }
    @Nullable
    public boolean getIsFavorited() {
        return mIsFavorited;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so bits set by a concurrent setter are kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the null check and the getter call use the same object.
        Commodity commodity = mCommodity;
        String commodityCouponInfo = null;
        // 0x5 means commodity or full refresh. For example, setCommodity(null) leaves the flags at
        // 0x1, so this branch runs and clears the buyBtn text while collectBtn is left as it is.
        if ((dirtyFlags & 0x5L) != 0) {
            if (commodity != null) {
                commodityCouponInfo = commodity.getCouponInfo();
            }
            this.buyBtn.setText(commodityCouponInfo);
        }
        // 0x6 means the favorite bit 0x2 or the full refresh 0x4. buyNow is not updated by any
        // branch here.
        if ((dirtyFlags & 0x6L) != 0) {
            this.collectBtn.setSelected(mIsFavorited);
        }
    }
    @NonNull
    public static ViewBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates view_bottom_bar with the default component and returns its binding. root and
        // attachToRoot follow the usual LayoutInflater rules.
        return DataBindingUtil.<ViewBottomBarBinding>inflate(inflater, R.layout.view_bottom_bar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
