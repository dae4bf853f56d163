/*
 * Holds a static array containing a single integer resource id.
 */
package app.res;

public final class ResourceIds {
  
  public ResourceIds() {
  }
  
  public static final int[] ids = new int[]{
    2130969427,
  };
}
