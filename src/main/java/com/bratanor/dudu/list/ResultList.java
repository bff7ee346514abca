/*
 * One page response: its items under results and the server's total item count.
 */
package com.bratanor.dudu.list;

public class ResultList<T> {
  private ModelList<T> results;
  private int total_results;

  public ModelList<T> getResult() {
    return results;
  }

  public int getTotal_results() {
    return total_results;
  }
}
