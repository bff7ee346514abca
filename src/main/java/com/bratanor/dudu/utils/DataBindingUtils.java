/*
 * Supplies static data-binding adapters so layout expressions can set view properties that have no
 * matching setter or need conversion: tab indicator height and selected text color, selection,
 * size, bold text, ConstraintLayout anchors, margins and image resources. Dimension values arrive
 * as floats and are truncated to int pixels. Layout-param adapters change the view's existing
 * params in place without calling setLayoutParams or requestLayout.
 */
package com.bratanor.dudu.utils;

import android.content.res.ColorStateList;
import android.databinding.BindingAdapter;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratanor.uilib.widget.NetworkImageView;

public final class DataBindingUtils {

    /**
     * The float is truncated, not rounded: 2.7 becomes an indicator 2 px high.
     */
    @BindingAdapter("tabIndicatorHeight")
    public static void setTabIndicatorHeight(TabLayout view, float height) {
        view.setSelectedTabIndicatorHeight((int) height);
    }

    /**
     * Keeps the normal color from the existing ColorStateList and only replaces the selected one.
     * When the tab layout has no text colors yet, the call does nothing and the selected color is
     * dropped.
     */
    @BindingAdapter("tabSelectedTextColor")
    public static void setTabSelectedTextColor(TabLayout view, @ColorInt int selectedTextColor) {
        ColorStateList colorStateList = view.getTabTextColors();
        if(colorStateList != null) {
            view.setTabTextColors(colorStateList.getDefaultColor(), selectedTextColor);
        }
    }

    @BindingAdapter("selected")
    public static void setSelected(View view, boolean selected) {
        view.setSelected(selected);
    }


    /**
     * Requires the view to already have layout params, since they are read and changed in place.
     * MATCH_PARENT and WRAP_CONTENT survive the cast: -1.0f becomes -1.
     */
    @BindingAdapter("android:layout_width")
    public static void setWidth(View view, float width) {
        view.getLayoutParams().width = (int) width;
    }

    @BindingAdapter("android:layout_height")
    public static void setHeight(View view, float height) {
        view.getLayoutParams().height = (int) height;
    }

    /**
     * false selects Typeface.DEFAULT rather than leaving the typeface alone, so any custom font
     * family on the view is replaced.
     */
    @BindingAdapter("android:textStyle")
    public static void setTextStyle(TextView textView, boolean isBold) {
        textView.setTypeface(isBold ? Typeface.DEFAULT_BOLD :Typeface.DEFAULT);
    }

    /**
     * Every constraint adapter below follows one pattern: ids is the id of the anchor view, and
     * the value is stored only when the params are ConstraintLayout.LayoutParams. Under any other
     * parent the binding does nothing. The other constraint fields for that side are not cleared.
     */
    @BindingAdapter("layout_constraintLeft_toLeftOf")
    public static void setLayoutConstraintLeftToLeftOf(View view, @IdRes int ids) {
        if(view.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams lps = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            lps.leftToLeft = ids;
        }
    }

    @BindingAdapter("layout_constraintBottom_toTopOf")
    public static void setLayoutConstraintBottomToTopOf(View view, @IdRes int ids) {
        if(view.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams lps = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            lps.bottomToTop = ids;
        }
    }

    /**
     * Aligns text baselines with the anchor view rather than edges.
     */
    @BindingAdapter("layout_constraintBaseline_toBaselineOf")
    public static void setLayoutConstraintBaselineToBaselineOf(View view, @IdRes int ids) {
        if(view.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams lps = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            lps.baselineToBaseline = ids;
        }
    }

    @BindingAdapter("layout_constraintBottom_toBottomOf")
    public static void setLayoutConstraintBottomToBottomOf(View view, @IdRes int ids) {
        if(view.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams lps = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            lps.bottomToBottom = ids;
        }
    }

