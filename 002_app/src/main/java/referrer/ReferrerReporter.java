/*
 * Merges new attribution parameters into what is already stored for a namespace and writes the
 * result back. send picks the format from the MTP code: 1 writes backtick-separated text to the
 * APK comment storage, 2 writes a JSON object through the ApkChannelWriter service, and any other
 * code does nothing. In both paths each incoming value is decrypted with the callback resolved
 * from the async flag. Entries that are empty before or after decryption are dropped.
 */
package referrer;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import attribution.OnLoadListener;
import attribution.ParamStore;
import io.github.prototypez.appjoint.AppJoint;
import logging.Logger;
import source.MapSource;
import org.json.JSONException;
import org.json.JSONObject;
import channel.ApkChannelWriter;
import app.lifecycle2.AppHelper;

public class ReferrerReporter implements ParamStore {

    @Override
    public void send(int MTP, final String namespace, Map<String, String> params, boolean async, final OnLoadListener callback) {
        // The callback passed on is whatever AppHelper.resolveConfig returns for the async flag,
        // which is not necessarily the caller's callback.
        final OnLoadListener cb = AppHelper.resolveConfig(async, callback);
        switch (MTP) {
            case 1:
                saveToStorage(namespace, params, cb);
                break;
            case 2:
                sendJsonParams(namespace, params, cb);
                break;
            default:
                break;
        }
    }

    public final void saveToStorage(final String namespace, final Map<String, String> params, final OnLoadListener callback) {
        // Null or empty input returns before anything is read or written.
        if (params == null || params.isEmpty()) {
            return;
        }
        Map<String, String> mergedParams = AppHelper.parseZipCommentMap(namespace, false, null);
        if (mergedParams == null) {
            mergedParams = new LinkedHashMap<>();
        }
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (!TextUtils.isEmpty(param.getKey()) && !TextUtils.isEmpty(param.getValue())) {
                String decryptedVal = AppHelper.decryptString(param.getValue(), callback);
                if (!TextUtils.isEmpty(decryptedVal)) {
                    // New values replace stored ones that have the same key.
                    mergedParams.put(param.getKey(), decryptedVal);
                }
            }
        }
        String info = "";
        if (!mergedParams.isEmpty()) {
            StringBuilder sb = null;
            // Serialises the map as key=value pairs joined by backticks behind the NMTP: prefix;
            // for example, {a=1, b=2} becomes NMTP:a=1`b=2.
            for (final Map.Entry<String, String> kv : mergedParams.entrySet()) {
                if (TextUtils.isEmpty(kv.getKey()) || TextUtils.isEmpty(kv.getValue())) {
                    continue;
                }
                if (sb == null) {
                    sb = new StringBuilder();
                    sb.append(kv.getKey()).append('=').append(kv.getValue());
                } else {
                    sb.append('`').append(kv.getKey()).append('=').append(kv.getValue());
                }
            }
            if (sb != null && !TextUtils.isEmpty("NMTP:")) {
                sb.insert(0, "NMTP:");
            }
            if (sb != null) {
                info = sb.toString();
            }
        }
        // Writes even when no entry survived, storing an empty string for the namespace.
        AppHelper.writeZipComment(namespace, info);
    }

    /**
     * Decrypts each non-empty value of src and puts it into target. Null maps, empty keys or
     * values, and values that decrypt to empty are skipped.
     */
    public final void mergeParams(final Map<String, String> target, final Map<String, String> src, final OnLoadListener callback) {
        if (target == null || src == null) {
            return;
        }
        for (Map.Entry<String, String> param : src.entrySet()) {
            if (!TextUtils.isEmpty(param.getKey()) && !TextUtils.isEmpty(param.getValue())) {
                String decryptedVal = AppHelper.decryptString(param.getValue(), callback);
                if (!TextUtils.isEmpty(decryptedVal)) {
                    target.put(param.getKey(), decryptedVal);
                }
            }
        }
    }

    public final void sendJsonParams(final String namespace, final Map<String, String> params, final OnLoadListener callback) {
        if (params == null || params.isEmpty()) {
            return;
        }
        // Without a MapSource service nothing is read or written.
        MapSource kvReporter = AppJoint.service(MapSource.class);
        if (kvReporter == null) {
            return;
        }
        String info = "";
        Map<String, String> mergedParams = kvReporter.readMap(namespace, false, null);
        if (mergedParams == null) {
            mergedParams = new LinkedHashMap<>();
        }
        mergeParams(mergedParams, params, callback);
        if (!mergedParams.isEmpty()) {
            JSONObject json = new JSONObject();
            for (final Map.Entry<String, String> kv : mergedParams.entrySet()) {
                if (TextUtils.isEmpty(kv.getKey()) || TextUtils.isEmpty(kv.getValue())) {
                    continue;
                }
                try {
                    json.putOpt(kv.getKey(), kv.getValue());
                } catch (JSONException e) {
                    Logger.log(e);
                }
            }
            info = json.toString();
        }
        ApkChannelWriter kvSaver = AppJoint.service(ApkChannelWriter.class);
        // A non-empty merged map always gives at least "{}", so only an empty merge or a missing
        // writer skips the write.
        if (kvSaver != null && !TextUtils.isEmpty(info)) {
            kvSaver.writeChannel(namespace, info);
        }
    }


}
