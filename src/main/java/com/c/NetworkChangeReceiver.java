package com.c;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.games.helper.GameHelper;

/**
 * Registered by GameHelper.registerNetworkChange for connectivity changes; each one is passed on
 * to the native side through detectNetwork.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent is not read; every broadcast, whatever its extras, leads to one detectNetwork
        // call.
        GameHelper.getInstance().detectNetwork();
    }
}
