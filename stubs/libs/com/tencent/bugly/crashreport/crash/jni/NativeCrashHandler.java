/*
 * Stand-in for Bugly's native crash handler (com.tencent.bugly.crashreport), which the app's crash
 * reporting calls. No native handler is installed here, so e() gives none.
 */
package com.tencent.bugly.crashreport.crash.jni;

public class NativeCrashHandler {

    /** The installed native handler, or null when there is none. */
    public static NativeCrashHandler e() {
        return null;
    }

    /** Hands a user value (by its type code) to the native side. */
    public boolean a(int type, String value) {
        return false;
    }

    /** Hands a user key/value pair to the native side. */
    public boolean a(String key, String value) {
        return false;
    }
}
