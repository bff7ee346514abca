package com.bratanor.dudu.service.statistic;

import android.support.v4.util.Pair;

import com.bratanor.dudu.bean.Commodity;
import com.bratanor.uilib.bean.StatisticRefer;

/**
 * Builds the key/value pairs of a commodity's statistics: item_id and referer_id, and the display
 * that was tapped.
 */
public class StatisticPropertyFactory {

    public static Pair[] of(Commodity commodity, StatisticRefer refer) {
        return new Pair[]{
                Pair.create("item_id", String.valueOf(commodity.getId())),
                Pair.create("referer_id", refer.getReferId())
        };
    }

    public static Pair[] of(Commodity commodity, StatisticRefer refer, String display) {
        return new Pair[]{
                Pair.create("item_id", String.valueOf(commodity.getId())),
                Pair.create("referer_id", refer.getReferId()),
                Pair.create("display", display)
        };
    }
}
