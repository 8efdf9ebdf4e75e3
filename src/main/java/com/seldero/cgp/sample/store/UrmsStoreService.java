package com.seldero.cgp.sample.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's store of URMS entries, kept in one SharedPreferences file of the app.
 */
public class UrmsStoreService {

    private static final String PREFERENCES_NAME = "urms_store";

    private final SharedPreferences preferences;

    private UrmsStoreService(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static UrmsStoreService getActive(Context context) {
        return new UrmsStoreService(context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE));
    }

    public void removeAll() {
        preferences.edit().clear().apply();
    }
}
