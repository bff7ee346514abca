/*
 * Fills each grid cell with one coupon: its title, final price, a coupon label cut from the coupon
 * text, and its picture. A tap opens the coupon's click URL in WebActivity. Paging comes from the
 * base adapter, which asks loadMoreRequest for each page and getModelList for the items in a
 * response.
 */
package com.bratanor.dudu;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanor.dudu.base.api.ApiFactory;
import com.bratanor.dudu.bean.TaobaoCoupon;
import com.bratanor.dudu.list.ListBaseAdapter;
import com.bratanor.dudu.list.ResultList;

import java.util.List;

import rx.Observable;

public class HomeAdapter
    extends ListBaseAdapter<TaobaoCoupon, BaseViewHolder> {

  public HomeAdapter(int layoutResId, @Nullable List data, RecyclerView recyclerView) {
    super(layoutResId, data, recyclerView);
    setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        WebActivity.start(view.getContext(), mData.get(position).getCoupon_click_url());
      }
    });
  }

  @Override protected void convert(BaseViewHolder helper, TaobaoCoupon item) {

    String couponInfo = item.getCoupon_info();
    // The text after "减", or all of it without one. Example: "满10元减5元" gives "5元券".
    String couponPrice = couponInfo.substring(couponInfo.indexOf("减") + 1) + "券";
    helper.setText(R.id.text, item.getTitle());
    helper.setText(R.id.price, item.getZk_final_price());
    helper.setText(R.id.coupon_price, couponPrice);

    // Glide is tied to mContext and fades the loaded picture into the cell's ImageView.
    Glide.with(mContext)
        .load(item.getPict_url())
        .crossFade()
        .into((ImageView) helper.getView(R.id.iv));
  }

  @Override
  public Observable<ResultList<TaobaoCoupon>> loadMoreRequest(int page) {
    return ApiFactory.instance().getCoupon(page);
  }

  @Override public TaobaoCoupon[] getModelList(ResultList<TaobaoCoupon> resultList) {
    // Items sit two levels deep in the response, under results and then tbk_coupon. The base
    // adapter reads the total count from the response separately.
    return resultList.getResult().getTbk_coupon();
  }
}
