/*
 * Captures the generic type LinkedHashMap<String, Task> for Gson despite erasure.
 */
package app.configdialog;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

public final class JsonMapTypeToken extends TypeToken<LinkedHashMap<String, Task>> {
}
