/*
 * Stand-in for the app's own server: activation (device id, install, sign-in info), remote
 * config (with the update info), feedback and image upload, the sign-function service that
 * ServiceSignTask calls, script updates and the analytics upload. Form posts carry the MD5 sign
 * that SignInterceptor adds (salt "SIGN_SALT_PLACEHOLDER"); replies are {"status", "msg", "data"}
 * with plain JSON in "data", which DecryptInterceptor passes through; the sign function is
 * AES/CBC-encrypted with the key ServiceSignTask holds; scripts are Base64 of the script XORed with
 * the key ScriptInitializer holds. Data: stubs/data/own-server.json.
 */
package com.ixvonex.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvonex.stubs.StubServer.Req;
import com.ixvonex.stubs.StubServer.Res;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static com.ixvonex.stubs.Site.o;

final class OwnServer {

    static final String SIGN_SALT = "SIGN_SALT_PLACEHOLDER";
    static final String SIGN_FUNCTION_KEY = "YOUR_AES_KEY_16B";
    static final String SCRIPT_KEY = "XOR_KEY_PLACEHOLDER";
    /** Where the analytics batches go (the sender is not in the first commit). */
    static final String ANALYTICS_PATH = "/api/log/upload";

    private final JsonObject data;
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    final List<Map<String, String>> feedback = new ArrayList<>();
    final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private final List<String> analytics = new ArrayList<>();

    OwnServer(JsonObject data) {
        this.data = data;
    }

    Res handle(Req r) {
        String p = r.path.replaceAll("//+", "/");
        if (p.equals("/vapi/jsserver/jsserver/get_youtube_info")) return signFunction();
        if (p.startsWith("/sapi/media/mw/put/") && r.method.equals("PUT")) return put(p.substring(19), r);
        if (p.startsWith("/sapi/app/download/")) return apk(p.substring(19));
        if (p.equals("/api/page/policy")) return Res.text(200, "text/html", data.get("policy").getAsString());
        if (!r.method.equals("POST")) return Res.text(405, "text/plain", "method not allowed");
        if (!signOk(r.form)) return reply(0, "sign error", null);
        switch (p) {
            case "/api/dev/device/get_did2": return did(r, false);
            case "/api/dev/device/install2": return did(r, true);
            case "/api/dev/device/signin2": return signInInfo(r);
            case "/api/appconfig/config/get": return config(r);
            case "/sapi/media/mw/upload_tmp": return uploadSlot(r);
            case "/api/feedback/feedback/add_feedback": return addFeedback(r);
            case "/vapi/jsserver/jsserver/update_list": return scriptList(r);
            case "/vapi/jsserver/jsserver/url_check": return Res.json(data.getAsJsonObject("urlCheck"));
            case "/vapi/jsserver/jsserver/update_get": return script(r);
            case ANALYTICS_PATH: return analytics(r);
            default: {
                Res res = reply(0, "not found", null);
                res.code = 404;
                return res;
            }
        }
    }

    static Res reply(int status, String msg, JsonElement payload) {
        JsonObject body = o("status", status, "msg", msg);
        if (payload != null) body.add("data", payload);
        return Res.json(body);
    }

    /** The MD5 sign of SignInterceptor: sorted key=value pairs joined by "&", then "&" and the salt. */
    static boolean signOk(Map<String, String> form) {
        String sign = form.get("sign");
        if (sign == null) return false;
        Map<String, String> sorted = new TreeMap<>(form);
        sorted.remove("sign");
        StringBuilder sb = new StringBuilder();
        sorted.forEach((k, v) -> sb.append(k).append('=').append(v).append('&'));
        if (sb.length() > 0) sb.setLength(sb.length() - 1);
        return md5(sb + "&" + SIGN_SALT).equals(sign);
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String deviceKey(Req r) {
        for (String k : List.of("aid", "gaid", "did", "device_id", "androidid")) {
            String v = r.form.get(k);
            if (v != null && !v.isEmpty()) return v;
        }
        return "anonymous";
    }

    Res did(Req r, boolean install) {
        String key = deviceKey(r);
        long now = System.currentTimeMillis() / 1000;
        JsonObject d = devices.computeIfAbsent(key, k -> o("did", "stubdid" + md5(k).substring(0, 16), "gen_time", now, "install_time", 0, "abslot", "a", "installs", 0));
        // a device that later sends only the did it was given is the same device
        devices.putIfAbsent(d.get("did").getAsString(), d);
        if (install) {
            d.addProperty("installs", d.get("installs").getAsInt() + 1);
            if (d.get("install_time").getAsLong() == 0) d.addProperty("install_time", now);
        }
        return reply(1, "ok", o("did", d.get("did").getAsString(), "gen_time", d.get("gen_time").getAsLong(),
                "install_time", d.get("install_time").getAsLong(), "abslot", d.get("abslot").getAsString()));
    }

    Res signInInfo(Req r) {
        JsonObject d = devices.get(deviceKey(r));
        int reinstall = d != null && d.get("installs").getAsInt() > 1 ? 1 : 0;
        String country = r.form.getOrDefault("country", r.form.getOrDefault("gl", "US"));
        return reply(1, "ok", o("country", country.isEmpty() ? "US" : country.toUpperCase(), "reinstall", reinstall));
    }

    /** Sections newer than the utime the app names in section_utimes ("name_utime,..."). */
    Res config(Req r) {
        Map<String, Long> known = new LinkedHashMap<>();
        for (String pair : r.form.getOrDefault("section_utimes", "").split(",")) {
            int cut = pair.lastIndexOf('_');
            if (cut > 0) {
                try {
                    known.put(pair.substring(0, cut), Long.parseLong(pair.substring(cut + 1)));
                } catch (NumberFormatException ignore) {
                    // an odd entry counts as not known
                }
            }
        }
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("config").entrySet()) {
            long utime = e.getValue().getAsJsonObject().get("utime").getAsLong();
            if (known.getOrDefault(e.getKey(), -1L) < utime) out.add(e.getKey(), e.getValue().deepCopy());
        }
        // the update's APK is served here: its address is this server's
        if (out.has("update")) {
            JsonObject info = out.getAsJsonObject("update").getAsJsonObject("app_update_info");
            info.addProperty("url", r.origin + "/sapi/app/download/" + info.get("file").getAsString());
        }
        // the popups' actions name this server's pages and files by their path
        if (out.has("config_dialog") && out.getAsJsonObject("config_dialog").has("tasks")) {
            for (Map.Entry<String, JsonElement> task : out.getAsJsonObject("config_dialog").getAsJsonObject("tasks").getAsJsonObject("task_map").entrySet()) {
                JsonObject action = task.getValue().getAsJsonObject().getAsJsonObject("content").getAsJsonObject("action");
                if (action != null && action.get("url").getAsString().startsWith("/")) action.addProperty("url", r.origin + action.get("url").getAsString());
            }
        }
        return reply(1, "ok", out);
    }

