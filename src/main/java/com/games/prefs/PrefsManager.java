/*
 * Lazily created singleton over the app's default SharedPreferences that writes int values through
 * chained calls.
 */
package com.games.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsManager {
    private static PrefsManager instance;
    private SharedPreferences preferences;

    private PrefsManager(Context context){
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The context is used only on the first call. Later calls ignore it and return the same
     * instance.
     */
    public static PrefsManager getInstance(Context context){
        if(instance == null){
            instance = new PrefsManager(context);
        }
        return instance;
    }

    public PrefsManager putInt2(String key, int value){
        // commit writes synchronously before it returns, and each put is its own commit. Returning
        // the instance allows chaining.
        preferences.edit().putInt(key, value).commit();
        return instance;
    }
}
