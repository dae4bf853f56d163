/*
 * Supplies a list of ParamRule entries through its single get method.
 */
package app.apk;

import java.util.List;

public interface ApkEntryList {
  List<ParamRule> get();
}
