/*
 * Source-retained annotation holding the single general event name constant, app_channel.
 */
package com.rallevel.service.statistic;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings("unused")
@Retention(RetentionPolicy.SOURCE)
public @interface StatisticEventName {
    String app_channel = "app_channel";
}
