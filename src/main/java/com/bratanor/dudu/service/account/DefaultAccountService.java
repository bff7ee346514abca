/*
 * Opens the app's login screen for any requester. The shorter login overloads pass an empty source
 * and a null listener down to the three-argument version. That version builds the login intent,
 * adds the source as a title and, if the calling activity says it needs login, attaches that
 * activity's own intent. It then starts the intent if something can handle it and registers the
 * listener with the base service.
 */
package com.bratanor.dudu.service.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.rallevel.service.account.AccountListener;
import com.rallevel.service.account.BaseAccountService;
import com.rallevel.service.account.ILoginListener;
import com.bratanor.dudu.utils.ActivityUtils;
import com.bratanor.uilib.util.CommonUtil;

public class DefaultAccountService extends BaseAccountService {

    public DefaultAccountService(Context context) {
        super(context);
    }

    @Override
    public void login(Context requester) {
        login(requester, "");
    }

    @Override
    public void login(Context requester, String from) {
        login(requester, null, from);
    }

    @Override
    public void login(Context requester, AccountListener listener, String from) {
        Intent intent = ActivityUtils.generateAppIntent("login");
        // An empty or null source adds no title, so the empty string from the one-argument
        // overload adds nothing.
        if (!TextUtils.isEmpty(from)) {
            intent.putExtra("title", from);
        }
        Activity activity = CommonUtil.getActivityFromContext(requester);
        if (activity instanceof ILoginListener) {
            if (((ILoginListener) activity).needLogin()) {
                intent.putExtra("intent", activity.getIntent());
            }
        }
        // The login screen starts only if an activity can handle the intent.
        if (CommonUtil.hasAppsStartIntent(requester, intent)) {
            requester.startActivity(intent);
        }
        // The listener is registered even when no activity was started.
        addListener(listener);
    }
}
