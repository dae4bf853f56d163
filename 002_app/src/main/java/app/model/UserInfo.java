/*
 * Gson model of a user record: last-time value, user id and user type.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class UserInfo
{
    @SerializedName("lasttime")
    public long lastTime;
    @SerializedName("u_id")
    public String userId;
    @SerializedName("u_type")
    public String userType;
}
