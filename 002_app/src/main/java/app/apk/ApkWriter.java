/*
 * One write call taking type, language, parameters and share flag, reporting to a listener.
 */
package app.apk;

import java.util.Map;

public interface ApkWriter {

  void write(final int appType, final String language, final Map<String, String> params, final boolean share, final OnLoadListener listener);
}
