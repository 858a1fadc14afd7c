/*
 * Static list of message codes left unprocessed, filled once at class load.
 */
package com.fenvoza.ychat.api;

import java.util.ArrayList;

public class IgnoredCommands {
  public static final ArrayList<String> ignoredCodes = new ArrayList<String>();

  static {
    // 不处理的消息类型
    ignoredCodes.add("81");
    ignoredCodes.add("88");
  }
}
