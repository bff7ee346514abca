/*
 * Checks the adapter that chains several list adapters in one grid: the rows of each child follow
 * one another, span sizes come from the column count given to addAdapter, and a shared empty page
 * replaces the children's own empty rows once every child loaded nothing.
 */
package com.bratanor.list.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bratanor.list.entity.ResultList;
import com.bratanor.list.viewholder.BaseViewHolder;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class MergeListRecyclerViewAdapterTest extends ListAdapterTestBase {

    @Test
    public void childRowsFollowEachOtherWithTheirSpanSizes() {
        TestAdapter first = new TestAdapter(Observable.just(page(true, "a1", "a2", "a3")));
        TestAdapter second = new TestAdapter(Observable.just(page(true, "b1", "b2")));
        second.headers = 1;
        MergeListRecyclerViewAdapter merged = new MergeListRecyclerViewAdapter();
        merged.addAdapter(first, 2);
        merged.addAdapter(second, 3);
        GridLayoutManager layoutManager = (GridLayoutManager) merged.createLayoutManager(activity);
        RecyclerView recyclerView = show(merged, layoutManager);
        // The second list's header sits between the two lists' items, not at the top.
        assertEquals(asList("a1", "a2", "a3", "header 0", "b1", "b2"), rows(recyclerView));
        List<Integer> spans = new ArrayList<>();
        for (int i = 0; i < merged.getItemCount(); i++) {
            spans.add(layoutManager.getSpanSizeLookup().getSpanSize(i));
        }
        // With 2 columns for the first list and 3 for the second, the grid gets 6 spans, so each
        // first-list row takes 6/2 = 3 spans, each second-list row 6/3 = 2, and the header the
        // full 6.
        assertEquals(6, layoutManager.getSpanCount());
        assertEquals(asList(3, 3, 3, 6, 2, 2), spans);
    }

    @Test
    public void sharedEmptyPageShowsOnlyWhenEveryListLoadedEmpty() {
        // A PublishSubject keeps the second list unanswered until the test emits, so the state
        // before it loads can be checked.
        PublishSubject<ResultList<String>> secondPage = PublishSubject.create();
        TestAdapter first = new TestAdapter(Observable.just(page(true)));
        TestAdapter second = new TestAdapter(secondPage);
        // Both children turn off their own empty rows, leaving the empty state to the merged
        // adapter.
        first.setDisableEmptyViewHolder(true);
        second.setDisableEmptyViewHolder(true);
        MergeListRecyclerViewAdapter merged = new MergeListRecyclerViewAdapter();
        merged.addAdapter(first, 2);
        merged.addAdapter(second, 2);
        BaseViewHolder empty = new BaseRecyclerViewAdapter.DefaultEmptyPageViewHolder(activity, null, "没有找到相关结果", 0, "试试其他搜索词");
        merged.setMergeEmptyViewHolder(empty);
        RecyclerView recyclerView = show(merged, merged.createLayoutManager(activity));
        // The first list is already empty but the second has no answer yet, so only a loading row
        // shows, not the empty page.
        assertEquals(asList(LOADING), rows(recyclerView));

        secondPage.onNext(page(true));
        secondPage.onCompleted();
        idle();
        assertEquals(1, recyclerView.getChildCount());
        // Once the second list also completes empty, the view of the shared empty holder is the
        // only child.
        assertSame(empty.itemView, recyclerView.getChildAt(0));
    }
}
