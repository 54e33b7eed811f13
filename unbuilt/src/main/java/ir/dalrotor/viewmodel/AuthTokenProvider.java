package ir.dalrotor.viewmodel;

import h.b.c;

import j.a.a;

public final class AuthTokenProvider implements a {

    /**
     * Reads the stored token on every call; nothing is cached here.
     */
    public static String getToken() {
        String token = TokenStorage.getToken();
        c.d(token);
        return token;
    }
}
