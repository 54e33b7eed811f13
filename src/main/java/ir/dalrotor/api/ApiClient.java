package ir.dalrotor.api;

import java.util.concurrent.TimeUnit;

import n.c0;

import r.a0.a.a;
import r.u_2;

public class ApiClient {
    public static DalrotorApi createDalrotorApi() {
        // The base URL has no path of its own, so endpoint paths start at the host root.
        return createRetrofit("https://api.exchange-one.example").b(DalrotorApi.class);
    }

    private static c0 createHttpClient() {
        c0.a builder = new c0.a();

        // Three 60-second limits on the client builder.
        builder.c(60L, TimeUnit.SECONDS);
        builder.H(60L, TimeUnit.SECONDS);
        builder.I(60L, TimeUnit.SECONDS);

        // Every request through this client passes AuthInterceptor.
        builder.a(new AuthInterceptor());

        return builder.b();
    }

    static u_2 createRetrofit(String baseUrl) {
        u_2.b builder = new u_2.b();
        builder.c(baseUrl);
        builder.g(createHttpClient());
        builder.a(r.z.a.h_2.d());
        builder.b(a.f());
        builder.a(r.z.a.h_2.d());
        return builder.e();
    }
}
