/*
 * Gson type token that keeps the Map<String, ? extends String> type through erasure.
 */
package app.search2;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class ExtendedStringMapType extends TypeToken<Map<String, ? extends String>> {
}
