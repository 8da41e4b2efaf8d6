/*
 * Sets up process-wide state in onCreate and builds the shared Retrofit client on demand.
 * getRetrofit reads the base URL on every call and rebuilds only when it differs from the last
 * one, so a changed app.baseUrl property takes effect at the next lookup. onCreate must run before
 * SpUtils or the resource fallback is used.
 */
package app.base;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valberex.manhua.R;

import java.util.concurrent.TimeUnit;

import base.app.common.config.AppConfig;
import base.tools.core.util.SpUtils;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application's base: it sets up the one preferences store (SpUtils) and serves the one
 * Retrofit client that every repository uses.
 * The server's address is a setting: the system property "app.baseUrl" when set, else the
 * string resource base_url.
 */
public abstract class BaseApplication extends Application {

    private static BaseApplication current;
    private static Retrofit retrofit;
    private static String retrofitUrl;

    @Override
    public void onCreate() {
        super.onCreate();
        current = this;
        SpUtils.sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
    }

    /** The running application (null before its onCreate). */
    public static BaseApplication getInstance() {
        return current;
    }

    public static String getBaseUrl() {
        String url = System.getProperty("app.baseUrl");
        if (TextUtils.isEmpty(url) && current != null) {
            url = current.getString(R.string.base_url);
        }
        // Ensures a trailing slash, which Retrofit's baseUrl requires: "x/api" becomes "x/api/",
        // and "x/api/" stays as it is.
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * synchronized, so two threads never build two clients at once or see retrofit and retrofitUrl
     * out of step.
     */
    public static synchronized Retrofit getRetrofit() {
        String url = getBaseUrl();
        if (retrofit == null || !url.equals(retrofitUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request.Builder request = chain.request().newBuilder();
                        // The token is read per request inside the interceptor, so a login or
                        // logout applies to the existing client without a rebuild. An empty token
                        // sends no header.
                        String token = AppConfig.getToken();
                        if (!TextUtils.isEmpty(token)) {
                            request.header("token", token);
                        }
                        return chain.proceed(request.build());
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            // Kept so the next call can tell whether the URL changed.
            retrofitUrl = url;
        }
        return retrofit;
    }

    public static Retrofit getRetrofitClient() {
        return getRetrofit();
    }
}
