/*
 * Robolectric tests of the player's behaviour, each on a fresh Screen that records the events
 * dispatched to it as a name plus an argument list. setUp builds the screen, an empty arrangement
 * as its content, and a player with video id abc. createPlayer then runs CreatePlayer and takes
 * the WebView and its StandInPage shadow from the arrangement. The tests call the recorded WebView
 * clients by hand, set the page's duration and play state, and advance the main looper so delayed
 * work and posted answers run before the asserts.
 */
package yt.deephost.youtubeembedplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.Form;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import yt.deephost.youtubeembedplayer.page.StandInPage;

@RunWith(RobolectricTestRunner.class)
public class YoutubeEmbedPlayerTest {
    /**
     * Matches what the player builds for id abc when no start time is set, as the redirect test
     * checks.
     */
    private static final String URL = "https://www.youtube.com/embed/abc?start=0";

    /** A screen that records the events it receives. */
    public static class Screen extends Form {
        final List<String> events = new ArrayList<>();

        @Override
        public boolean dispatchEvent(AndroidNonvisibleComponent component, String eventName, Object... args) {
            // Records, for example, OnPlaying[00:01, 01:15], or just the name when there are no
            // arguments.
            events.add(eventName + (args.length > 0 ? Arrays.toString(args) : ""));
            return true;
        }
    }

    private Screen screen;
    private LinearLayout arrangement;
    private YoutubeEmbedPlayer player;
    private WebView webView;
    private StandInPage page;

    @Before
    public void setUp() {
        screen = Robolectric.buildActivity(Screen.class).setup().get();
        arrangement = new LinearLayout(screen);
        screen.setContentView(arrangement);
        player = new YoutubeEmbedPlayer(screen);
        player.VideoId("abc");
    }

    private void createPlayer() {
        player.CreatePlayer(new AndroidViewComponent() {
            public View getView() {
                return arrangement;
            }
        });
        webView = arrangement.findViewWithTag("webView");
        // page stays null when CreatePlayer returned early and added no WebView.
        page = webView == null ? null : Shadow.extract(webView);
    }

    private void finishPage() {
        page.getWebViewClient().onPageFinished(webView, URL);
    }

