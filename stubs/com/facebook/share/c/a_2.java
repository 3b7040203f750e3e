// Stand-in for the Facebook SDK's game-request dialog (not rebuilt here). b(content) starts the
// request screen for result; RESULT_OK with the recipients' ids in "to" is a success, anything
// else a cancel, handed through the callback manager to the registered callback.
package com.facebook.share.c;

import android.app.Activity;
import android.content.Intent;

import com.facebook.e;
import com.facebook.g;

import java.util.List;

public class a_2 {
    static final int REQUEST_CODE = 9002;
    private final Activity activity;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    public boolean a(com.facebook.share.b.a_2 content) {
        return activity != null;
    }

    public void a(e callbackManager, final g<a_3> callback) {
        callbackManager.a(REQUEST_CODE, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                callback.a(new a_3(data.getStringArrayListExtra("to")));
            } else {
                callback.a();
            }
        });
    }

    public void b(com.facebook.share.b.a_2 content) {
        Intent intent = new Intent("com.facebook.GAME_REQUEST")
                .putExtra("message", content.message)
                .putExtra("title", content.title);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static class a_3 {
        private final List<String> recipients;

        a_3(List<String> recipients) {
            this.recipients = recipients;
        }

        public List<String> a() {
            return recipients;
        }
    }
}
