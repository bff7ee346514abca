/*
 * Fills a commodity header row from a Commodity: its title, its price with a currency sign, and
 * its coupon text. The banner, title, price and coupon views sit under a root LinearLayout and are
 * found through sViewsWithIds. They are public, so callers can drive the banner themselves, since
 * this binding never touches it. setCommodity sets bit 0x1, invalidateAll sets 0x2, and
 * executeBindings writes all three texts when either bit is pending.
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
import com.bratanor.dudu.bean.Commodity;
import com.bratanor.dudu.widget.BannerLayout;

@SuppressWarnings("ALL")
public class ViewholderComodityHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps each view id to its bindings slot; slot 0 is the root, hence the count of 5 given
        // to mapBindings.
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.price, 3);
        sViewsWithIds.put(R.id.coupon, 4);
    }
    @NonNull
    public final BannerLayout banner;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView price;
    @NonNull
    public final TextView coupon;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private Commodity mCommodity;

    private long mDirtyFlags = -1L;
    public ViewholderComodityHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.banner = (BannerLayout) bindings[1];
        this.title = (TextView) bindings[2];
        this.price = (TextView) bindings[3];
        this.coupon = (TextView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Snapshot of the field, so the three reads below all see the same commodity.
        Commodity commodity = mCommodity;
        String commodityTitle = null;
        String commodityPrice = null;
        String commodityCouponInfo = null;
        // 0x3 is the commodity bit or the all bit. Once the flags are cleared neither bit is set,
        // so a later pass with no new bits leaves the texts alone.
        if ((dirtyFlags & 0x3L) != 0) {
            if (commodity != null) {
                commodityTitle = commodity.getTitle();
                // String concatenation, so a price that prints as 9.9 becomes "¥9.9".
                commodityPrice = "¥" + commodity.getPrice();
                commodityCouponInfo = commodity.getCouponInfo();
            }
            // With a null commodity all three texts are set to null and show as empty.
            this.title.setText(commodityTitle);
            this.price.setText(commodityPrice);
            this.coupon.setText(commodityCouponInfo);
        }
    }
}
