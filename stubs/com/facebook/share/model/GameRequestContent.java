// Stand-in for the Facebook SDK's game-request content, made by its Builder.
package com.facebook.share.model;

public class GameRequestContent {
    /**
     * These fields are public here, while the Facebook SDK class exposes them only through
     * getters.
     */
    public final String message;
    public final String title;

    GameRequestContent(String message, String title) {
        this.message = message;
        this.title = title;
    }

    public static class Builder {
        private String message;
        private String title;

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public GameRequestContent build() {
            return new GameRequestContent(message, title);
        }
    }
}