    @BindingAdapter("layout_constraintTop_toTopOf")
    public static void setLayoutConstraintTopToTopOf(View view, @IdRes int ids) {
        if(view.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams lps = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            lps.topToTop = ids;
        }
    }

    @BindingAdapter("layout_constraintTop_toBottomOf")
    public static void setLayoutConstraintTopToBottomOf(View view, @IdRes int ids) {
        if(view.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams lps = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            lps.topToBottom = ids;
        }
    }

    /**
     * The start and end adapters follow layout direction, so in right-to-left layouts they mirror,
     * unlike the left adapter above.
     */
    @BindingAdapter("layout_constraintStart_toEndOf")
    public static void setLayoutConstraintStartToEndOf(View view, @IdRes int ids) {
        if(view.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams lps = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            lps.startToEnd = ids;
        }
    }

    @BindingAdapter("layout_constraintStart_toStartOf")
    public static void setLayoutConstraintStartToStartOf(View view, @IdRes int ids) {
        if(view.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams lps = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            lps.startToStart = ids;
        }
    }

    @BindingAdapter("layout_constraintEnd_toStartOf")
    public static void setLayoutConstraintEndToStartOf(View view, @IdRes int ids) {
        if(view.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams lps = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            lps.endToStart = ids;
        }
    }

    @BindingAdapter("layout_constraintEnd_toEndOf")
    public static void setLayoutConstraintEndToEndOf(View view, @IdRes int ids) {
        if(view.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams lps = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            lps.endToEnd = ids;
        }
    }

    /**
     * LinearLayout.MarginLayoutParams is the MarginLayoutParams inherited from ViewGroup, so this
     * check matches any margin-capable params (FrameLayout, ConstraintLayout and others), not only
     * those of a LinearLayout. Views whose params lack margins are skipped.
     */
    @BindingAdapter("android:layout_marginTop")
    public static void setlayoutMarginTop(View view, float top) {
        if(view.getLayoutParams() instanceof LinearLayout.MarginLayoutParams) {
            LinearLayout.MarginLayoutParams lps = (LinearLayout.MarginLayoutParams ) view.getLayoutParams();
            lps.topMargin = (int) top;
        }
    }

    /**
     * Only leftMargin is written; any start margin already on the params is left untouched.
     */
    @BindingAdapter("android:layout_marginLeft")
    public static void setlayoutMarginLeft(View view, float left) {
        if(view.getLayoutParams() instanceof LinearLayout.MarginLayoutParams) {
            LinearLayout.MarginLayoutParams lps = (LinearLayout.MarginLayoutParams ) view.getLayoutParams();
            lps.leftMargin = (int) left;
        }

    }

    @BindingAdapter("android:layout_marginBottom")
    public static void setlayoutMarginBottom(View view, float bottom) {
        if(view.getLayoutParams() instanceof LinearLayout.MarginLayoutParams) {
            LinearLayout.MarginLayoutParams lps = (LinearLayout.MarginLayoutParams ) view.getLayoutParams();
            lps.bottomMargin = (int) bottom;
        }

    }


    @BindingAdapter("android:layout_marginRight")
    public static void setlayoutMarginRight(View view, float right) {
        if(view.getLayoutParams() instanceof LinearLayout.MarginLayoutParams) {
            LinearLayout.MarginLayoutParams lps = (LinearLayout.MarginLayoutParams ) view.getLayoutParams();
            lps.rightMargin = (int) right;
        }
    }

    /**
     * Binds android:src to a drawable resource id rather than a Drawable.
     */
    @BindingAdapter("android:src")
    public static void setImageSrc(ImageView imageView, @DrawableRes int drawableResId) {
        imageView.setImageResource(drawableResId);
    }

    /**
     * Passes the resource id to NetworkImageView's own setImageResource.
     */
    @BindingAdapter("imageResource")
    public static void setImageResource(NetworkImageView imageView, @DrawableRes int drawableId) {
        imageView.setImageResource(drawableId);
    }

}
