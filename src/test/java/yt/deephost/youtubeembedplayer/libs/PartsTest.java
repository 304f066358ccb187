/*
 * Tests helpers in isolation: TinyDB stores shared by name, design_size's dp-to-pixel conversion,
 * the null checks in Config, and PlaybackTracker.formatTime.
 */
package yt.deephost.youtubeembedplayer.libs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import com.google.appinventor.components.runtime.Form;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import yt.deephost.youtubeembedplayer.libs.data.Config;
import yt.deephost.youtubeembedplayer.libs.data.TinyDB;
import yt.deephost.youtubeembedplayer.libs.layout.design_size;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    @Test
    public void tinyDbInstancesOfOneNameShareStoreAndRemoval() {
        Context context = RuntimeEnvironment.getApplication();
        // Two instances with one name read and write the same store, so a write through one shows
        // in the other.
        TinyDB writer = new TinyDB(context, "settings");
        TinyDB reader = new TinyDB(context, "settings");
        writer.putString("name", "value").putInt("count", 3);
        assertEquals("value", reader.getString("name", null));
        writer.removeTag("name");
        assertNull(reader.getString("name", null));
        assertEquals(3, reader.getInt("count", 0));
        // removeMainTag empties the whole store, so count falls back to the given default of 0.
        writer.removeMainTag();
        assertEquals(0, reader.getInt("count", 0));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "420dpi")
    public void designSizeTruncatesDpTimesDensity() {
        // At 420 dpi the density is 2.625, so 10 dp is 26.25, which truncates to 26.
        assertEquals(26, new design_size(RuntimeEnvironment.getApplication()).getPixels(10));
    }

    @Test
    public void checkNotNullNamesTheMethodAndParameterThatGotNull() {
        String method = "Parameter specified as non-null is null: method " + Config.class.getName();
        NullPointerException e = assertThrows(NullPointerException.class, () -> new Config(null));
        assertEquals(method + ".<init>, parameter container", e.getMessage());
        // The top stack frame is Config itself, so the throw is reported from Config.
        assertEquals(Config.class.getName(), e.getStackTrace()[0].getClassName());
        Config config = new Config(Robolectric.buildActivity(Form.class).get());
        e = assertThrows(NullPointerException.class, () -> config.setUrl(null));
        // A setter's parameter is named <set-?> in the message.
        assertEquals(method + ".setUrl, parameter <set-?>", e.getMessage());
    }

    @Test
    public void formatTimeDropsZeroHoursBeforeTheSign() {
        // 75 s is 01:15 with the zero hour dropped; 3725 s keeps its hour as 1:02:05.
        assertEquals("01:15", PlaybackTracker.formatTime(75));
        assertEquals("1:02:05", PlaybackTracker.formatTime(3725));
        // The minus sign comes before the first field, whether or not there is an hour.
        assertEquals("-01:15", PlaybackTracker.formatTime(-75));
        assertEquals("-1:02:05", PlaybackTracker.formatTime(-3725));
    }
}
