/*
 * Gives list adapter tests a plain Activity, run with the base Application rather than the app's,
 * to host a RecyclerView. show attaches a layout manager and an adapter, then idles the main
 * looper so loads and layouts finish. rows reads back the text shown by each attached child.
 * TestAdapter extends ListRecyclerViewAdapter with page answers queued up front, so a test decides
 * what each request returns and can then check which offsets and force-refresh flags were
 * requested, in call order.
 */
package com.bratanor.list.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratanor.list.entity.ResultList;
import com.bratanor.list.viewholder.BaseViewHolder;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import rx.Observable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shows list adapters in a RecyclerView of an activity, with an adapter whose pages the test gives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class ListAdapterTestBase {
    /**
     * Expected row texts for the loading and retry states, compared against rows().
     */
    static final String LOADING = "正在加载…";
    static final String RETRY = "加载失败，点击重试";
    Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Builds one page from the given items. Passing true for end marks it as the last page.
     */
    static ResultList<String> page(boolean end, String... items) {
        return new ResultList.Builder<>(items).isEnd(end).build();
    }

    /**
     * Answers each request with the next queued answer (then never), recording offsets and
     * isForceRefresh; rows are TextViews showing "header i" or the item.
     */
    static class TestAdapter extends ListRecyclerViewAdapter<String> {
        /**
         * Consumed in order, one per request. Once the queue is empty, requests get
         * Observable.never(), so they stay pending instead of failing.
         */
        final Deque<Observable<ResultList<String>>> answers = new ArrayDeque<>();
        /**
         * The nextId of each request, in call order.
         */
        final List<Integer> offsets = new ArrayList<>();
        /**
         * isForceRefresh as it was at each request, matched index by index with offsets.
         */
        final List<Boolean> refreshes = new ArrayList<>();
        /**
         * Zero unless a test sets it. Header rows are labelled "header 0", "header 1", and so on.
         */
        int headers;

        @SafeVarargs
        TestAdapter(Observable<ResultList<String>>... answers) {
            this.answers.addAll(Arrays.asList(answers));
        }

        @Override
        protected Observable<ResultList<String>> request(int nextId) {
            offsets.add(nextId);
            refreshes.add(isForceRefresh());
            return answers.isEmpty() ? Observable.never() : answers.poll();
        }

        @Override
        protected int getHeaderViewCount() {
            return headers;
        }

        @Override
        protected BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder(parent.getContext(), parent, android.R.layout.simple_list_item_1);
        }

        @Override
        protected void onBindHeaderViewHolder(BaseViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("header " + position);
        }

        @Override
        protected BaseViewHolder onCreateItemViewHolder(Context context, ViewGroup parent, int viewType) {
            return new BaseViewHolder(context, parent, android.R.layout.simple_list_item_1);
        }

        /**
         * position is used directly as an index into getList(), so header rows must not be counted
         * in it.
         */
        @Override
        protected void onBindItemViewHolder(BaseViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(getList().get(position));
        }
    }

    RecyclerView show(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        RecyclerView recyclerView = new RecyclerView(activity);
        // The layout manager is set and the view attached before the adapter, so the first layout
        // has everything in place when the adapter triggers it.
        recyclerView.setLayoutManager(layoutManager);
        activity.setContentView(recyclerView);
        recyclerView.setAdapter(adapter);
        idle();
        return recyclerView;
    }

    /**
     * Idles five times so that work posted during one pass also runs in the next.
     */
    static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The text of each row on screen: the row itself or its first visible TextView.
     */
    static List<String> rows(RecyclerView recyclerView) {
        // Only attached children are read, in layout order, so rows scrolled off screen are
        // absent.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            rows.add(text(recyclerView.getChildAt(i)));
        }
        return rows;
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                // Hidden children are skipped, and the search goes depth first, so the first
                // visible TextView decides the row's text.
                String text = child.getVisibility() == View.VISIBLE ? text(child) : null;
                if (text != null) {
                    return text;
                }
            }
        }
        // Null when the view is neither a TextView nor holds a visible one.
        return null;
    }
}
