/*
 * Gson type token holding the full Map<String, ? extends String> generic type.
 */
package app.search2;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class ObjectStringMapType extends TypeToken<Map<String, ? extends String>> {
}
