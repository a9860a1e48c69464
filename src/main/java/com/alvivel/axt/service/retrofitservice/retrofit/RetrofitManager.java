/*
 * Hands out shared Retrofit instances, one per named backend, each built on first request and
 * cached in a static map along with the OkHttpClient it uses. A public getter passes a name
 * constant to getRetrofit, which calls initRetrofit once. initRetrofit picks the converters and
 * base URL for that name and asks getOkHttpClient for a cached client. initOkHttpClient builds
 * that client with a header-adding interceptor, two more interceptors, 15-second timeouts and an
 * optional debug proxy. Both caches are static state shared by every caller; resetRetrofitManager
 * cancels pending calls and empties them, so the next getter builds everything again.
 */
package com.alvivel.axt.service.retrofitservice.retrofit;

import android.util.Log;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.AxtConfiguration;
import com.alvivel.axt.CommonApplication;
import com.alvivel.axt.service.Service;
import com.alvivel.axt.service.retrofitservice.NetworkActivityInterceptor;
import com.alvivel.axt.service.retrofitservice.interceptors.Base4t2Teacher;
import com.alvivel.axt.utils.AxtUtil;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    public static final String AXT_RETROFIT = "AXT_RETROFIT";

    private static final String AOFC_RETROFIT = "AOFC_RETROFIT";
    private static final String TEACHER_RETROFIT = "TEACHER_RETROFIT";
    private static final String TEACHER_RETROFIT_V1 = "TEACHER_RETROFIT_V1";
    private static final String TEACHER_RETROFIT_V3 = "TEACHER_RETROFIT_V3";
    private static final String STUDENT_RETROFIT = "STUDENT_RETROFIT";

    private static final String DUBBING_RETROFIT = "DUBBING_RETROFIT";
    public static final String S3_RETROFIT = "S3_RETROFIT";
    private static final String AZJ_RETROFIT = "AZJ_RETROFIT";
    private static final String DUMMY_S3_SERVER = "https://s3.cn-north-1.amazonaws.com.cn/";
    public static final String UPLOAD_SERVER_RETROFIT = "UPLOAD_SERVER_RETROFIT";
    public static final String LOAD_RESOURCE_RETROFIT = "LOAD_RESOURCE_RETROFIT";

    /**
     * StringUtils.join with no separator concatenates its arguments, so a root of X gives
     * X/api/v26/. The trailing slash is needed because Retrofit rejects a base URL whose path does
     * not end in one.
     */
    public static final String AXT_HOST = StringUtils.join(Service.Url.getBaseUrlCurrent(),"/api","/v26","/");
    public static final String UPLOAD_SERVER = StringUtils.join(AxtApplication.getMetaData("current_upload_url"),"/");

    /**
     * These are computed once when the class loads, and resetRetrofitManager does not re-read
     * them. StringUtils.join writes a null metadata value as empty, which leaves just the path,
     * such as /api/v1/.
     */
    private static final String AOFC_SERVER = StringUtils.join(AxtApplication.getMetaData("advance_course_url"), "/api","/v1","/");

    private static final String TEACHER_SERVER = StringUtils.join(AxtApplication.getMetaData("current_teacher_url"), "/api","/v2","/");
    private static final String TEACHER_SERVER_V1 = StringUtils.join(AxtApplication.getMetaData("current_teacher_url"),"/api","/v1","/");
    private static final String TEACHER_SERVER_V3 = StringUtils.join(AxtApplication.getMetaData("current_teacher_url"),"/api","/v3","/");


    private static final String STUDENT_SERVER = StringUtils.join(AxtApplication.getMetaData("current_student_url"), "/api","/v2","/");

    private static final String DUBBING_SERVER = StringUtils.join(AxtApplication.getMetaData("current_dubbing_url"), "/api", "/v2", "/" );

    /**
     * A Retrofit is keyed by its own name, while a client is keyed by the name passed to
     * getOkHttpClient, so two Retrofits can share one client.
     */
    static Map<String, OkHttpClient> okHttpClientInstances = Maps.newHashMap();
    static Map<String, Retrofit> retrofitInstances = Maps.newHashMap();

    public static Retrofit getAxtRetroFit() {
        return getRetrofit(AXT_RETROFIT);
    }

    public static Retrofit getAcRetroFit() {
        return getRetrofit(AOFC_RETROFIT);
    }

    public static Retrofit getTeacherRetrofit() {
        return getRetrofit(TEACHER_RETROFIT);
    }

    public static Retrofit getTeacherV1Retrofit() {
        return getRetrofit(TEACHER_RETROFIT_V1);
    }

    public static Retrofit getStudentRetrofit() {
        return getRetrofit(STUDENT_RETROFIT);
    }

    public static Retrofit getTeacherV3Retrofit() {
        return getRetrofit(TEACHER_RETROFIT_V3);
    }


    public static Retrofit getDubbingRetrofit() {
        return getRetrofit(DUBBING_RETROFIT);
    }

    public static Retrofit getS3Retrofit() {
        return getRetrofit(S3_RETROFIT);
    }

    public static Retrofit getAzjHttpRetroFit() {
        return getRetrofit(AZJ_RETROFIT);
    }

    public static Retrofit getUploadServerRetroFit() {
        return getRetrofit(UPLOAD_SERVER_RETROFIT);
    }

    public static Retrofit getLoadResourceRetroFit() {
        return getRetrofit(LOAD_RESOURCE_RETROFIT);
    }

    /**
     * Checks the cache first, so only the first call for a name builds; later calls return the
     * same instance until resetRetrofitManager replaces the map.
     */
    private static Retrofit getRetrofit(String retrofitName) {
        Retrofit retrofit = retrofitInstances.get(retrofitName);
        if (retrofit == null) {
            retrofit = initRetrofit(retrofitName);
            retrofitInstances.put(retrofitName, retrofit);
        }
        return retrofit;
    }

    public static Retrofit initRetrofit(String retrofitName) {
        Retrofit.Builder retrofitBuilder;
        // The resource loader alone uses plain Gson conversion and a fixed base URL, and its
        // client gets an empty version string.
        if (StringUtils.equals(LOAD_RESOURCE_RETROFIT, retrofitName)) {
            retrofitBuilder = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("http://beta.resource.example").
                    callbackExecutor(Executors.newCachedThreadPool()).
                    client(getOkHttpClient(LOAD_RESOURCE_RETROFIT, "http://beta.resource.example", ""));
        } else {
            // Retrofit asks converter factories in the order they were added and uses the first
            // that returns a converter for a type, so the ASJson factory is asked before the Axt
            // one. Each build gets its own cached thread pool, so Call.enqueue callbacks run on
            // pool threads rather than the Android main thread.
            retrofitBuilder = new Retrofit.Builder().addConverterFactory(ASJsonConverterFactory.create()).
                    addConverterFactory(AxtJsonConverterFactory.create()).
                    callbackExecutor(Executors.newCachedThreadPool());
            String baseUrl;
            String API_VERSION;
            // A name matching no case leaves the builder without a base URL, and Retrofit's build
            // then throws an IllegalStateException.
            switch (retrofitName) {
                case AXT_RETROFIT:
                    baseUrl = AXT_HOST;
                    API_VERSION = "/v26";
                    retrofitBuilder.client(getOkHttpClient(AXT_RETROFIT, baseUrl, API_VERSION))
                            .baseUrl(baseUrl);
                    break;
                case AOFC_RETROFIT:
                    baseUrl = AOFC_SERVER;
                    API_VERSION = "/v1";
                    retrofitBuilder.client(getOkHttpClient(AOFC_RETROFIT, baseUrl, API_VERSION))
                            .baseUrl(baseUrl);
                    break;
                case TEACHER_RETROFIT:
                    baseUrl = TEACHER_SERVER;
                    API_VERSION = "/v2";
                    retrofitBuilder.client(getOkHttpClient(TEACHER_RETROFIT, baseUrl, API_VERSION))
                            .baseUrl(baseUrl);
                    break;
                case TEACHER_RETROFIT_V1:
                    baseUrl = TEACHER_SERVER_V1;
                    // The client is cached under TEACHER_RETROFIT with the v2 server and version.
                    // Whichever of the v2 or v1 Retrofit is built first creates it, and it does so
                    // with the same arguments either way.
                    API_VERSION = "/v2";
                    // shares the v2 teacher client
                    retrofitBuilder.client(getOkHttpClient(TEACHER_RETROFIT, TEACHER_SERVER, API_VERSION))
                            .baseUrl(baseUrl);
                    break;
                case TEACHER_RETROFIT_V3:
                    baseUrl = TEACHER_SERVER_V3;
                    API_VERSION = "/v3";
                    retrofitBuilder.client(getOkHttpClient(TEACHER_RETROFIT_V3, baseUrl, API_VERSION))
                            .baseUrl(baseUrl);
                    break;
                case STUDENT_RETROFIT:
                    baseUrl = STUDENT_SERVER;
                    API_VERSION = "/v2";
                    retrofitBuilder.client(getOkHttpClient(STUDENT_RETROFIT, baseUrl, API_VERSION))
                            .baseUrl(baseUrl);
                    break;
                case DUBBING_RETROFIT:
                    baseUrl = DUBBING_SERVER;
                    API_VERSION = "/v2";
                    retrofitBuilder.client(getOkHttpClient(DUBBING_RETROFIT, baseUrl, API_VERSION))
                            .baseUrl(baseUrl);
                    break;
                case AZJ_RETROFIT:
                    // Unlike the other hosts, this URL is computed at build time, so after
                    // resetRetrofitManager a changed current AZJ URL takes effect.
                    baseUrl = StringUtils.join(Service.Url.getAzjUrlCurrent(), Service.API.PATH_API,
                            Service.API.AZJ_API_VERSION, "/");
                    API_VERSION = Service.API.AZJ_API_VERSION;
                    retrofitBuilder.client(getOkHttpClient(AZJ_RETROFIT, baseUrl, API_VERSION))
                            .baseUrl(baseUrl);
                    break;
                case S3_RETROFIT:
                    // No client is set here or for the upload server, so Retrofit makes its own
                    // default OkHttpClient. These requests get none of the headers, interceptors,
                    // timeouts or proxy below, and cancelAllRequest does not reach them.
                    retrofitBuilder
                            .baseUrl(DUMMY_S3_SERVER);
                    break;
                case UPLOAD_SERVER_RETROFIT:
                    baseUrl = UPLOAD_SERVER;
                    retrofitBuilder.baseUrl(baseUrl);
                    Log.e("upload==",baseUrl);
                    break;
            }
        }
        // Added for every name so service interfaces may return RxJava 2 types such as Observable;
        // plain Call return types need no adapter.
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        return retrofitBuilder.build();
    }

    /**
     * Once a client exists for clientName, the baseUrl and version arguments are ignored, so the
     * first caller's values stay fixed in its interceptors.
     */
    private static OkHttpClient getOkHttpClient(final String clientName, final String baseUrl, final String version) {
        OkHttpClient okHttpClient = okHttpClientInstances.get(clientName);
        if (okHttpClient == null) {
            okHttpClient = initOkHttpClient(clientName, baseUrl, version);
            okHttpClientInstances.put(clientName, okHttpClient);
        }
        return okHttpClient;
    }

    /**
     * Builds the client for a service: adds cookie/auth headers, timeouts and interceptors.
     */
    public static OkHttpClient initOkHttpClient(final String clientName, final String baseUrl, final String version) {

        // Application interceptors run in the order added, so this one runs first and the two
        // added below see the headers it sets.
        OkHttpClient.Builder okHttpClientBuilder =
                new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder requestBuilder;
                        // Resource-loading requests pass through untouched.
                        if (StringUtils.equals(LOAD_RESOURCE_RETROFIT, clientName)) {
                            requestBuilder = chain.request().newBuilder();
                        } else {
                            // The cookie is read on each request for the client's base URL, so a
                            // cookie stored after the client was built is still sent. A null
                            // result becomes an empty string because OkHttp's addHeader rejects a
                            // null value.
                            String httpToken = CommonApplication.getCookieManager().getCookie(baseUrl);
                            if (httpToken == null) {
                                httpToken = "";
                            }

                            requestBuilder = chain.request().newBuilder().addHeader("User-Agent", AxtUtil.getHttpUserAgentInfo())
                                    .addHeader("Cookie", httpToken);

                            // Only the AXT, upload-server, AOFC and v2 teacher names get the
                            // language header; through the shared teacher client this also covers
                            // v1 teacher requests.
                            if(clientName == AXT_RETROFIT
                                    || clientName == UPLOAD_SERVER_RETROFIT
                                    ||clientName == AOFC_RETROFIT
                                    ||clientName == TEACHER_RETROFIT )
                                requestBuilder.addHeader("accept-language", AxtUtil.getCurrentLanguageSetting());

                            if (clientName == TEACHER_RETROFIT) {
                                requestBuilder.addHeader("alo7-ua-extra-name", StringUtils.join(AxtUtil.getAlo7UserAgentInfo(), "/", AxtUtil.getAppVersion()));
                            }

                            // a saved JWT replaces the cookie
                            String authorizationToken = JWTHandler.getSavedAccessToken();
                            // A null or empty token keeps the cookie; otherwise removeHeader drops
                            // every Cookie header, including one already on the caller's request.
                            if ( authorizationToken != null && authorizationToken.length() > 0 ) {
                                requestBuilder.addHeader("Authorization", "Bearer "+ authorizationToken);
                                requestBuilder.removeHeader("Cookie");
                            }

                        }

                        Request newRequest = requestBuilder.build();
                        return chain.proceed(newRequest);
                    }
                }
                ).readTimeout(15000L, TimeUnit.MILLISECONDS)
                        .connectTimeout(15000L, TimeUnit.MILLISECONDS);
        // The read and connect timeouts above are 15 seconds each, and the write timeout keeps
        // OkHttp's default. This interceptor runs after the header interceptor and before
        // Base4t2Teacher, which every client gets regardless of name.
        okHttpClientBuilder.addInterceptor(new NetworkActivityInterceptor(baseUrl,version));

        okHttpClientBuilder.addInterceptor(new Base4t2Teacher());
        // Applied after all interceptors are added; it changes only where connections go, not the
        // requests.
        okHttpClientBuilder = setProxy(okHttpClientBuilder);
        return okHttpClientBuilder.build();
    }

    public static void cancelAllRequest() {
        // Cancels queued and running calls on every cached client.
        for (String clientName : okHttpClientInstances.keySet()) {
            okHttpClientInstances.get(clientName).dispatcher().cancelAll();
        }
    }

    /**
     * Cancelling first stops calls on the clients about to be dropped. Retrofit or service objects
     * that callers still hold keep using the old clients.
     */
    public static void resetRetrofitManager() {
        cancelAllRequest();
        okHttpClientInstances = Maps.newHashMap();
        retrofitInstances = Maps.newHashMap();
    }


    private static OkHttpClient.Builder setProxy(OkHttpClient.Builder okHttpClientBuilder) {
        // Only in debug mode and only when PROXY_HOST is non-blank. With PROXY_PORT unset the port
        // is 8888, and a non-numeric port makes Integer.valueOf throw NumberFormatException while
        // the client is built.
        if (AxtApplication.isDebugMode()) {
            String proxyHost = AxtConfiguration.get("PROXY_HOST", "");
            String proxyPort = AxtConfiguration.get("PROXY_PORT", "8888");
            if (StringUtils.isNotBlank(proxyHost)) {
                okHttpClientBuilder.proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, Integer.valueOf(proxyPort))));
            }
        }
        return okHttpClientBuilder;
    }
}
