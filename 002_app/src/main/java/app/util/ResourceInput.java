/*
 * Keeps a Resources reference and throws NullPointerException at construction if it is null.
 */
package app.util;

import android.content.res.Resources;

public class ResourceInput implements OnLoadListener {
  public final Resources resources;

  public ResourceInput(Resources resources) {
    if (resources == null) {
      throw null;
    }
    this.resources = resources;
  }

}
