/*
 * Gson type token capturing Map<String, ? extends String> for generic deserialization.
 */
package app.search2;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class AnyStringMapType extends TypeToken<Map<String, ? extends String>> {
}
