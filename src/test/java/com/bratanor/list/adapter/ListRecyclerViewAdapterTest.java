/*
 * Checks a paged list adapter through its TestAdapter subclass: each test gives it the page
 * observables its requests should get, in order, shows it in a RecyclerView and compares the
 * requested offsets and the row texts. The cases cover paging to the last page, swipe-to-refresh,
 * a failed page with a retry row, and header rows.
 */
package com.bratanor.list.adapter;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

import rx.Observable;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ListRecyclerViewAdapterTest extends ListAdapterTestBase {

    @Test
    public void pagingStopsAfterTheLastPage() {
        // Only the second page is marked last (true), so loading stops after two requests: offset
        // 0, then 2, the count of rows already loaded.
        TestAdapter adapter = new TestAdapter(Observable.just(page(false, "a", "b")), Observable.just(page(true, "c", "d")));
        RecyclerView recyclerView = show(adapter, new LinearLayoutManager(activity));
        assertEquals(asList(0, 2), adapter.offsets);
        assertEquals(asList("a", "b", "c", "d"), rows(recyclerView));
    }

    @Test
    public void refreshReplacesTheListAndOnlyItIsForced() {
        TestAdapter adapter = new TestAdapter(Observable.just(page(true, "a", "b")), Observable.just(page(true, "x")));
        SwipeRefreshLayout swipeRefreshLayout = new SwipeRefreshLayout(activity);
        adapter.setSwipeRefreshLayout(swipeRefreshLayout);
        RecyclerView recyclerView = show(adapter, new LinearLayoutManager(activity));
        swipeRefreshLayout.setRefreshing(true);
        // Fires the listener the adapter registered, as a user's pull would; it is read by
        // reflection because SwipeRefreshLayout has no getter for it.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipeRefreshLayout, "mListener").onRefresh();
        idle();
        // A refresh starts again at offset 0 and is the only request with the forced flag set.
        assertEquals(asList(0, 0), adapter.offsets);
        assertEquals(asList(false, true), adapter.refreshes);
        assertEquals(asList("x"), rows(recyclerView));
        // The spinner turned on above must be off once the refreshed page arrives.
        assertFalse(swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void failedPageShowsRetryRowWhoseTapRequestsTheSameOffset() {
        TestAdapter adapter = new TestAdapter(Observable.just(page(false, "a", "b")),
                Observable.error(new IOException("offline")), Observable.just(page(true, "c")));
        RecyclerView recyclerView = show(adapter, new LinearLayoutManager(activity));
        // The error on the second request leaves the two loaded rows followed by one retry row at
        // index 2.
        assertEquals(asList("a", "b", RETRY), rows(recyclerView));
        recyclerView.getChildAt(2).performClick();
        idle();
        // The retry asks for offset 2 again, because the failed page added no rows; the third
        // observable answers it with a last page.
        assertEquals(asList(0, 2, 2), adapter.offsets);
        assertEquals(asList("a", "b", "c"), rows(recyclerView));
    }

    @Test
    public void headersComeBeforeItems() {
        TestAdapter adapter = new TestAdapter(Observable.just(page(true, "a", "b")));
        // Two header rows take positions 0 and 1 and push the items down to 2 and 3.
        adapter.headers = 2;
        RecyclerView recyclerView = show(adapter, new LinearLayoutManager(activity));
        assertEquals(asList("header 0", "header 1", "a", "b"), rows(recyclerView));
    }
}
