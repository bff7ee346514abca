/*
 * Wraps the item array of one response page, read as tbk_coupon.
 */
package com.bratanor.dudu.list;

public class ModelList<T> {
  private T[] tbk_coupon;

  public T[] getTbk_coupon() {
    return tbk_coupon;
  }
}
