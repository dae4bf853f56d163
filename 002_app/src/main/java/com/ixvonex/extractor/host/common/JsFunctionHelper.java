/*
 * Runs a caller-supplied script with the Rhino engine, calls one fixed global function from it
 * with a single string argument, and converts whatever it returns to a Java string. Calls are
 * serialized on the class, and each call builds a fresh scope, so no script state carries over
 * between calls.
 */
package com.ixvonex.extractor.host.common;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeJavaObject;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.Scriptable;

public class JsFunctionHelper {
    public static String TAG = "JsFunctionHelper";

    public JsFunctionHelper() {
    }

    // Runs the script and returns the result of its vidmate_sign_decode function as a string.
    public static String callJsFunction(String js, String param) {
        // Locking the class allows one evaluation at a time. The Context entered below is bound to
        // this thread and is released in finally.
        synchronized(JsFunctionHelper.class) {
            Object[] params = new Object[]{param};
            String result = "";
            Context cx = Context.enter();
            // Level -1 makes Rhino interpret the script rather than compile it to bytecode.
            cx.setOptimizationLevel(-1);

            String value;
            try {
                Scriptable scope = cx.initStandardObjects();
                cx.evaluateString(scope, js, "js", 1, (Object)null);
                Object decodeResult = ((Function)scope.get("vidmate_sign_decode", scope)).call(cx, scope, scope, params);
                if (!(decodeResult instanceof String)) {
                    if (decodeResult instanceof NativeJavaObject) {
                        result = (String)((NativeJavaObject)decodeResult).getDefaultValue(String.class);
                        return result;
                    }

                    if (decodeResult instanceof NativeObject) {
                        result = (String)((NativeObject)decodeResult).getDefaultValue(String.class);
                        return result;
                    }

                    result = decodeResult.toString();
                    return result;
                }

                result = (String)decodeResult;
                value = result;
            } catch (Exception e) {
                value = "";
                return value;
            } finally {
                Context.exit();
            }

            return value;
        }
    }
}
