/*
 * Binds a commodity to an inflated bottom bar and wires its three buttons. The favorite button
 * adds or removes the commodity through DDUtils.collect and copies the outcome into the binding's
 * isFavorited flag. The two purchase buttons both pass the commodity to the optional coupon
 * listener and log a buy_click event built from the commodity and the caller's refer object.
 */
package com.bratanor.dudu.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.bratanor.dudu.IddInterface.OnOpenCouponListener;
import com.bratanor.dudu.base.application.MainApplication;
import com.bratanor.dudu.bean.Commodity;
import com.bratanor.dudu.databinding.ViewBottomBarBinding;
import com.bratanor.dudu.service.statistic.StatisticPropertyFactory;
import com.bratanor.dudu.utils.DDUtils;
import com.bratanor.uilib.bean.StatisticRefer;

public class BottomBarView extends LinearLayout {

    private ViewBottomBarBinding binding;

    public BottomBarView(Context context) {
        this(context, null);
    }

    public BottomBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaches the inflated bar straight into this LinearLayout.
        binding = ViewBottomBarBinding.inflate(inflater, this, true);
    }

    /**
     * A null commodity leaves the bar and any listeners from an earlier call unchanged. Each
     * non-null call binds the favorite state and replaces all three click listeners.
     */
    public void setCommodity(Commodity commodity, @Nullable OnOpenCouponListener openCouponListener, StatisticRefer refer) {
        if(commodity != null) {
            binding.setCommodity(commodity);
            binding.setIsFavorited(commodity.isFavorited());
            // The requested state is the inverse of the button's current selection. The collect
            // event is tracked on every tap, even when login is prompted or the request later
            // fails. Logged out, the button stays unselected.
            binding.collectBtn.setOnClickListener(view -> {
                DDUtils.collect(getContext(), !binding.collectBtn.isSelected(), commodity.getId(), binding.collectBtn);
                // Read as soon as collect returns. If the request has not finished by then, the
                // selection is unchanged, so a logged-in tap on an unselected button gives true,
                // showing the requested state before the server answers. Logged out, collect has
                // already cleared the selection and the flag becomes false.
                binding.setIsFavorited(MainApplication.instance().accountService().isLogin() && !binding.collectBtn.isSelected());
                MainApplication.instance().statisticService().trackBusinessEvent("collect", StatisticPropertyFactory.of(commodity, refer));
            });

            binding.buyBtn.setOnClickListener(view -> {
                // Without a listener the tap does nothing and no event is tracked.
                if(openCouponListener != null) {
                    openCouponListener.onOpenCoupon(commodity);
                    MainApplication.instance().statisticService().trackBusinessEvent("buy_click", StatisticPropertyFactory.of(commodity, refer, "底部领券"));
                }
            });

            // Same handling and event as buyBtn, so both buttons open the coupon the same way.
            binding.buyNow.setOnClickListener(view -> {
                if(openCouponListener != null) {
                    openCouponListener.onOpenCoupon(commodity);
                    MainApplication.instance().statisticService().trackBusinessEvent("buy_click", StatisticPropertyFactory.of(commodity, refer, "底部领券"));
                }
            });

        }

    }
}
