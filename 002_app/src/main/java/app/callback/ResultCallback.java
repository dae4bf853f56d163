/*
 * Callback that receives a result string paired with its key.
 */
package app.callback;

public interface ResultCallback {
        void onResult(String key,String result);
}
