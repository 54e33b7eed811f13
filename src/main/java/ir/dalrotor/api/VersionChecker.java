package ir.dalrotor.api;

import g.i.e.o_2;

import ir.dalrotor.App;

public class VersionChecker {
    public static void fetchVersion(r.f_2<o_2> callback) {
        // A full URL is used, so this request leaves the API host.
        App.getInstance().getApi().fetchAbsoluteUrl("https://exchange.example/api/version.json").W(callback);
    }
}
