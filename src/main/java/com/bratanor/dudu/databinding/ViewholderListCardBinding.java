/*
 * Binds a ListContent to a card layout by giving its image view the content's image URL and using
 * the title as the view's content description. The constructor collects the inflated views into an
 * array by index, registers the root and marks every binding dirty. setContent sets a dirty bit
 * and asks for a rebind, and executeBindings later reads and clears the flags under the object's
 * lock before pushing the values. The static inflate and bind factories check the layout's root
 * tag before constructing.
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

import com.bratanor.dudu.R;
import com.bratanor.dudu.bean.ListContent;
import com.bratanor.uilib.widget.NetworkImageView;

@SuppressWarnings("ALL")
public class ViewholderListCardBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The image view's id maps to slot 1 of the array read in the constructor; the root card
        // takes slot 0.
        sViewsWithIds.put(R.id.image_view, 1);
    }
    @NonNull
    public final NetworkImageView imageView;
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    @Nullable
    private ListContent mContent;

    /**
     * Bit 0x1 means the content changed and bit 0x2 means a full invalidation; starting at -1 sets
     * every bit, so the first pass always binds.
     */
    private long mDirtyFlags = -1L;
    public ViewholderListCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 2 is the size of the view array, matching slots 0 and 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.imageView = (NetworkImageView) bindings[1];
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        // The card's layout tag is cleared here, and setRootTag then stores this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces pending bits with 0x2, which the 0x3 mask
                // in executeBindings still catches.
                mDirtyFlags = 2L;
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
        // Only id 6 goes to setContent; any other id returns false, so the caller can tell this
        // binding does not hold that variable.
        if (6 == variableId) {
            setContent((ListContent) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setContent(@Nullable ListContent Content) {
        // The field is written outside the lock; only the dirty bit is set under it.
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    @Nullable
    public ListContent getContent() {
        return mContent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound here, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then resetting the flags under the lock means a setContent that arrives
            // during this pass sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ListContent content = mContent;
        String contentImageUrl = null;
        String contentTitle = null;
        // The 0x3 mask catches both bits: after setContent alone the flags are 0x1, and after
        // invalidateAll they are 0x2, so either one rebinds.
        if ((dirtyFlags & 0x3L) != 0) {
            // With null content both values stay null and are still applied, which clears the
            // image URL and description instead of keeping old ones.
            if (content != null) {
                contentImageUrl = content.getImageUrl();
                contentTitle = content.getTitle();
            }
            this.imageView.setImageUrl(contentImageUrl);
            this.imageView.setContentDescription(contentTitle);
        }
    }
    @NonNull
    public static ViewholderListCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewholderListCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewholderListCardBinding>inflate(inflater, R.layout.viewholder_list_card, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewholderListCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewholderListCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // This overload inflates without a parent and goes through bind, so the tag check applies
        // to it too.
        return bind(inflater.inflate(R.layout.viewholder_list_card, null, false), bindingComponent);
    }
    @NonNull
    public static ViewholderListCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewholderListCardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view not inflated from this layout fails, because its tag must equal this layout's
        // marker.
        if (!"layout/viewholder_list_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewholderListCardBinding(bindingComponent, view);
    }
}
