/*
 * Sends HTTP requests for the hot-fix layer through one lazily built OkHttp client and turns each
 * outcome into a HotFixResponse. A process-wide singleton holds the client. Each public verb
 * method builds an OkHttp Request from a URL, a header map and a form, JSON or multipart body,
 * then hands it to execute. On first use execute creates the client, then runs the call
 * synchronously and maps an IOException to a failed response. The client uses the DnsFix resolver,
 * fixed timeouts and the default hostname verifier, plus a stub-host interceptor when a system
 * property names one.
 */
package com.ixvonex.extractor.host.common.http;

import android.text.TextUtils;

import com.ixvonex.extractor.base.http.HotFixResponse;
import com.ixvonex.extractor.host.common.LogUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.nio.charset.StandardCharsets;

public class NetworkManagerHotfix {
    public static final String TAG = NetworkManagerHotfix.class.getSimpleName();
    /**
     * Volatile so the unlocked test in getInstance sees a fully constructed object.
     */
    public static volatile NetworkManagerHotfix mInstance = null;
    public static final byte[] LOCKER = new byte[0];
    /**
     * Null until the first execute; initOkHttpClient builds it once and every later call reuses
     * it.
     */
    public OkHttpClient mOkHttpClient;

    /**
     * Builds a TLS socket factory with the platform's default key and trust managers, since both
     * are passed as null. If the SSLContext lookup or init throws, null is returned and the client
     * keeps OkHttp's own default.
     */
    public static SSLSocketFactory createSSLSocketFactory() {
        Object ssfFactory = null;

        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
        }

