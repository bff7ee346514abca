package com.bratanor.list.adapter;

import android.support.v7.widget.RecyclerView;

import com.bratanor.list.entity.ResultList;

/**
 * A list that is complete at once: parseResultList() is read the first time the adapter is attached
 * to a RecyclerView.
 */
public abstract class LocalListRecyclerViewAdapter<T> extends BaseRecyclerViewAdapter<T> {

    protected abstract ResultList<T> parseResultList();

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (!isLoaded()) {
            fillList(parseResultList(), true);
        }
    }
}
