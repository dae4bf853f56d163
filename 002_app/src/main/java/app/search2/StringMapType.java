/*
 * Gson type token capturing Map<String, String> so its generic types survive erasure.
 */
package app.search2;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class StringMapType extends TypeToken<Map<String, String>> {
}
