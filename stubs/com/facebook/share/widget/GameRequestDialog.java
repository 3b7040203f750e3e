// Stand-in for the Facebook SDK's game-request dialog (not rebuilt here). show(content) starts
// the request screen for result; RESULT_OK with the recipients' ids in "to" is a success,
// anything else a cancel, handed through the callback manager to the registered callback.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.GameRequestContent;

import java.util.List;

public class GameRequestDialog {
    static final int REQUEST_CODE = 9002;
    private final Activity activity;

    public GameRequestDialog(Activity activity) {
        this.activity = activity;
    }

    public boolean canShow(GameRequestContent content) {
        return activity != null;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Result> callback) {
        callbackManager.registerCallback(REQUEST_CODE, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(new Result(data.getStringArrayListExtra("to")));
            } else {
                callback.onCancel();
            }
        });
    }

    public void show(GameRequestContent content) {
        Intent intent = new Intent("com.facebook.GAME_REQUEST")
                .putExtra("message", content.message)
                .putExtra("title", content.title);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static class Result {
        private final List<String> recipients;

        Result(List<String> recipients) {
            this.recipients = recipients;
        }

        public List<String> getRequestRecipients() {
            return recipients;
        }
    }
}
