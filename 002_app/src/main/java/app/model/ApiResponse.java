/*
 * Gson envelope for an API reply: generic data payload, message text, integer status.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class ApiResponse<T>
{
    @SerializedName("data")
    public T data;
    @SerializedName("msg")
    public String msg;
    @SerializedName("status")
    public int status;
}
