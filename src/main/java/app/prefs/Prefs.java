/*
 * Wraps one private SharedPreferences file reached through the application instance. String and
 * boolean writes go through apply(). The user, profile and UPI details are stored as Gson JSON
 * under fixed keys and read back the same way. A missing string key reads as "", so getUser and
 * getSavedProfile fall back to a new empty object whenever parsing yields null.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.model.Profile;
import app.model.User;

import com.galvavio.finlock.MyApplication;
import com.google.gson.Gson;

/**
 * The app's stored settings (one SharedPreferences file): FCM_TOKEN, LOGIN_TOKEN ("Bearer " +
 * token), M_PIN, PERMISSION, BASE_URL, and the saved user, profile and UPI details as JSON.
 */
public class Prefs {

    public static final String FILE = "finlock_prefs";

    private static final Prefs INSTANCE = new Prefs();

    public static Prefs getInstance() {
        return INSTANCE;
    }

    public static SharedPreferences store() {
        return MyApplication.instance.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return store().getString(key, "");
    }

    /**
     * The value comes first and the key second, the reverse of SharedPreferences.putString, so
     * swapping them stores under the wrong key.
     */
    public static void put(String value, String key) {
        store().edit().putString(key, value).apply();
    }

    public static void put(boolean value, String key) {
        store().edit().putBoolean(key, value).apply();
    }

    public static void saveUser(User user) {
        put(new Gson().toJson(user), "USER");
    }

    public static User getUser() {
        // When nothing was saved, Gson gives null and an empty User is returned instead, so
        // callers need no null check.
        User user = new Gson().fromJson(getString("USER"), User.class);
        return user != null ? user : new User();
    }

    public static void saveProfile(Profile profile) {
        put(new Gson().toJson(profile), "PROFILE");
    }

    public static Profile getSavedProfile() {
        Profile profile = new Gson().fromJson(getString("PROFILE"), Profile.class);
        return profile != null ? profile : new Profile();
    }

    public static void saveUpiDetails(Object details) {
        put(new Gson().toJson(details), "UPI_DETAILS");
    }

    // the saved profile's photo, "" when none (the toolbar's profile icon)
    public String getPhotoUrl() {
        // This is the only instance method; it reads the saved profile, so an empty Profile backs
        // it when none exists.
        return getSavedProfile().getPhotoUrl();
    }
}
