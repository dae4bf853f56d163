/*
 * Gson type token capturing the wildcard map type Map<String, ? extends String>.
 */
package app.search2;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class WildcardMapType extends TypeToken<Map<String, ? extends String>> {
}
