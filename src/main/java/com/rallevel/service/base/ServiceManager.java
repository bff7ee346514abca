/*
 * Process-wide registry mapping string names to Service objects: register stores a service under a
 * ServiceName constant, and getService returns what was last stored there.
 */
package com.rallevel.service.base;

import android.support.v4.util.ArrayMap;

import com.rallevel.service.account.AccountService;
import com.rallevel.service.behavior.BehaviorService;
import com.rallevel.service.config.ConfigService;
import com.rallevel.service.debug.DebugService;
import com.rallevel.service.statistic.StatisticService;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ServiceManager {

    private ArrayMap<String, Service> servicesMap = new ArrayMap<>();

    private ServiceManager() {
    }

    public static ServiceManager instance() {
        return SingletonHolder.instance;
    }

    /**
     * A second registration under the same name replaces the earlier service.
     */
    public void register(@ServiceName String serviceName, Service service) {
        servicesMap.put(serviceName, service);
    }

    /**
     * Returns null when nothing was registered under the name, so a service must be registered
     * before it is looked up.
     */
    public Service getService(@ServiceName String serviceName) {
        return servicesMap.get(serviceName);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ServiceName {
        String ACCOUNT_SERVICE = "account";
        String CONFIG_SERVICE = "config";
        String BEHAVIOR_SERVICE = "behavior";
        String STATISTIC_SERVICE = "statistic";
        String DEBUG_SERVICE = "debug";
    }

    public interface ServiceInterface {
        AccountService accountService();
        ConfigService configService();
        BehaviorService behaviorService();
        StatisticService statisticService();
        DebugService debugService();
    }

    /**
     * The holder class is initialised on the first instance() call, so the single ServiceManager
     * is created lazily and only once.
     */
    private static class SingletonHolder {
        public static ServiceManager instance = new ServiceManager();
    }
}
