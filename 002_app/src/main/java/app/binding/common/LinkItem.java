/*
 * Java-serializable link record whose url and title Gson maps to the JSON keys "url" and "title".
 */
package app.binding.common;

import com.google.gson.annotations.SerializedName;

public final class LinkItem implements Model {
    @SerializedName("url")
    public String url;
    @SerializedName("title")
    public String title = "";
}
