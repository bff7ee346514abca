/*
 * Contract for recording statistics: plain and business events carry optional key-value pairs, and
 * a timer is started and later ended under the same name, with its properties supplied at the end
 * call.
 */
package com.rallevel.service.statistic;

import android.support.annotation.Nullable;
import android.support.v4.util.Pair;

import com.rallevel.service.base.Service;

public interface StatisticService extends Service {

    <T> void trackEvent(String name, @Nullable Pair<String, T>... props);

    <T> void trackBusinessEvent(@StatisticEventBusinessName String name, @Nullable Pair<String, T>... props);

    /**
     * 时间统计开始
     */
    void trackTimerBegin(String name);

    /**
     * 时间统计结束
     */
    <T> void trackTimerEnd(String name, @Nullable Pair<String, T>... props);


}
