/*
 * Runs the player end to end in one Robolectric test and prints what happens instead of asserting
 * it. Screen1 builds an arrangement, sets up a player and creates it there, and prints every event
 * the player dispatches to the screen. The test takes the WebView and the spinner from the
 * arrangement by tag. It then calls the recorded WebViewClient and WebChromeClient by hand in the
 * order a page load would, plays and pauses the page, and advances the main looper between steps
 * so delayed work and posted script answers run.
 */
package yt.deephost.youtubeembedplayer.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.Form;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;

import yt.deephost.youtubeembedplayer.YoutubeEmbedPlayer;
import yt.deephost.youtubeembedplayer.page.StandInPage;

/**
 * The example app, run under Robolectric with the stand-in page: mvn -q test -Dtest=ExampleApp
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleApp {
    /** An App Inventor screen with an arrangement and the player in it; it prints every event. */
    public static class Screen1 extends Form {
        /**
         * Kept as a field so the test can look up the WebView and spinner that CreatePlayer puts
         * into it.
         */
        LinearLayout arrangement;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            arrangement = new LinearLayout(this);
            setContentView(arrangement);
            // Properties are set before CreatePlayer because it builds the embed URL from them,
            // here with ?start=5.
            YoutubeEmbedPlayer player = new YoutubeEmbedPlayer(this);
            player.VideoId("M7lc1UVf-VE");
            player.StartTime(5);
            player.AutoPlay(true);
            player.ShowControls(false);
            player.WatchTime(true);
            player.CreatePlayer(new AndroidViewComponent() {
                public View getView() {
                    return arrangement;
                }
            });
        }

        @Override
        public boolean dispatchEvent(AndroidNonvisibleComponent component, String eventName, Object... args) {
            System.out.println("event " + eventName + (args.length > 0 ? " " + Arrays.toString(args) : ""));
            // Returning true reports the event as handled, where the base Form returns false.
            return true;
        }
    }

    @Test
    public void run() {
        Screen1 screen = Robolectric.buildActivity(Screen1.class).setup().get();
        System.out.println("dialog: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        WebView webView = screen.arrangement.findViewWithTag("webView");
        View spinner = screen.arrangement.findViewWithTag("progressBar");
        StandInPage page = Shadow.extract(webView);
        WebViewClient client = page.getWebViewClient();
        WebChromeClient chrome = page.getWebChromeClient();
        String url = page.getLastLoadedUrl();
        System.out.println("loaded " + url);
        // The clients are called by hand because nothing loads the page here; starting hides the
        // page and shows the spinner, as the player tests assert.
        client.onPageStarted(webView, url, null);
        System.out.println("page shown " + webView.isShown() + ", spinner shown " + spinner.isShown());
        chrome.onProgressChanged(webView, 100);
        client.onPageFinished(webView, url);
        System.out.println("page shown " + webView.isShown() + ", spinner shown " + spinner.isShown());
        // This is the duration the page answers with; 3725 s formats as 1:02:05 in the printed
        // OnPlaying events.
        page.duration = 3725.0;
        page.play();
        // Advancing the looper lets queued and delayed work on the main thread run, including the
        // script answers the page posts back, so play events print here.
        idle(4);
        chrome.onShowCustomView(new View(screen), () -> System.out.println("custom view hidden"));
        System.out.println("orientation " + screen.getRequestedOrientation() + ", ui flags " + screen.getWindow().getDecorView().getSystemUiVisibility());
        idle(1);
        chrome.onHideCustomView();
        System.out.println("orientation " + screen.getRequestedOrientation() + ", ui flags " + screen.getWindow().getDecorView().getSystemUiVisibility());
        page.pause();
        idle(2);
        // The listener consumes the long press, and the last recorded script is the one it ran.
        System.out.println("long press consumed " + page.getOnLongClickListener().onLongClick(webView) + ", ran " + page.loaded.get(page.loaded.size() - 1));
    }

    /**
     * Idling the main looper also moves SystemClock forward, which is what makes the page's
     * playing position grow.
     */
    private static void idle(int seconds) {
        System.out.println("... " + seconds + " s");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
