/*
 * Binds one Content to a row that shows either its text or its image. The root LinearLayout has
 * two child views, found through sViewsWithIds and exposed as text and imageView. setContent marks
 * bit 0x1 and invalidateAll marks 0x2. executeBindings redraws both views when either bit is set
 * and uses the content's type to choose which one is visible.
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
import com.bratanor.dudu.bean.Content;
import com.bratanor.uilib.widget.NetworkImageView;

@SuppressWarnings("ALL")
public class ViewholderCommodityContentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps each child's view id to its slot in the bindings array; slot 0 is the root, so
        // mapBindings is given a size of 3.
        sViewsWithIds.put(R.id.text, 1);
        sViewsWithIds.put(R.id.image_view, 2);
    }
    @NonNull
    public final TextView text;
    @NonNull
    public final NetworkImageView imageView;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private Content mContent;

    private long mDirtyFlags = -1L;
    public ViewholderCommodityContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.text = (TextView) bindings[1];
        this.imageView = (NetworkImageView) bindings[2];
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

    public void setContent(@Nullable Content Content) {
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    @Nullable
    public Content getContent() {
        return mContent;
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
        // Read once into a local, so the whole pass works on one content even if setContent runs
        // meanwhile.
        Content content = mContent;
        boolean contentIsImage = false;
        String contentText = null;
        String contentImageUrl = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (content != null) {
                // A type of 3 selects the image; any other type, or a null content, selects the
                // text.
                contentIsImage = content.getType() == 3;
                contentText = content.getText();
                // A content with no image object leaves the URL null instead of failing.
                if (content.getImage() != null) {
                    contentImageUrl = content.getImage().getUrl();
                }
            }
            // Worked case: type 3 with image URL u hides the text (GONE), gives imageView u and
            // makes it visible. Type 1 makes the text visible and hides the image view, which gets
            // a null URL. A null content gives empty, visible text and a hidden image.
            this.text.setText(contentText);
            this.text.setVisibility(contentIsImage ? View.GONE : View.VISIBLE);
            this.imageView.setImageUrl(contentIsImage ? contentImageUrl : null);
            this.imageView.setVisibility(contentIsImage ? View.VISIBLE : View.GONE);
        }
    }
}
