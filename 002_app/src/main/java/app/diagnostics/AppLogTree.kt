/*
 * Passes INFO, WARN, ERROR and ASSERT log calls from the yt.a.b base to t0_2.a with a
 * thread-tagged message; ERROR and ASSERT calls are also turned into a Throwable and either queued
 * with p9.f or followed by AntiLog.KillLog(), depending on two k9 checks.
 */
package app.diagnostics

import android.os.Process
import android.util.Log
import app.proto.t0_2
import unnamed.AntiLog

class AppLogTree(val defaultTag: String) : yt.a.b() {
    public override fun a(priority: Int, tag: String?, message: String, thr: Throwable?) {
        // priority value: android.util.Log# {VERBOSE=2, DEBUG=3, INFO=4, WARN=5, ERROR=6, ASSERT=7}

        val tid = Thread.currentThread()
        // Process.myTid() is the native thread id and tid.id is the Java thread id, so "hello"
        // logged from "main" with ids 1234 and 2 becomes "1234#main(2) hello".
        val msg = "${Process.myTid()}#${tid.name}(${tid.id}) $message"
        val tag = tag ?: defaultTag

        if (priority >= Log.ERROR) {
            if (k9.d.c_3) {
                AntiLog.KillLog()
            }
            t0_2.a("", tag, msg)

            // When no throwable is given, a new Exception(message) is built here, so its stack
            // trace points at this logging call.
            val exception = thr ?: Exception(message)
            val t = Thread.currentThread() as Thread

            if (!k9.d.a) {
                AntiLog.KillLog()
            } else if (!k9.b.c().b()) {
                AntiLog.KillLog()
            } else {
                // hand the exception over to the crash reporter's task queue
                val crashHandler = p9.f.b()
                crashHandler.f.a(p9.d(crashHandler, false, t, exception, null, null, false))
            }
        } else if (priority >= Log.WARN) {
            if (k9.d.c_3) {
                AntiLog.KillLog()
            }
            t0_2.a("", tag, msg)
        } else if (priority >= Log.INFO) {
            if (k9.d.c_3) {
                AntiLog.KillLog()
            }
            t0_2.a("", tag, msg)
        }
    }

    public override fun a(tag: String?, loggable: Int): Boolean {
        // Returns false for VERBOSE (2) and DEBUG (3), matching the branches above, which ignore
        // those levels.
        return loggable >= Log.INFO
    }
}
