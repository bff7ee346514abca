/*
 * Source-retained annotation naming the device and build property keys sent with statistics.
 */
package com.rallevel.service.statistic;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * ===============================埋点属性====================================
 * 默认存在:设备 ID（$device_id、$distinct_id、$app_name、$build）
 * ==========================================================================
 */
@SuppressWarnings("unused")
@Retention(RetentionPolicy.SOURCE)
public @interface StatisticProperty {

    String device_id = "device_id";

    String distinct_id = "distinct_id";

    String app_name = "app_name";

    /**
     * build_type and channel hold the same key, channel_source, so both write to one property.
     */
    String build_type = "channel_source";

    String channel = "channel_source";

    String version_gender="version_gender";
}
