/*
 * Gson type token that captures the generic type Map<String, ? extends String>.
 */
package app.feature;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class StringMapTypeToken extends TypeToken<Map<String, ? extends String>> {
}
