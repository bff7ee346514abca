/*
 * Sends every tracked event to the Android log at info level under the tag "Statistic", with any
 * properties appended as key=value pairs. Timer calls log the name followed by " begin" or " end",
 * and only the end call carries properties.
 */
package com.bratanor.dudu.service.statistic;

import android.support.v4.util.Pair;
import android.util.Log;

import com.rallevel.service.statistic.StatisticService;

/**
 * Writes each event and its properties to the log.
 */
public class DefaultStatisticService implements StatisticService {
    private static final String TAG = "Statistic";

    @SafeVarargs
    @Override
    public final <T> void trackEvent(String name, Pair<String, T>... props) {
        Log.i(TAG, name + properties(props));
    }

    @SafeVarargs
    @Override
    public final <T> void trackBusinessEvent(String name, Pair<String, T>... props) {
        Log.i(TAG, name + properties(props));
    }

    @Override
    public void trackTimerBegin(String name) {
        Log.i(TAG, name + " begin");
    }

    @SafeVarargs
    @Override
    public final <T> void trackTimerEnd(String name, Pair<String, T>... props) {
        Log.i(TAG, name + " end" + properties(props));
    }

    /**
     * Appends a space and key=value for each pair, so trackEvent("open", Pair.create("id", 7))
     * logs "open id=7". A null or empty array adds nothing.
     */
    private static String properties(Pair<String, ?>[] props) {
        StringBuilder text = new StringBuilder();
        if (props != null) {
            for (Pair<String, ?> prop : props) {
                text.append(' ').append(prop.first).append('=').append(prop.second);
            }
        }
        return text.toString();
    }
}
