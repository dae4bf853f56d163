package app.settings;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Declares a JSON store: read elements by path, replace the contents with a whole object, clear,
 * and add or remove per-path two-string listeners.
 */
public interface JsonStore {
    JsonElement getJson(String path);

    void setJson(JsonObject json);

    void addListener(String path, Function2<? super String, ? super String, Unit> listener);

    void removeListener(String path, Function2<? super String, ? super String, Unit> listener);

    void clear();
}
