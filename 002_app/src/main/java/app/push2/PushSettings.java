/*
 * Push configuration holding an enabled flag, an interval and a daily count. The SerializedName
 * keys give Gson the field names is_open, push_interval and push_count_in_day. equals and hashCode
 * both use all three fields.
 */
package app.push2;

import com.google.gson.annotations.SerializedName;

import strings.StringHelpers;

public final class PushSettings {

    @SerializedName("is_open")
    public boolean isOpen;

    @SerializedName("push_interval")
    public int pushInterval;

    @SerializedName("push_count_in_day")
    public int pushCountInDay;

    public PushSettings(boolean isOpen, int pushInterval, int pushCountInDay) {
        this.isOpen = isOpen;
        this.pushInterval = pushInterval;
        this.pushCountInDay = pushCountInDay;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PushSettings)) {
            return false;
        } else {
            PushSettings that = (PushSettings) other;
            // Fields are compared in the order isOpen, pushInterval, pushCountInDay, and the first
            // difference returns false.
            if (this.isOpen != that.isOpen) {
                return false;
            } else if (this.pushInterval != that.pushInterval) {
                return false;
            } else {
                return this.pushCountInDay == that.pushCountInDay;
            }
        }
    }

    @Override
    public int hashCode() {
        boolean open = this.isOpen;
        // openFlag ends up equal to isOpen, so the hash uses 1 for open and 0 otherwise.
        boolean openFlag = true;
        if (!open) {
            openFlag = open;
        }

        int result = (openFlag ? 1 : 0) * 31;
        int interval = this.pushInterval;
        // For example, (true, 240, 5) gives 1*31 = 31, then (31+240)*31 + 5 = 8406.
        return (result + interval) * 31 + this.pushCountInDay;
    }

    @Override
    public String toString() {
        return StringHelpers.appendIntAndString(StringHelpers.newBuilderWithString("MessageController(isOpen=").append(this.isOpen).append(", pushInterval=").append(this.pushInterval).append(", pushCountInDay="), this.pushCountInDay, ")");
    }
}
