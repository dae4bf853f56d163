/*
 * Holds checks that decide whether a push popup may be shown: notification permission from the
 * app-ops service, night hours, and a daily show counter kept in PushSettings.kvStore. The three
 * checks are independent and can be called in any order. isDailyLimitReached is open so subclasses
 * can replace it.
 */
package app.notify

import android.content.Context
import app.push.PushApplication
import app.push.PushSettings
import app.push2.ShowControllerConfig
import java.text.SimpleDateFormat
import java.util.Calendar

abstract class PopupPolicy {

    val minuteMillis: Long = 60_000L
    val hourMillis: Long = minuteMillis * 60

    /**
     * Returns true when there is no application instance. Otherwise it returns true only if
     * checkOpNoThrow returns 0, and false on any reflection or cast failure.
     */
    fun canPostNotification(): Boolean {
        PushApplication.instance?.let { context ->
            val isSupport = try {
                val mAppOps = context.getSystemService(Context.APP_OPS_SERVICE)
                val appInfo = context.applicationInfo
                val pkg: String = context.applicationContext.packageName
                val uid = appInfo.uid
                val appOpsClazz = Class.forName("android.app.AppOpsManager")
                // If the OP_POST_NOTIFICATION constant cannot be read, op 0 is checked instead.
                val value: Int = try {
                    val opPostNotificationValue = appOpsClazz.getDeclaredField("OP_POST_NOTIFICATION")
                    opPostNotificationValue.isAccessible = true
                    opPostNotificationValue.getInt(appOpsClazz)
                } catch (e: NoSuchFieldException) {
                    logging.Logger.e(e)
                    0
                } catch (e: Exception) {
                    logging.Logger.e(e)
                    0
                }

                // If the service is null, the !! throws and the outer catch returns false.
                val appOps: Any = mAppOps!!
                // 反射调用失败时不记录日志，视为不支持
                val checkResult: Any? = try {
                    val checkOpNoThrowMethod =
                        appOps::class.java.getMethod("checkOpNoThrow", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java)
                    checkOpNoThrowMethod.isAccessible = true
                    checkOpNoThrowMethod.invoke(appOps, value, uid, pkg)
                } catch (e: Exception) {
                    null
                }

                val opPostNotificationValue =
                    checkResult.let {
                        if (it != null)
                            // 0 is AppOpsManager.MODE_ALLOWED; any other mode counts as not
                            // allowed.
                            0 == (it as Int)
                        else false
                    }

                opPostNotificationValue
            } catch (e: Exception) {
                logging.Logger.e(e)
                false
            }
            if (!isSupport) {
                return false
            }
        }
        return true
    }

    fun isNightHour(): Boolean {
        val time: String = SimpleDateFormat("HH").format(Calendar.getInstance().time)
        // Uses the 24-hour clock, so 05:59 counts as night and 06:00 does not.
        return time.toInt() in 0..5
    }

    /**
     * On a new day this resets the stored date and count and returns false. On the same day it
     * compares the stored count with pushCountInDay; for example, a count of 3 with a limit of 3
     * means the limit is reached. The count is never incremented here.
     */
    open fun isDailyLimitReached(): Boolean {
        val latestDate = PushSettings.kvStore.getString("key_show_date", "")
        val todayDate = SimpleDateFormat("yyyy-MM-DD").format(Calendar.getInstance().time)
        return if (todayDate == latestDate) {
            PushSettings.kvStore.getInt("key_show_count", 0) >= ShowControllerConfig().getSettings().pushCountInDay
        } else {
            // reset
            PushSettings.kvStore.putString("key_show_date", todayDate)
            PushSettings.kvStore.putInt("key_show_count", 0)
            false
        }
    }

}
