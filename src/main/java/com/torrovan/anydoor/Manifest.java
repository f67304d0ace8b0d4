/*
 * Holds the app's custom permission names as string constants, grouped in the nested permission
 * class, so code can refer to them by field instead of repeating the full dotted name.
 */
package com.torrovan.anydoor;

public final class Manifest {
  /**
   * Each constant is the package name followed by ".permission." and a suffix.
   */
  public static final class permission {
    /**
     * 小米推送权限
     */
    public static final String MIPUSH_RECEIVE = "com.torrovan.anydoor.permission.MIPUSH_RECEIVE";
    /**
     * 内部权限, 用于处理推送消息
     */
    public static final String PROCESS_PUSH_MSG = "com.torrovan.anydoor.permission.PROCESS_PUSH_MSG";
    /**
     * 内部权限, 用于访问 PushProvider
     */
    public static final String PUSH_PROVIDER = "com.torrovan.anydoor.permission.PUSH_PROVIDER";
    /**
     * 内部权限, 用于写入 PushProvider
     */
    public static final String PUSH_WRITE_PROVIDER = "com.torrovan.anydoor.permission.PUSH_WRITE_PROVIDER";
  }
}
