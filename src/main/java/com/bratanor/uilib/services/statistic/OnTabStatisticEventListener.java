package com.bratanor.uilib.services.statistic;

import com.bratanor.uilib.bean.StatisticRefer;

/**
 * Told when a tile of a tab is tapped, before its page opens; returns the refer the opened page
 * gets.
 */
public interface OnTabStatisticEventListener {
    /**
     * @param id          what identifies the tile, e.g. its link
     * @param description the description the statistic records for it
     * @param index       the position of the tile
     */
    StatisticRefer onTabClick(String id, String description, int index);
}
