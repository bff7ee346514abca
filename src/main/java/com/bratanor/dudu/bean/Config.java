/*
 * Holds the config flag; when it is true, HomeActivity shows a toast instead of the list.
 */
package com.bratanor.dudu.bean;

public class Config {
  private boolean dead;

  public boolean isDead() {
    return dead;
  }
}
