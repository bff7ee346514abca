/*
 * Derives view heights from a width by fixed ratios, with the cast truncating toward zero.
 */
package com.bratanor.dudu.util;

public class ScreenUtils {

  public static final float DISCOVERY_RATIO = 1.5F;
  private static final float GRID_RATIO = 0.4F;
  private static final float BANNER_RATIO = 0.37037036F;

  /**
   * Example: a width of 1000 gives a banner height of 370 and a grid height of 400.
   */
  public static int getBannerHeight(int width) {
    return (int) (width * BANNER_RATIO);
  }

  public static int getGridHeight(int width) {
    return (int) (width * GRID_RATIO);
  }
}
