/*
 * Holds mutable settings for the embedded player, seeded from an App Inventor container and then
 * adjusted through setters. The constructor takes the container's Activity for both activity and
 * context, turns on autoplay, controls and watch time, and leaves the URL and video ID empty.
 * Setters store values as given, and only the two string setters check for null.
 */
package yt.deephost.youtubeembedplayer.libs.data;

import android.app.Activity;

import com.google.appinventor.components.runtime.ComponentContainer;

import yt.deephost.youtubeembedplayer.libs.Preconditions;

public final class Config {
    private Activity activity;
    private boolean autoPlay;
    /**
     * Starts as the same Activity as activity, but the two can diverge because each has its own
     * setter.
     */
    private Activity context;
    private boolean controlView;
    /**
     * No constructor sets this, so it stays false until setInternet is called.
     */
    private boolean internet;
    /**
     * Defaults to 0 and is stored without any range check, so negative values pass through.
     */
    private int startTime;
    private String url;
    private String videoId;
    private boolean watchTime;

    public Config(ComponentContainer componentContainer) {
        Preconditions.checkNotNull(componentContainer, "container");
        this.activity = componentContainer.$context();
        this.context = componentContainer.$context();
        this.autoPlay = true;
        this.controlView = true;
        this.url = "";
        this.videoId = "";
        this.watchTime = true;
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final boolean getAutoPlay() {
        return this.autoPlay;
    }

    public final Activity getContext() {
        return this.context;
    }

    public final boolean getControlView() {
        return this.controlView;
    }

    public final int getStartTime() {
        return this.startTime;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getVideoId() {
        return this.videoId;
    }

    public final boolean getWatchTime() {
        return this.watchTime;
    }

    public final boolean isInternet() {
        return this.internet;
    }

    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    public final void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public final void setContext(Activity activity) {
        this.context = activity;
    }

    public final void setControlView(boolean controlView) {
        this.controlView = controlView;
    }

    public final void setInternet(boolean internet) {
        this.internet = internet;
    }

    public final void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    /**
     * Rejects null through Preconditions, which leaves the empty string set by the constructor as
     * the way to mean no URL.
     */
    public final void setUrl(String url) {
        Preconditions.checkNotNull(url, "<set-?>");
        this.url = url;
    }

    public final void setVideoId(String videoId) {
        Preconditions.checkNotNull(videoId, "<set-?>");
        this.videoId = videoId;
    }

    public final void setWatchTime(boolean watchTime) {
        this.watchTime = watchTime;
    }
}
