/*
 * Gson model in which the JSON "data" field fills a list of string lists.
 */
package app.core2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class LanguageConfig {
    @SerializedName("data")
    public List<? extends List<String>> data;
}
