/*
 * Constructing it installs a FullScreenChromeClient on the WebView; the instance itself keeps no
 * state.
 */
package yt.deephost.youtubeembedplayer.libs;

import android.webkit.WebView;

import yt.deephost.youtubeembedplayer.libs.data.Config;

public final class WebChromeClientInstaller {
    public WebChromeClientInstaller(Config config, WebView webView, PlayerListener playerListener) {
        webView.setWebChromeClient(new FullScreenChromeClient(config, playerListener));
    }
}
