/*
 * Keeps itself in a static field when created, registers five services with the shared
 * ServiceManager, sets up ApiEncrypt and starts the Alibc trade SDK's asynchronous init. The four
 * service accessors look their service up by name on every call and cast it, so they return the
 * registered objects only after onCreate has run. It also hands out the app's private preferences
 * file, the system download manager and a handler on the main looper.
 */
package com.bratanor.dudu.base.application;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.bratanor.dudu.service.account.DefaultAccountService;
import com.bratanor.dudu.service.account.DefaultBehaviorService;
import com.bratanor.dudu.service.config.DefaultConfigService;
import com.bratanor.dudu.service.debug.DefaultDebugService;
import com.bratanor.dudu.service.statistic.DefaultStatisticService;
import com.bratanor.uilib.UiLibApplication;
import com.rallevel.service.account.AccountService;
import com.rallevel.service.base.ServiceManager;
import com.rallevel.service.behavior.BehaviorService;
import com.rallevel.service.config.ConfigService;
import com.rallevel.service.debug.DebugService;
import com.rallevel.service.http.ApiEncrypt;

/**
 * The app's Application: registers the services in ServiceManager and reads them back from it.
 */
public class MainApplication extends UiLibApplication implements ServiceManager.ServiceInterface {
    /**
     * Null until onCreate has run; instance() returns whatever is stored here.
     */
    private static MainApplication instance;
    private Handler mainLooperHandler;

    public static MainApplication instance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the services are built, so code that runs while they are built can already
        // reach instance().
        instance = this;
        // Bound to the main looper, so runnables posted through mainLooperHandler() run on the UI
        // thread, whichever thread posts them.
        mainLooperHandler = new Handler(Looper.getMainLooper());
        ServiceManager serviceManager = ServiceManager.instance();
        serviceManager.register(ServiceManager.ServiceName.DEBUG_SERVICE, new DefaultDebugService(this));
        serviceManager.register(ServiceManager.ServiceName.STATISTIC_SERVICE, new DefaultStatisticService());
        serviceManager.register(ServiceManager.ServiceName.CONFIG_SERVICE, new DefaultConfigService(this));
        serviceManager.register(ServiceManager.ServiceName.ACCOUNT_SERVICE, new DefaultAccountService(this));
        serviceManager.register(ServiceManager.ServiceName.BEHAVIOR_SERVICE, new DefaultBehaviorService());

        ApiEncrypt.init(this);
        // Both callbacks are empty, so the outcome of the asynchronous init is not acted on here.
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    @Override
    public AccountService accountService() {
        // The cast throws ClassCastException if the object registered under that name has another
        // type.
        return (AccountService) ServiceManager.instance().getService(ServiceManager.ServiceName.ACCOUNT_SERVICE);
    }

    @Override
    public ConfigService configService() {
        return (ConfigService) ServiceManager.instance().getService(ServiceManager.ServiceName.CONFIG_SERVICE);
    }

    @Override
    public BehaviorService behaviorService() {
        return (BehaviorService) ServiceManager.instance().getService(ServiceManager.ServiceName.BEHAVIOR_SERVICE);
    }

    @Override
    public DebugService debugService() {
        return (DebugService) ServiceManager.instance().getService(ServiceManager.ServiceName.DEBUG_SERVICE);
    }

    public SharedPreferences preferences() {
        // Each call asks the context for the file named dudu in private mode, so every caller
        // shares the same file.
        return getSharedPreferences("dudu", Context.MODE_PRIVATE);
    }

    public DownloadManager downloadManager() {
        return (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public Handler mainLooperHandler() {
        return mainLooperHandler;
    }
}
