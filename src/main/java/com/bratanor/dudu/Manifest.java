package com.bratanor.dudu;

/**
 * Permission names are prefixed with the application id "com.bratanor.dudu", the same as
 * BuildConfig.APPLICATION_ID.
 */
public final class Manifest {
  public static final class permission {
    /**
     * Permission required for JPush
     */
    public static final String JPUSH_MESSAGE = "com.bratanor.dudu.permission.JPUSH_MESSAGE";
    /**
     * Permission required for MiPush
     */
    public static final String MIPUSH_RECEIVE = "com.bratanor.dudu.permission.MIPUSH_RECEIVE";
  }
}
