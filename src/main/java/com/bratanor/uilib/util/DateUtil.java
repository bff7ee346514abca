/*
 * Encodes today's date, taken from the default-zone Calendar, as one comparable int.
 */
package com.bratanor.uilib.util;

import java.util.Calendar;

public class DateUtil {

    /**
     * Today as yyyyMMdd, e.g. 20240131.
     */
    public static int getDate() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1.
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
    }
}
