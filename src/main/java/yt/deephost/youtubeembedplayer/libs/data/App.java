package yt.deephost.youtubeembedplayer.libs.data;

/**
 * Holds the log tag in a static constant; all logging goes through the shared Companion instance.
 */
public final class App {
    public static final App$Companion Companion = new App$Companion(null);
    static final String TAG = "YtTAg";
}
