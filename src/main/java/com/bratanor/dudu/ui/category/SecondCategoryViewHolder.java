/*
 * Renders category tiles, one for each non-null ImageLink, inside an expandable layout.
 * setCategory rebuilds the tiles only when the array contents change, and wires each tile's click
 * to open its link with its position and the statistics listener given at construction.
 * generateItemView inflates and sizes each tile. When more than MAX_EXTEND_COUNT links arrive, a
 * toggle text lets the user expand or collapse the layout.
 */
package com.bratanor.dudu.ui.category;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bratanor.dudu.R;
import com.bratanor.dudu.base.application.MainApplication;
import com.bratanor.dudu.bean.ImageLink;
import com.bratanor.dudu.databinding.HeaderCategoryItemBinding;
import com.bratanor.dudu.databinding.ViewholderSecondCategoryBinding;
import com.bratanor.dudu.utils.ActivityUtils;
import com.bratanor.list.viewholder.BaseViewHolder;
import com.bratanor.uilib.services.statistic.OnTabStatisticEventListener;
import com.bratanor.uilib.util.CommonUtil;

import java.util.Arrays;

public class SecondCategoryViewHolder extends BaseViewHolder {
    /**
     * This is the threshold for showing the expand toggle, and it is compared against the raw
     * array length, null entries included.
     */
    private final static int MAX_EXTEND_COUNT = 12;
    private ViewholderSecondCategoryBinding binding;
    private ImageLink[] mImageLinks;
    private int imageWidth;
    private OnTabStatisticEventListener onTabStatisticEventListener;

    public SecondCategoryViewHolder(Context context, ViewGroup parent, OnTabStatisticEventListener onTabStatisticEventListener) {
        super(context, parent, R.layout.viewholder_second_category);
        binding = DataBindingUtil.bind(itemView);
        // The tile side is a quarter of the screen width left after 168dp. On a 1080px screen
        // where 168dp is 504px, each tile is (1080 - 504) / 4 = 144px square.
        imageWidth = (MainApplication.instance().getDisplayMetrics().widthPixels - CommonUtil.dip2px(getContext(), 168)) / 4;
        this.onTabStatisticEventListener = onTabStatisticEventListener;
    }

    public void setCategory(ImageLink[] category) {
        //平等比较
        if (Arrays.equals(mImageLinks, category)) {
            return;
        }
        // Stored before rebuilding so the next call can compare against it.
        mImageLinks = category;
        if (binding.extendLayout.getChildCount() != 0) {
            binding.extendLayout.removeAllViews();
        }
        int validSize = 0;
        // A null array after a non-null one leaves no tiles. Null entries are skipped.
        for (ImageLink c : category == null ? new ImageLink[0] : category) {
            if (c == null) {
                continue;
            }
            // index counts only the non-null links placed so far, so for [a, null, b] the tile for
            // b gets index 1.
            final int index = validSize;
            final View itemView = generateItemView(getContext(),
                    c.getTitle(), c.getImageUrl(),
                    binding.extendLayout, v -> ActivityUtils.startImageLinkActivity(getContext(), c, index, onTabStatisticEventListener));
            validSize++;
            binding.extendLayout.addView(itemView);
        }
        if (category != null && category.length > MAX_EXTEND_COUNT) {
            binding.view1.setVisibility(View.VISIBLE);
            binding.extendTv.setVisibility(View.VISIBLE);
            // The listener is replaced on every rebuild, and the label and selected state track
            // whether the layout is expanded.
            binding.extendTv.setOnClickListener(v -> {
                if (binding.extendLayout.isExpanded()) {
                    binding.extendLayout.toggle();
                    binding.extendTv.setSelected(false);
                    binding.extendTv.setText("查看全部分类");
                } else {
                    binding.extendLayout.expand();
                    binding.extendTv.setSelected(true);
                    binding.extendTv.setText("收起");
                }
            });
        } else {
            // Twelve or fewer links, or none, hide both view1 and the toggle.
            binding.view1.setVisibility(View.GONE);
            binding.extendTv.setVisibility(View.GONE);
        }
    }

    private View generateItemView(Context context, String title, String imgUrl, ViewGroup parent, View.OnClickListener onClickListener) {
        HeaderCategoryItemBinding imageBinding = HeaderCategoryItemBinding.inflate(LayoutInflater.from(context), parent, false);
        // Retries the size computation when the stored width is zero or negative.
        if (imageWidth <= 0) {
            imageWidth = (MainApplication.instance().getDisplayMetrics().widthPixels - CommonUtil.dip2px(context, 168)) / 4;
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imageWidth, imageWidth);
        int margin = CommonUtil.dip2px(context, 20);
        lp.setMargins(margin, 0, margin, 0);
        imageBinding.imageView.setLayoutParams(lp);
        imageBinding.setName(title);
        imageBinding.setImageUrl(imgUrl);
        imageBinding.setClickHandlers(onClickListener);
        return imageBinding.getRoot();
    }
}
