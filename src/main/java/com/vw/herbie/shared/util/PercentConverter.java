/*
 * Scales a percentage onto 0 to 255 and truncates; 50 gives 127.5, which is returned as 127.
 */
package com.vw.herbie.shared.util;

public final class PercentConverter {
  public static int toByteValue(float percent) {
    return Float.valueOf(((percent / 100) * 255)).intValue();
  }
}
