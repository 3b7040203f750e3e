// Stand-in for the Facebook SDK's access token (sign-in is not rebuilt here): a() is the current
// token, d() its token string.
package com.facebook;

public class a_2 {
    private static a_2 current;
    private final String token;

    public a_2(String token) {
        this.token = token;
    }

    public static a_2 a() {
        return current;
    }

    public static void a(a_2 token) {
        current = token;
    }

    public String d() {
        return token;
    }
}
