// Stand-in for the Facebook SDK's game-request content, made by its builder b_2.
package com.facebook.share.b;

public class a_2 {
    public final String message;
    public final String title;

    a_2(String message, String title) {
        this.message = message;
        this.title = title;
    }

    public static class b_2 {
        private String message;
        private String title;

        public b_2 a(String message) {
            this.message = message;
            return this;
        }

        public b_2 b(String title) {
            this.title = title;
            return this;
        }

        public a_2 a() {
            return new a_2(message, title);
        }
    }
}
