package ir.dalrotor.api;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {
    /**
     * The server address setting: when set (here or by the system property dalrotor.server),
     * every request of this client goes to that server, absolute URLs to other hosts included.
     */
    private static volatile String serverAddress = System.getProperty("dalrotor.server");

    public static void setServerAddress(String address) {
        serverAddress = address;
    }

    /** The address the app's requests go to, without a trailing slash (for URLs loaded outside Retrofit, e.g. captcha images). */
    public static String getBaseUrl() {
        String address = serverAddress == null ? "https://api.exchange-one.example" : serverAddress;
        return address.endsWith("/") ? address.substring(0, address.length() - 1) : address;
    }

    public static DalrotorApi createDalrotorApi() {
        // The base URL has no path of its own, so endpoint paths start at the host root.
        return createRetrofit("https://api.exchange-one.example").create(DalrotorApi.class);
    }

    private static OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Three 60-second limits on the client builder.
        builder.connectTimeout(60L, TimeUnit.SECONDS);
        builder.readTimeout(60L, TimeUnit.SECONDS);
        builder.writeTimeout(60L, TimeUnit.SECONDS);

        builder.addInterceptor(chain -> {
            HttpUrl server = serverAddress == null ? null : HttpUrl.parse(serverAddress);
            Request request = chain.request();
            if (server == null) return chain.proceed(request);
            HttpUrl url = request.url().newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        });
        // Every request through this client passes AuthInterceptor.
        builder.addInterceptor(new AuthInterceptor());

        return builder.build();
    }

    static Retrofit createRetrofit(String baseUrl) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.client(createHttpClient());
        // enqueue callbacks run on the main thread, as Retrofit does by itself on a device (and
        // not under a plain JVM, where Robolectric runs).
        builder.callbackExecutor(command -> new android.os.Handler(android.os.Looper.getMainLooper()).post(command));
        builder.addConverterFactory(ScalarsConverterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addConverterFactory(ScalarsConverterFactory.create());
        return builder.build();
    }
}
