/*
 * Declares a service with an init step, hooks for commodity-page opens and payment success, and a
 * market-dialog query.
 */
package com.rallevel.service.behavior;

import android.content.Context;

import com.rallevel.service.base.Service;

public interface BehaviorService extends Service{

    void initBehaviorService();

    void    openCommodityPage(Context context);
    void    paySuccess(Context context);

    boolean    showMarketDialog(Context context);


}
