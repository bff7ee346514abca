/*
 * Holds the statistics server and configuration URLs for a test and a production setup, as
 * constants inside source-retained annotation types; the two setups differ only in the project
 * query parameter.
 */
package com.rallevel.service.statistic;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class StatisticConfig {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Test {
        String SA_SERVER_URL = "http://www.stats.example/sensor_logs/sa?project=default";

        String SA_CONFIGURE_URL = "http://www.stats.example/sensor_logs/config/?project=default";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Online {

        String SA_SERVER_URL = "http://www.stats.example/sensor_logs/sa?project=production";

        String SA_CONFIGURE_URL = "http://www.stats.example/sensor_logs/config/?project=production";
    }
}