    private boolean loaded(String part) {
        // A substring match over every URL and script the page recorded, so a class name inside a
        // script is enough.
        return page.loaded.stream().anyMatch(script -> script.contains(part));
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void licenceDialogStaysUntilExitFinishesTheActivity() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Extension Licence", shadowOf(dialog).getTitle());
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        // The dialog comes from the player built in setUp; idle(0) runs what the click posted to
        // the main looper before the finishing check.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void createPlayerLoadsTheEmbedUrlInTheArrangement() {
        player.VideoId("");
        createPlayer();
        assertNull(webView);
        // Nothing is added for an empty id; the one log under this tag is the only trace.
        assertEquals(1, ShadowLog.getLogsForTag("YtTAg").size());

        // A stray child checks that CreatePlayer clears the arrangement and leaves only the frame
        // tagged layout.
        arrangement.addView(new View(screen));
        player.VideoId("abc");
        player.StartTime(30);
        createPlayer();
        assertEquals(1, arrangement.getChildCount());
        assertEquals("layout", arrangement.getChildAt(0).getTag());
        assertEquals("https://www.youtube.com/embed/abc?start=30", page.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void loadingHidesThePageAndShowsTheSpinnerUntilLoaded() {
        createPlayer();
        View spinner = arrangement.findViewWithTag("progressBar");
        page.getWebViewClient().onPageStarted(webView, URL, null);
        assertEquals(View.INVISIBLE, webView.getVisibility());
        assertEquals(View.VISIBLE, spinner.getVisibility());
        finishPage();
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals(Arrays.asList("OnLoading", "OnLoaded"), screen.events);
    }

    @Test
    public void controlsAreHiddenEvery100msAndLongPressIsConsumed() {
        createPlayer();
        page.getWebChromeClient().onProgressChanged(webView, 100);
        // While ShowControls is untouched, full progress hides the top buttons by script but not
        // the bottom bar, and the hiding script runs again after 100 ms.
        assertTrue(loaded("ytp-chrome-top-buttons"));
        assertFalse(loaded("ytp-chrome-bottom"));
        page.loaded.clear();
        idle(100);
        assertTrue(loaded("ytp-chrome-top-buttons"));

        // Changed after CreatePlayer, yet the next progress callback follows it because the Config
        // is shared.
        player.ShowControls(false);
        page.getWebChromeClient().onProgressChanged(webView, 100);
        assertTrue(loaded("ytp-chrome-bottom"));

        page.loaded.clear();
        // true means the long press is consumed; the single script it runs targets the context
        // menu popup.
        assertTrue(page.getOnLongClickListener().onLongClick(webView));
        assertEquals(1, page.loaded.size());
        assertTrue(loaded("ytp-popup ytp-contextmenu"));
    }

    @Test
    public void autoPlayClicksThePlayButtonOnlyWhenOn() {
        player.AutoPlay(false);
        createPlayer();
        finishPage();
        assertFalse(loaded("ytp-large-play-button"));
        player.AutoPlay(true);
        // Each finishPage repeats the load-finished callback, so the AutoPlay change in between is
        // picked up.
        finishPage();
        assertTrue(loaded("ytp-large-play-button"));
    }

    @Test
    public void playAndPauseAreRaisedOncePerChange() {
        createPlayer();
        finishPage();
        page.play();
        idle(3000);
        page.pause();
        idle(3000);
        // startsWith is case-sensitive, so this keeps onPlayVideo and onPauseVideo and drops
        // OnLoaded and OnPlaying; 3 s playing and 3 s paused must give exactly one of each.
        screen.events.removeIf(event -> !event.startsWith("on"));
        assertEquals(Arrays.asList("onPlayVideo", "onPauseVideo"), screen.events);
    }

    @Test
    public void playingTimeFollowsTheDurationPollAndWatchTime() {
        createPlayer();
        finishPage();
        idle(1500);
        page.duration = 75.0;
        page.play();
        idle(2000);
        // Within 2 s of play some report truncates the position to 1 s, and a 75 s duration
        // formats as 01:15.
        assertTrue(screen.events.contains("OnPlaying[00:01, 01:15]"));
        player.WatchTime(false);
        screen.events.clear();
        idle(2000);
        // With WatchTime off and no change of play state, nothing at all is dispatched for 2 s.
        assertEquals(Collections.emptyList(), screen.events);
    }

    @Test
    @Config(qualifiers = "land")
    public void fullScreenMovesTheVideoIntoTheDecorViewAndBack() {
        createPlayer();
        WebChromeClient chrome = page.getWebChromeClient();
        View decorView = screen.getWindow().getDecorView();
        assertNull(chrome.getDefaultVideoPoster());
        View video = new View(screen);
        boolean[] hidden = {false};
        // Entering full screen moves the video into the decor view and raises OnFullScreen; a
        // default poster is offered only while in full screen.
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        assertSame(decorView, video.getParent());
        assertEquals(0, screen.getRequestedOrientation());
        assertEquals(3846, decorView.getSystemUiVisibility());
        assertNotNull(chrome.getDefaultVideoPoster());

        // A second show while already in full screen ends it: the first video is removed, its
        // callback runs, and orientation and UI flags are reset.
        chrome.onShowCustomView(new View(screen), () -> { });
        assertNull(video.getParent());
        assertTrue(hidden[0]);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, screen.getRequestedOrientation());
        assertEquals(0, decorView.getSystemUiVisibility());
        assertNull(chrome.getDefaultVideoPoster());
        assertEquals(Arrays.asList("OnFullScreen", "OnExitFullScreen"), screen.events);
    }

    @Test
    public void otherPagesGoBackToTheEmbedUrlAndOfflineEmptiesThePage() {
        createPlayer();
        webView.loadUrl("https://www.youtube.com/watch?v=abc");
        page.getWebChromeClient().onProgressChanged(webView, 50);
        assertEquals(URL, page.getLastLoadedUrl());

        // With no active network, a new player loads an empty URL on progress instead.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        createPlayer();
        page.getWebChromeClient().onProgressChanged(webView, 50);
        assertEquals("", page.getLastLoadedUrl());
    }

    @Test
    public void pageScriptCallsRaiseTheirEvents() {
        createPlayer();
        // The player itself is the object registered as Android; the test runs on the UI thread,
        // so runOnUiThread dispatches at once and no idle is needed.
        YoutubeEmbedPlayer android = (YoutubeEmbedPlayer) page.getJavascriptInterface("Android");
        android.onVideoPlay();
        android.onVideoPause();
        android.onPlayingStatus(75.6, 3725.0, 2.0);
        // 75.6 s truncates to 01:15, and 3725 s is 1 h 2 min 5 s, hence 1:02:05.
        assertEquals(Arrays.asList("onPlayVideo", "onPauseVideo", "OnPlaying[01:15, 1:02:05]"), screen.events);
    }
}
