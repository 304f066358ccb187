/*
 * Events the player raises: loading, loaded, fullscreen entry and exit, play, pause and position.
 */
package yt.deephost.youtubeembedplayer.libs;

public interface PlayerListener {
    void OnExitFullScreen();

    void OnFullScreen();

    void OnLoaded();

    void OnLoading();

    void OnPlaying(String currentTime, String duration);

    void onPauseVideo();

    void onPlayVideo();
}
