/*
 * Holds a single shared Companion that supplies a fixed log tag and writes info-level messages to
 * the Android log under that tag, after checking the message through Preconditions.
 */
package yt.deephost.youtubeembedplayer.libs.data;

import android.util.Log;

import yt.deephost.youtubeembedplayer.libs.EmptyPlaceholder;
import yt.deephost.youtubeembedplayer.libs.Preconditions;

public final class App {
    public static final Companion Companion = new Companion(null);
    static final String TAG = "YtTAg";

    public static final class Companion {
        private Companion() {
        }

        /**
         * Takes an unused placeholder; App builds its single Companion through it.
         */
        public Companion(EmptyPlaceholder placeholder) {
            this();
        }

        public final String getTag() {
            return App.TAG;
        }

        /**
         * Checks the message first, so a null is caught here rather than inside Log.i.
         */
        public final void i(String message) {
            Preconditions.checkNotNull(message, "message");
            Log.i(getTag(), message);
        }
    }
}