    void config(String section, String function, JsonElement value) {
        data.getAsJsonObject("config").getAsJsonObject(section).add(function, value);
    }

    Res uploadSlot(Req r) {
        String name = r.form.getOrDefault("filename", "");
        if (name.isEmpty()) return reply(0, "filename missing", null);
        String file = name.substring(name.lastIndexOf('/') + 1);
        return reply(1, "ok", o("filename", name, "url_put", r.origin + "/sapi/media/mw/put/" + file));
    }

    Res put(String file, Req r) {
        uploads.put(file, r.body.getBytes(StandardCharsets.ISO_8859_1));
        return Res.text(200, "text/plain", "");
    }

    Res addFeedback(Req r) {
        if (r.form.getOrDefault("content", r.form.getOrDefault("msg", "")).isEmpty() && r.form.size() <= 1) return reply(0, "empty feedback", null);
        feedback.add(new LinkedHashMap<>(r.form));
        return reply(1, "ok", o("feedback_id", feedback.size()));
    }

    Res apk(String file) {
        JsonObject info = data.getAsJsonObject("config").getAsJsonObject("update").getAsJsonObject("app_update_info");
        if (!info.get("file").getAsString().equals(file)) return Res.text(404, "text/plain", "no such file");
        byte[] apk = new byte[data.get("apkSize").getAsInt()];
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) (i * 31);
        return Res.bytes("application/vnd.android.package-archive", apk);
    }

    /** The sign function, as ServiceSignTask decodes it: AES/CBC, zero padding, key and IV alike, Base64. */
    Res signFunction() {
        try {
            byte[] plain = data.get("signFunction").getAsString().getBytes(StandardCharsets.UTF_8);
            byte[] padded = new byte[(plain.length + 15) / 16 * 16];
            System.arraycopy(plain, 0, padded, 0, plain.length);
            byte[] key = SIGN_FUNCTION_KEY.getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            return Res.text(200, "text/plain", Base64.getEncoder().encodeToString(cipher.doFinal(padded)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    Res scriptList(Req r) {
        long since;
        try {
            since = Long.parseLong(r.form.getOrDefault("lasttime", "0"));
        } catch (NumberFormatException e) {
            since = 0;
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("scripts")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("lasttime").getAsLong() > since) {
                list.add(o("lasttime", s.get("lasttime").getAsLong(), "u_id", s.get("u_id").getAsString(), "u_type", s.get("u_type").getAsString()));
            }
        }
        return reply(1, "ok", list);
    }

    /** A script as the app stores it: Base64 of its bytes XORed with the script key. */
    Res script(Req r) {
        String id = r.form.getOrDefault("u_id", "");
        for (JsonElement e : data.getAsJsonArray("scripts")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("u_id").getAsString().equals(id)) {
                byte[] b = s.get("content").getAsString().getBytes(StandardCharsets.UTF_8);
                byte[] k = SCRIPT_KEY.getBytes(StandardCharsets.UTF_8);
                for (int i = 0; i < b.length; i++) b[i] ^= k[i % k.length];
                return reply(1, "ok", new com.google.gson.JsonPrimitive(Base64.getEncoder().encodeToString(b)));
            }
        }
        return reply(0, "no such script", null);
    }

    Res analytics(Req r) {
        String batch = r.form.getOrDefault("data", r.form.getOrDefault("log", ""));
        if (batch.isEmpty()) return reply(0, "empty batch", null);
        analytics.add(batch);
        return reply(1, "ok", o("received", analytics.size()));
    }
}
