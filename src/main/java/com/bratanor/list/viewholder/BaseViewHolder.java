package com.bratanor.list.viewholder;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Holder of one row inflated from a layout. Subclasses that bind the layout keep their binding in
 * {@link #binding}.
 */
public class BaseViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
    protected B binding;

    /**
     * The layout is inflated with parent's layout params when parent is given, and is never
     * attached to it.
     */
    public BaseViewHolder(Context context, @Nullable ViewGroup parent, @LayoutRes int layoutRes) {
        super(LayoutInflater.from(context).inflate(layoutRes, parent, false));
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
