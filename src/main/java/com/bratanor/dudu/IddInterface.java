/*
 * Only nests OnOpenCouponListener, which is handed the Commodity whose coupon should be opened.
 */
package com.bratanor.dudu;

import com.bratanor.dudu.bean.Commodity;

public interface IddInterface {

    interface OnOpenCouponListener {
        void onOpenCoupon(Commodity commodity);
    }
}
