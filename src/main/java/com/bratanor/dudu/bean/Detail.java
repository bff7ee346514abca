/*
 * Wraps one Commodity, read back through getDetail.
 */
package com.bratanor.dudu.bean;

public class Detail {
    private Commodity detail;

    public Commodity getDetail() {
        return detail;
    }
}
