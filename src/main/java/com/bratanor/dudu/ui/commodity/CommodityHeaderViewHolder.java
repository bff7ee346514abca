/*
 * Binds the top row of a commodity page: the commodity's data, a photo banner, and a coupon
 * button. A banner tap converts all of the commodity's images into photo URLs and opens a
 * full-screen pager at the tapped index. A coupon tap hands the commodity back to the supplied
 * listener and records a "buy_click" business event tagged with the refer.
 */
package com.bratanor.dudu.ui.commodity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import com.bratanor.dudu.IddInterface.OnOpenCouponListener;
import com.bratanor.dudu.R;
import com.bratanor.dudu.base.application.MainApplication;
import com.bratanor.dudu.bean.Commodity;
import com.bratanor.dudu.bean.ImageInfo;
import com.bratanor.dudu.bean.PhotoUrl;
import com.bratanor.dudu.databinding.ViewholderComodityHeaderBinding;
import com.bratanor.dudu.service.statistic.StatisticPropertyFactory;
import com.bratanor.dudu.ui.photo.PhotoViewPagerActivity;
import com.bratanor.list.viewholder.BaseViewHolder;
import com.bratanor.uilib.bean.StatisticRefer;
import com.bratanor.uilib.util.ArrayUtils;

public class CommodityHeaderViewHolder extends BaseViewHolder<ViewholderComodityHeaderBinding> {
    public CommodityHeaderViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.viewholder_comodity_header);
        this.binding = DataBindingUtil.bind(itemView);
    }

    public void setCommodity(Commodity commodity, OnOpenCouponListener couponListener, StatisticRefer refer) {
        // A null commodity leaves the binding, the banner and the coupon click all untouched.
        if (commodity != null) {
            binding.setCommodity(commodity);
            setUpBanners(commodity.getPhoto());
            binding.coupon.setOnClickListener(v -> {
                // Expired commodities, or a missing listener, make the click do nothing, and no
                // event is tracked.
                if (couponListener != null && !commodity.isExpired()) {
                    couponListener.onOpenCoupon(commodity);
                    MainApplication.instance().statisticService().trackBusinessEvent("buy_click", StatisticPropertyFactory.of(commodity, refer, "\u9996\u5c4f\u9886\u5238"));
                }
            });
        }
    }

    private void setUpBanners(ImageInfo[] imageInfos) {
        // A null or empty photo array leaves the banner without URLs or a click listener.
        if (imageInfos != null && imageInfos.length != 0) {
            int length = imageInfos.length;
            String[] imageUrls = new String[length];
            for (int i = 0; i < length; i++) {
                imageUrls[i] = imageInfos[i].getUrl();
            }
            binding.banner.setImageUrls(imageUrls);
            binding.banner.setOnImageClickListener((imageUrl, position) -> {
                // The conversion reruns on every tap from the captured array, and the position
                // comes straight from the banner, so it indexes the same order as the URLs.
                PhotoUrl[] photoUrls = ArrayUtils.copyOfRange(imageInfos, 0, imageInfos.length, PhotoUrl[].class, imageInfo -> PhotoUrl.create(imageInfo.getUrl()));
                PhotoViewPagerActivity.start(getContext(), photoUrls, position);
            });
        }

    }
}
