/*
 * warmUp resets the state held by BuriedService's companion, callable statically.
 */
package app.service.api;

import kotlin.jvm.JvmStatic;

public final class AppWarmup {

  @JvmStatic
  public static void warmUp() {
    BuriedService.Companion.getState().reset();
  }

}
