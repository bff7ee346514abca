/*
 * Shows the item list of one category. of stores the category id and statistic refer in the
 * arguments, and createAdapter hands the id and the inherited mRefer to a private adapter. Each
 * page request loads that category's items and sets the screen title from the returned name.
 */
package com.bratanor.dudu.ui.category;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bratanor.dudu.base.api.ApiFactory;
import com.bratanor.dudu.base.ui.BaseListFragment;
import com.bratanor.dudu.base.ui.BaseListRecyclerViewAdapter;
import com.bratanor.dudu.bean.ListContent;
import com.bratanor.list.adapter.ListRecyclerViewAdapter;
import com.bratanor.list.entity.ResultList;
import com.bratanor.uilib.bean.StatisticRefer;

import rx.Observable;

public class SecondCategoryFragment extends BaseListFragment {

    public static SecondCategoryFragment of(int categoryId, StatisticRefer statisticRefer) {
        SecondCategoryFragment fragment = new SecondCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId", categoryId);
        bundle.putParcelable("refer", statisticRefer);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ListRecyclerViewAdapter createAdapter(@Nullable Bundle savedInstanceState) {
        // A missing key gives category 0.
        int categoryId = getArguments().getInt("categoryId", 0);
        return new SecondCategoryAdapter(categoryId, mRefer);
    }

    /**
     * A non-static inner class, so request can reach the enclosing fragment to set its title.
     */
    private class SecondCategoryAdapter extends BaseListRecyclerViewAdapter {
        private int categoryId;

        private SecondCategoryAdapter(int categoryId, StatisticRefer statisticRefer) {
            super(statisticRefer);
            this.categoryId = categoryId;
        }

        @Override
        protected Observable<ResultList<ListContent>> request(int nextId) {
            return ApiFactory.instance().getCategoryCommodities(categoryId, 0, nextId)
                    .map(result -> {
                        String cname = result.getCategoryName();
                        // This runs for every page, so the title follows the latest response.
                        SecondCategoryFragment.this.setTitle(cname);
                        return result.getItems();
                    });
        }
    }
}
