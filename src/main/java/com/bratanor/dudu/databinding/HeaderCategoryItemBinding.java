/*
 * Binds one category item: a NetworkImageView and a title TextView inside a clickable root
 * LinearLayout. Callers set a name, an image URL and a click listener, and can build the item
 * through the static inflate. Each setter stores its value, sets one dirty bit and schedules a
 * rebind. executeBindings then applies only the changed values: the title text, the image URL and
 * the root's listener.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratanor.dudu.R;
import com.bratanor.uilib.widget.NetworkImageView;

import java.lang.String;

@SuppressWarnings("ALL")
public class HeaderCategoryItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image_view, 1);
        sViewsWithIds.put(R.id.title_tv, 2);
    }
    @NonNull
    public final NetworkImageView imageView;
    @NonNull
    public final TextView titleTv;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private String mName;
    @Nullable
    private String mImageUrl;
    @Nullable
    private OnClickListener mClickHandlers;

    /**
     * Bits are 0x1 name, 0x2 imageUrl and 0x4 clickHandlers. 0x8 is the full refresh set by
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public HeaderCategoryItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageView = (NetworkImageView) bindings[1];
        this.titleTv = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    public void setName(@Nullable String Name) {
        // Stored before the bit is set, so the scheduled pass reads this value.
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    @Nullable
    public String getName() {
        return mName;
    }

    public void setImageUrl(@Nullable String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }
    @Nullable
    public String getImageUrl() {
        return mImageUrl;
    }

    public void setClickHandlers(@Nullable OnClickListener ClickHandlers) {
        this.mClickHandlers = ClickHandlers;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }
    @Nullable
    public OnClickListener getClickHandlers() {
        return mClickHandlers;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock. A setter racing with this pass marks its bit
            // again for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x9 means name or full refresh. For example, setName("Toys") leaves the flags at 0x1, so
        // only the title is rewritten.
        if ((dirtyFlags & 0x9L) != 0) {
            this.titleTv.setText(mName);
        }
        // 0xa means imageUrl or full refresh. Loading the URL is left to NetworkImageView.
        if ((dirtyFlags & 0xaL) != 0) {
            this.imageView.setImageUrl(mImageUrl);
        }
        // 0xc means listener or full refresh. The listener goes on the root, so the whole item is
        // the click target, and null removes it.
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView0.setOnClickListener(mClickHandlers);
        }
    }
    @NonNull
    public static HeaderCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates header_category_item with the default binding component. With attachToRoot
        // false, root only supplies layout parameters and the caller adds the view.
        return DataBindingUtil.<HeaderCategoryItemBinding>inflate(inflater, R.layout.header_category_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
