package com.bratanor.list.adapter;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratanor.list.R;
import com.bratanor.list.entity.ResultList;
import com.bratanor.list.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Rows of a list: the headers, then the items (or one empty page when a loaded list is empty), then
 * an optional footer row that subclasses provide.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    static final int TYPE_ITEM = 0;
    static final int TYPE_EMPTY = 10001;
    static final int TYPE_FOOTER = 10002;
    /**
     * Header i has the view type TYPE_HEADER + i.
     */
    static final int TYPE_HEADER = 20000;

    private final List<T> mList = new ArrayList<>();
    private boolean mLoaded;
    private boolean mDisableEmptyViewHolder;
    private String mEmptyMsg;

    public List<T> getList() {
        return mList;
    }

    public int getListCount() {
        return mList.size();
    }

    public void setDisableEmptyViewHolder(boolean disable) {
        mDisableEmptyViewHolder = disable;
    }

    /**
     * The title of this adapter's own empty page.
     */
    public void setEmptyMsg(String emptyMsg) {
        mEmptyMsg = emptyMsg;
    }

    /**
     * Whether this adapter shows its own empty page when its loaded list is empty.
     */
    protected boolean isShowItemEmpty() {
        return true;
    }

    protected int getHeaderViewCount() {
        return 0;
    }

    /**
     * viewType is the index of the header, 0 to getHeaderViewCount() - 1.
     */
    protected BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        throw new IllegalStateException("getHeaderViewCount() > 0 needs onCreateHeaderViewHolder");
    }

    /**
     * position is the index of the header.
     */
    protected void onBindHeaderViewHolder(BaseViewHolder holder, int position) {
    }

    protected abstract BaseViewHolder onCreateItemViewHolder(Context context, ViewGroup parent, int viewType);

    /**
     * position is the index in getList().
     */
    protected abstract void onBindItemViewHolder(BaseViewHolder holder, int position);

    /**
     * True for the rows that show an item of the list, false for headers, the empty page and the
     * footer.
     */
    public boolean isItemPosition(int position) {
        return getItemViewType(position) == TYPE_ITEM;
    }

    boolean isLoaded() {
        return mLoaded;
    }

    /**
     * Puts a loaded page in the list: it replaces the list or is appended to it.
     */
    void fillList(@Nullable ResultList<T> resultList, boolean replace) {
        if (replace) {
            mList.clear();
        }
        if (resultList != null && resultList.getList() != null) {
            mList.addAll(Arrays.asList(resultList.getList()));
        }
        mLoaded = true;
        notifyDataSetChanged();
    }

    int getFooterCount() {
        return 0;
    }

    BaseViewHolder onCreateFooterViewHolder(ViewGroup parent) {
        throw new IllegalStateException("no footer");
    }

    void onBindFooterViewHolder(BaseViewHolder holder) {
    }

    /**
     * Called when the item at index position of the list has been bound.
     */
    void onItemBound(int position) {
    }

    private boolean isShowEmptyPage() {
        return mLoaded && mList.isEmpty() && !mDisableEmptyViewHolder && isShowItemEmpty();
    }

    private int getBodyCount() {
        return isShowEmptyPage() ? 1 : mList.size();
    }

    @Override
    public int getItemCount() {
        return getHeaderViewCount() + getBodyCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderViewCount();
        if (position < headerCount) {
            return TYPE_HEADER + position;
        }
        if (position - headerCount < getBodyCount()) {
            return isShowEmptyPage() ? TYPE_EMPTY : TYPE_ITEM;
        }
        return TYPE_FOOTER;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER) {
            return onCreateHeaderViewHolder(parent, viewType - TYPE_HEADER);
        } else if (viewType == TYPE_EMPTY) {
            String title = mEmptyMsg != null ? mEmptyMsg : parent.getContext().getString(R.string.list_empty);
            return new DefaultEmptyPageViewHolder(parent.getContext(), parent, title, 0, null);
        } else if (viewType == TYPE_FOOTER) {
            return onCreateFooterViewHolder(parent);
        }
        return onCreateItemViewHolder(parent.getContext(), parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType >= TYPE_HEADER) {
            onBindHeaderViewHolder(holder, position);
        } else if (viewType == TYPE_ITEM) {
            int index = position - getHeaderViewCount();
            onBindItemViewHolder(holder, index);
            onItemBound(index);
        } else if (viewType == TYPE_FOOTER) {
            onBindFooterViewHolder(holder);
        }
    }

    /**
     * An empty page: an icon (none when icon is 0), a title and a subtitle (hidden when empty).
     */
    public static class DefaultEmptyPageViewHolder extends BaseViewHolder {

        public DefaultEmptyPageViewHolder(Context context, ViewGroup parent, String title, @DrawableRes int icon, String subtitle) {
            super(context, parent, R.layout.list_empty_page);
            ImageView iconView = itemView.findViewById(R.id.list_empty_icon);
            TextView titleView = itemView.findViewById(R.id.list_empty_title);
            TextView subtitleView = itemView.findViewById(R.id.list_empty_subtitle);
            if (icon != 0) {
                iconView.setImageResource(icon);
            } else {
                iconView.setVisibility(View.GONE);
            }
            titleView.setText(title);
            subtitleView.setText(subtitle);
            subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
        }
    }
}