        return (SSLSocketFactory)ssfFactory;
    }

    private HotFixResponse execute(Request request) {
        HotFixResponse myresponse = null;
        // Called on every request; after the first one it only takes the lock and finds the client
        // already set.
        this.initOkHttpClient();
        Call call = this.mOkHttpClient.newCall(request);

        try {
            // Blocks the calling thread until a response arrives or a timeout fires, so callers
            // must not run on the Android main thread.
            myresponse = HotFixResponseWrapper.parseResponse(call.execute());
        } catch (IOException e) {
            e.printStackTrace();
            myresponse = new HotFixResponse();
            myresponse.setSuccessful(false);
            // 10000 marks a transport failure such as a timeout or an unresolved host, and the
            // response text is the full stack trace from LogUtil. Exceptions other than
            // IOException are not caught here.
            myresponse.setCode(10000);
            myresponse.setResponse(LogUtil.getStackTraceString(e));
        }

        return myresponse;
    }

    public static NetworkManagerHotfix getInstance() {
        // Double-checked locking. The unlocked test skips the lock once the instance exists, and
        // the second test stops two threads that both saw null from creating two instances.
        if (mInstance == null) {
            synchronized(LOCKER) {
                if (mInstance == null) {
                    mInstance = new NetworkManagerHotfix();
                }
            }
        }

        return mInstance;
    }

    /**
     * Synchronized so that concurrent first requests build only one client; the null check makes
     * later calls do nothing.
     */
    private synchronized void initOkHttpClient() {
        if (this.mOkHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.dns(DnsFix.INSTANCE);
            // Application interceptors run in the order they are added, so this one wraps the
            // stub-host interceptor added below.
            builder.addInterceptor(new UnexpectedExceptionInterceptor());
            // Reads may wait 20 s, connects 15 s and writes 60 s before the call fails with an
            // IOException.
            builder.readTimeout(20L, TimeUnit.SECONDS);
            builder.connectTimeout(15L, TimeUnit.SECONDS);
            builder.writeTimeout(60L, TimeUnit.SECONDS);
            SSLSocketFactory sslSocketFactory = createSSLSocketFactory();
            if (sslSocketFactory != null) {
                builder.sslSocketFactory(sslSocketFactory);
            }

            builder.hostnameVerifier(new NetworkManagerHotfix.HostnameVerifierImpl());
            // Drops any null element from the interceptor list before the client is built.
            builder.interceptors().remove((Object)null);
            // When the property named by StubHostInterceptor.PROPERTY is set, its value must parse
            // as an http or https URL, because HttpUrl.get throws IllegalArgumentException
            // otherwise.
            String stub = System.getProperty(StubHostInterceptor.PROPERTY);
            if (!TextUtils.isEmpty(stub)) {
                builder.addInterceptor(new StubHostInterceptor(HttpUrl.get(stub)));
            }
            this.mOkHttpClient = builder.build();
        }

    }

    /**
     * Copies the map into OkHttp headers and skips null or empty values. Order follows the map's
     * iteration order, and a null key makes Headers.Builder throw.
     */
    private Headers setHeaders(Map<String, String> headers) {
        Headers.Builder builder = new Headers.Builder();
        if (headers != null) {
            Iterator iterator = headers.keySet().iterator();

            while(iterator.hasNext()) {
                String key = (String)iterator.next();
                String value = (String)headers.get(key);
                if (!TextUtils.isEmpty(value)) {
                    builder.add(key, value);
                }
            }
        }

        return builder.build();
    }

    /**
     * Builds a URL-encoded form from the map, keeping only entries with non-empty values; for
     * {a=1, b=""} only a=1 is sent. A null or empty map gives a form with no fields. That empty
     * form still counts as a body for POST, PUT and PATCH, where OkHttp requires one.
     */
    private RequestBody setRequestBody(Map<String, String> params) {
        ArrayList<String> encodedNames = new ArrayList();
        ArrayList encodedValues = new ArrayList();
        if (params != null) {
            Iterator iterator = params.keySet().iterator();

            while(iterator.hasNext()) {
                String key = (String)iterator.next();
                String value = (String)params.get(key);
                if (!TextUtils.isEmpty(value)) {
                    // Only a null key can reach this point, because null and empty values were
                    // skipped above.
                    if (key == null) {
                        throw new NullPointerException("name == null");
                    }

                    if (value == null) {
                        throw new NullPointerException("value == null");
                    }

                    // FormBody.Builder percent-encodes them with the form-encoding set.
                    encodedNames.add(key);
                    encodedValues.add(value);
                }
            }
        }

        FormBody.Builder form = new FormBody.Builder();
        // The two lists are filled together, so index i pairs each name with its value in map
        // order.
        for (int i = 0; i < encodedNames.size(); i++) {
            form.add(encodedNames.get(i), (String) encodedValues.get(i));
        }
        return form.build();
    }

    public HotFixResponse deleteData(String requestUrl, Map<String, String> headers, Map<String, String> params) {
        LogUtil.i(TAG, "requestUrl = " + requestUrl);
        RequestBody requestBody = this.setRequestBody(params);
        Request.Builder builder = new Request.Builder();
        builder.method("DELETE", requestBody);
        builder.headers(this.setHeaders(headers));
        builder.url(requestUrl);
        Request request = builder.build();
        return this.execute(request);
    }

    public HotFixResponse getData(String requestUrl, Map<String, String> headers) {
        LogUtil.i(TAG, "requestUrl = " + requestUrl);
        Request.Builder builder = new Request.Builder();
        // GET and HEAD must have a null body, because OkHttp's method() throws if one is given.
        builder.method("GET", (RequestBody)null);
        builder.headers(this.setHeaders(headers));
        builder.url(requestUrl);
        Request request = builder.build();
        return this.execute(request);
    }

    public HotFixResponse headData(String requestUrl, Map<String, String> headers) {
        LogUtil.i(TAG, "requestUrl = " + requestUrl);
        Request.Builder builder = new Request.Builder();
        builder.headers(this.setHeaders(headers));
        builder.method("HEAD", (RequestBody)null);
        builder.url(requestUrl);
        Request request = builder.build();
        return this.execute(request);
    }

    public HotFixResponse patchData(String requestUrl, Map<String, String> headers, Map<String, String> params) {
        LogUtil.i(TAG, "requestUrl = " + requestUrl);
        RequestBody requestBody = this.setRequestBody(params);
        Request.Builder builder = new Request.Builder();
        builder.method("PATCH", requestBody);
        builder.headers(this.setHeaders(headers));
        builder.url(requestUrl);
        Request request = builder.build();
        return this.execute(request);
    }

    public HotFixResponse postForm(String requestUrl, Map<String, String> headers, Map<String, String> params) {
        LogUtil.i(TAG, "requestUrl = " + requestUrl);
        RequestBody requestBody = this.setRequestBody(params);
        Request.Builder builder = new Request.Builder();
        builder.method("POST", requestBody);
        builder.headers(this.setHeaders(headers));
        builder.url(requestUrl);
        Request request = builder.build();
        return this.execute(request);
    }

    /**
     * Sends the string as a UTF-8 JSON body, without the URL log line that the other verb methods
     * write. The literal type names charset=utf-8, so JSON.charset() returns UTF-8 and the
     * fallback branch is skipped. A null params string throws NullPointerException before any
     * request is made.
     */
    public HotFixResponse postJson(String requestUrl, Map<String, String> headers, String params) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Charset charset = StandardCharsets.UTF_8;
        if (JSON != null) {
            charset = JSON.charset();
            if (charset == null) {
                charset = StandardCharsets.UTF_8;
                JSON = MediaType.parse(JSON + "; charset=utf-8");
            }
        }

        // If MediaType.parse returned null, the body is sent with no Content-Type of its own.
        RequestBody requestBody = RequestBody.create(JSON, params.getBytes(charset));
        Request.Builder builder = new Request.Builder();
        builder.method("POST", requestBody);
        builder.headers(this.setHeaders(headers));
        builder.url(requestUrl);
        Request request = builder.build();
        return this.execute(request);
    }

    /**
     * Sends the file as the part named fileKey of a multipart form, beside the form parameters.
     */
    public HotFixResponse postFile(String requestUrl, Map<String, String> headers, Map<String, String> params, String fileKey, String filePath) {
        LogUtil.i(TAG, "requestUrl = " + requestUrl);
        // FORM sets multipart/form-data, so each part is sent as a named form field.
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.addFormDataPart(param.getKey(), param.getValue());
            }
        }
        // The file is not opened here; OkHttp reads it while writing the body. A missing or
        // unreadable file therefore surfaces as an IOException in execute and becomes a code 10000
        // response.
        File file = new File(filePath);
        // The part's filename is the last path segment, e.g. upload.zip for /data/tmp/upload.zip,
        // and its content type is generic binary.
        form.addFormDataPart(fileKey, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        Request.Builder builder = new Request.Builder();
        builder.method("POST", form.build());
        builder.headers(this.setHeaders(headers));
        builder.url(requestUrl);
        Request request = builder.build();
        return this.execute(request);
    }

    public HotFixResponse putData(String requestUrl, Map<String, String> headers, Map<String, String> params) {
        LogUtil.i(TAG, "requestUrl = " + requestUrl);
        RequestBody requestBody = this.setRequestBody(params);
        Request.Builder builder = new Request.Builder();
        builder.method("PUT", requestBody);
        builder.headers(this.setHeaders(headers));
        builder.url(requestUrl);
        Request request = builder.build();
        return this.execute(request);
    }

    public static class HostnameVerifierImpl implements HostnameVerifier {
        public boolean verify(String hostname, SSLSession session) {
            // Delegates to the platform's default verifier, so the certificate must match the
            // requested host name.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }

    public static class TrustAllCerts implements X509TrustManager {
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }
}
