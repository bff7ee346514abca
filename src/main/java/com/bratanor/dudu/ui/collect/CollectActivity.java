/*
 * Hosts a list fragment whose adapter pages through the user's favorite items from the API.
 * onCreate checks the account service first: a logged-out user is sent to login, and this activity
 * closes without showing anything.
 */
package com.bratanor.dudu.ui.collect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.bratanor.dudu.base.api.ApiFactory;
import com.bratanor.dudu.base.application.MainApplication;
import com.bratanor.dudu.base.ui.BaseListFragment;
import com.bratanor.dudu.base.ui.BaseListRecyclerViewAdapter;
import com.bratanor.dudu.bean.ListContent;
import com.bratanor.list.adapter.ListRecyclerViewAdapter;
import com.bratanor.list.entity.ResultList;
import com.rallevel.service.account.ILoginListener;

import rx.Observable;

/**
 * The user's favorites. Logged out, it asks for login and comes back after it.
 */
public class CollectActivity extends AppCompatActivity implements ILoginListener {

    public static void start(Context context) {
        context.startActivity(new Intent(context, CollectActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!MainApplication.instance().accountService().isLogin()) {
            MainApplication.instance().accountService().login(this);
            finish();
            // Returning right after finish keeps the fragment from being added to a closing
            // activity.
            return;
        }
        if (savedInstanceState == null) {
            // Added only on first creation; on recreation the restored fragment is used.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CollectFragment()).commit();
        }
    }

    @Override
    public boolean needLogin() {
        // Reports, as the ILoginListener contract asks, that this screen needs login.
        return true;
    }

    public static class CollectFragment extends BaseListFragment {
        @Override
        protected ListRecyclerViewAdapter createAdapter(@Nullable Bundle savedInstanceState) {
            // The adapter gets the fragment's mRefer and requests one page per call.
            return new BaseListRecyclerViewAdapter(mRefer) {
                @Override
                protected Observable<ResultList<ListContent>> request(int nextId) {
                    // nextId is passed unchanged to the collect-items request.
                    return ApiFactory.instance().getCollectItems(nextId);
                }
            };
        }
    }
}
