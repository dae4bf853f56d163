package app.util3;

import java.text.SimpleDateFormat;

public class StringUtils {

  /**
   * Null becomes "" so callers never receive null.
   */
  public static String trimOrEmpty(String str) {
    return str == null ? "" : str.trim();
  }

  // The created format is never stored or used.
  static {
    new SimpleDateFormat("HH:mm");
  }

}
