/*
 * Binds one description row of a commodity and, for image content, sizes the image view to the
 * full screen width while keeping the image's aspect ratio.
 */
package com.bratanor.dudu.ui.commodity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bratanor.dudu.R;
import com.bratanor.dudu.base.application.MainApplication;
import com.bratanor.dudu.bean.Content;
import com.bratanor.dudu.bean.ImageInfo;
import com.bratanor.dudu.databinding.ViewholderCommodityContentBinding;
import com.bratanor.list.viewholder.BaseViewHolder;

public class CommodityContentViewHolder extends BaseViewHolder<ViewholderCommodityContentBinding> {
    public CommodityContentViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.viewholder_commodity_content);
        this.binding = DataBindingUtil.bind(itemView);
    }

    public void setContent(Content content) {
        // Only type 3 content reads getImage() and gets its layout resized; other types keep
        // whatever layout params the view already has.
        if (content.getType() == 3) {
            ImageInfo image = content.getImage();
            int photoWidth = MainApplication.instance().getDisplayMetrics().widthPixels;
            // Falls back to a square when the image reports no usable width, which also avoids
            // dividing by zero.
            int height = photoWidth;
            if (image.getWidth() > 0) {
                // Multiplying before dividing keeps integer precision: a 800x600 image on a 1080px
                // screen gives 600*1080/800 = 810px.
                height = image.getHeight() * photoWidth / image.getWidth();
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(photoWidth, height);
            binding.imageView.setLayoutParams(layoutParams);
        }
        binding.setContent(content);
    }
}
