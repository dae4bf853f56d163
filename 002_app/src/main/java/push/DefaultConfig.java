/*
 * Holds one shared popup policy instance and an eight-hour timeout.
 */
package push;

import app.notify.PopupPolicy;

public final class DefaultConfig extends PopupPolicy {
  public static final DefaultConfig INSTANCE = new DefaultConfig();
  public static final int TIMEOUT_MILLIS = 1000 * 3600 * 8; // 8 hours
}
