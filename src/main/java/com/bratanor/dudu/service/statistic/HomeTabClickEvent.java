/*
 * Builds the key/value pair arrays used as payloads of click statistic events. Every overload
 * emits the same four keys, item_id, referer_id, dec and the_index, in that order. They differ
 * only in what fills dec and in an optional fifth pair, either h5_user_id or tag.
 */
package com.bratanor.dudu.service.statistic;

import android.support.v4.util.Pair;

import com.bratanor.dudu.bean.ImageLink;
import com.bratanor.dudu.bean.Tab;
import com.bratanor.uilib.bean.StatisticRefer;

import java.util.Locale;

public class HomeTabClickEvent {

    /**
     * dec carries the image link's URL, so imageLink must be non-null.
     */
    public static Pair[] of(ImageLink imageLink, String itemId, String referId, int index) {
        return new Pair[]{
                Pair.create("item_id", itemId),
                Pair.create("referer_id", referId),
                Pair.create("dec", imageLink.getUrl()),
                Pair.create("the_index", index)
        };
    }

    public static Pair[] of(Tab home, String itemId, String referId, int index) {
        return new Pair[]{
                Pair.create("item_id", itemId),
                Pair.create("referer_id", referId),
                Pair.create("dec", String.format(Locale.US, "%s://home/%d", "dudu", home.getId())),
                Pair.create("the_index", index)
        };
    }

    public static Pair[] of(String screenId, String itemId, String referId, int index) {
        return new Pair[]{
                Pair.create("item_id", itemId),
                Pair.create("referer_id", referId),
                Pair.create("dec", screenId),
                Pair.create("the_index", index)
        };
    }

    /**
     * refer must be non-null, because its web user id becomes the fifth pair.
     */
    public static Pair[] of(String native_screenId, String itemId, String referId, int index, StatisticRefer refer) {
        return new Pair[]{
                Pair.create("item_id", itemId),
                Pair.create("referer_id", referId),
                Pair.create("dec", native_screenId),
                Pair.create("the_index", index),
                Pair.create("h5_user_id", refer.getWebUserId())
        };
    }

    public static Pair[] of(String native_screenId, String itemId, String referId, int index, String tag) {
        return new Pair[]{
                Pair.create("item_id", itemId),
                Pair.create("referer_id", referId),
                Pair.create("dec", native_screenId),
                Pair.create("the_index", index),
                Pair.create("tag", tag)
        };
    }
}
