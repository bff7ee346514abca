/*
 * Binds two strings, a title and a body text, to the two TextViews under a root LinearLayout. Each
 * setter stores its string, sets its own bit (0x1 for text, 0x2 for title) under the instance lock
 * and requests a rebind; invalidateAll sets 0x4. executeBindings updates only the view whose bit,
 * or the all bit, is pending, and hides the title view when there is no title.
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

import java.lang.String;

@SuppressWarnings("ALL")
public class ViewholderNoteBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps each view id to its slot in the bindings array; the root takes slot 0, so
        // mapBindings is given 3.
        sViewsWithIds.put(R.id.title_tv, 1);
        sViewsWithIds.put(R.id.text_tv, 2);
    }
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final TextView textTv;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private String mText;
    @Nullable
    private String mTitle;

    /**
     * All bits are set at first; the constructor's invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = -1L;
    public ViewholderNoteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.titleTv = (TextView) bindings[1];
        this.textTv = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            // Sets only the text bit, so a pass triggered by setText alone leaves titleTv as it
            // was.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    @Nullable
    public String getText() {
        return mText;
    }

    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }
    @Nullable
    public String getTitle() {
        return mTitle;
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
        // 0x5 covers the text bit and the all bit.
        if ((dirtyFlags & 0x5L) != 0) {
            this.textTv.setText(mText);
        }
        // 0x6 covers the title bit and the all bit.
        if ((dirtyFlags & 0x6L) != 0) {
            this.titleTv.setText(mTitle);
            // Only null hides the title; an empty string keeps the view visible with no text.
            this.titleTv.setVisibility(mTitle != null ? View.VISIBLE : View.GONE);
        }
    }
}
