/*
 * Builds the property pairs attached to a click statistic: the event goes under the page key, the
 * button under button, and channelClick adds a third pair under channel.
 */
package com.rallevel.service.statistic;

import android.support.v4.util.Pair;

public class ClickEvent {

    public static Pair[] click(String event, String button) {
        return new Pair[]{
                Pair.create("page", event),
                Pair.create("button", button)
        };
    }

    public static Pair[] channelClick(String event, String button, String channel) {
        return new Pair[]{
                Pair.create("page", event),
                Pair.create("button", button),
                Pair.create("channel", channel)
        };
    }
}
