/*
 * Wraps a private SharedPreferences file named at construction, reading typed values with
 * caller-supplied defaults and writing them back. Each put or remove opens its own editor and
 * calls apply, so writes are queued asynchronously and chained calls are committed one by one
 * rather than as one batch.
 */
package yt.deephost.youtubeembedplayer.libs.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class TinyDB {
    private SharedPreferences preferences;

    public TinyDB(Context context, String tinyDBFileName) {
        this.preferences = context.getSharedPreferences(tinyDBFileName, Context.MODE_PRIVATE);
    }

    // boolean Retrieve
    public boolean getBoolean(String tag, boolean dval) {
        return preferences.getBoolean(tag, dval);
    }

    public int getInt(String tag, int dval) {
        return preferences.getInt(tag, dval);
    }

    /**
     * Returns the stored string set, or dval when the key is missing; Android's rules say the
     * returned set should not be modified.
     */
    public Set getList(String tag, Set dval) {
        return preferences.getStringSet(tag, dval);
    }

    public String getString(String tag, String dval) {
        return preferences.getString(tag, dval);
    }

    // boolean Save
    public TinyDB putBoolean(String tag, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(tag, value);
        editor.apply();

        // Returning this lets calls chain, e.g. db.putBoolean(a, true).putInt(b, 3).
        return this;
    }

    // int Save
    public TinyDB putInt(String tag, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(tag, value);
        editor.apply();

        return this;
    }

    public TinyDB putList(String tag, Set strings) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putStringSet(tag, strings);
        editor.apply();

        return this;
    }

    // String
    public TinyDB putString(String tag, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(tag, value);
        editor.apply();

        return this;
    }

    /**
     * Clears every key in this preferences file, not just one tag.
     */
    public TinyDB removeMainTag() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();

        return this;
    }

    public TinyDB removeTag(String tag) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(tag);
        editor.apply();

        return this;
    }
}
