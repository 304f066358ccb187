/*
 * Handles HTML5 fullscreen for the player WebView and watches page progress. onShowCustomView
 * saves the decor view's system UI flags, forces landscape, lays the video view over the whole
 * window and hides the system bars. onHideCustomView undoes those steps and tells the WebView the
 * custom view is gone. Both share customView and customViewCallback, so a show while a view is
 * already shown acts as a hide. Progress updates blank the page when offline, rerun control hiding
 * at 100 percent and send any non-embed http page back to the configured URL.
 */
package yt.deephost.youtubeembedplayer.libs;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import yt.deephost.youtubeembedplayer.libs.data.Config;

final class FullScreenChromeClient extends WebChromeClient {
    private Config config;
    private View customView;
    private CustomViewCallback customViewCallback;
    private PlayerListener listener;
    private int originalOrientation;
    /**
     * System UI flags from before fullscreen, restored by onHideCustomView.
     */
    private int savedUiVisibility;

    FullScreenChromeClient(Config config, PlayerListener listener) {
        this.config = config;
        this.listener = listener;
        // The orientation the activity requests at creation time is the one restored on exit.
        this.originalOrientation = this.config.getActivity().getRequestedOrientation();
    }

    public final Bitmap getDefaultVideoPoster() {
        // Without a fullscreen view no poster bitmap is supplied, so the WebView default applies.
        if (this.customView == null) {
            return null;
        }
        return BitmapFactory.decodeResource(this.config.getContext().getResources(), 2130837573);
    }

    public final void onHideCustomView() {
        ((FrameLayout) this.config.getContext().getWindow().getDecorView()).removeView(this.customView);
        this.customView = null;
        this.config.getContext().getWindow().getDecorView().setSystemUiVisibility(this.savedUiVisibility);
        this.config.getContext().setRequestedOrientation(this.originalOrientation);
        // The callback must be told the view was hidden so the WebView leaves its fullscreen
        // state.
        this.customViewCallback.onCustomViewHidden();
        this.customViewCallback = null;
        this.listener.OnExitFullScreen();
    }

    public final void onProgressChanged(WebView webView, int newProgress) {
        if (!this.config.isInternet()) {
            webView.loadUrl("");
        }
        if (newProgress == 100) {
            new ControlHider(webView, this.config.getControlView());
        }
        try {
            if (webView.getUrl() != null) {
                String url = webView.getUrl();
                // Any http URL lacking /embed/ counts as navigation away from the player and is
                // undone by reloading the configured URL.
                if (url.startsWith("http") && !url.contains("/embed/")) {
                    webView.loadUrl(this.config.getUrl());
                }
            }
        } catch (Exception unused) {
        }
    }

    public final void onShowCustomView(View view, CustomViewCallback customViewCallback) {
        // A second show request while in fullscreen exits fullscreen instead of stacking views.
        if (this.customView != null) {
            onHideCustomView();
            return;
        }
        this.customView = view;
        this.savedUiVisibility = this.config.getContext().getWindow().getDecorView().getSystemUiVisibility();
        this.config.getContext().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        this.customViewCallback = customViewCallback;
        ((FrameLayout) this.config.getContext().getWindow().getDecorView()).addView(this.customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.config.getContext().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        this.listener.OnFullScreen();
    }
}
