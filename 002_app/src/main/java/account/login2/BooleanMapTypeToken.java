/*
 * Gives Gson the full HashMap<String, Boolean> type for deserialization.
 */
package account.login2;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class BooleanMapTypeToken extends TypeToken<HashMap<String, Boolean>> {
}
