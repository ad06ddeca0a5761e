/*
 * Checks the More grid. Quotes taps share a counter with the rating prompt. Each other tile either
 * starts a screen or sends a view intent to a URL. Two helpers pop the latest launch request, once
 * for its target class and once for its action and data.
 */
package nordemex.AtomicHabits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    /**
     * This is the store page prefix that the rate button, the share text and the other-apps list
     * all build on.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    private static String nextScreen() {
        return App.nextStarted().getComponent().getClassName();
    }

    private static void assertOpens(String url) {
        Intent next = App.nextStarted();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(url, next.getDataString());
    }

    /**
     * The trace runs as follows. The first two taps open quotes. The third shows the prompt
     * instead, starts nothing and leaves count at "0". Rate then writes count_disable as "2" and
     * opens the store. After that, three more taps all open quotes, because the prompt is off.
     */
    @Test
    public void everyThirdQuotesTapAsksForARatingUntilRated() {
        gridlayout more = App.start(gridlayout.class);
        App.click(more, "Quotes");
        assertEquals(quotes.class.getName(), nextScreen());
        App.click(more, "Quotes");
        assertEquals(quotes.class.getName(), nextScreen());
        App.click(more, "Quotes");
        assertNull(App.nextStarted());
        assertEquals("0", App.prefs().getString("count", ""));

        // The prompt is a plain Dialog, so it is reached through the latest shown dialog rather
        // than through the activity's views.
        ShadowDialog.getLatestDialog().findViewById(R.id.rate).performClick();
        assertEquals("2", App.prefs().getString("count_disable", "0"));
        assertOpens(STORE + "nordemex.AtomicHabits");
        for (int tap = 1; tap <= 3; tap++) {
            App.click(more, "Quotes");
            assertEquals(quotes.class.getName(), nextScreen());
        }
    }

    @Test
    public void tilesOpenTheirScreensAndLinks() {
        gridlayout more = App.start(gridlayout.class);
        App.click(more, "Other apps");
        assertEquals(otherapps.class.getName(), nextScreen());
        App.click(more, "Articles");
        assertEquals(home_article.class.getName(), nextScreen());
        App.click(more, "Bookmarks");
        assertEquals(bookmark_main.class.getName(), nextScreen());
        App.click(more, "YouTube");
        assertOpens("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID");

        App.click(more, "Share");
        // Share starts a chooser that wraps the send intent, so the text is read from the inner
        // intent.
        Intent send = App.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Atomic Habits") && text.contains("James Clear")
                && text.endsWith(STORE + "nordemex.AtomicHabits"));

        // Each article button opens its post in a viewer. The article screen is started on its own
        // here.
        App.click(App.start(home_article.class), "In search of happiness");
        assertOpens("https://www.inspireblog.example/2019/08/In-search-of-happiness.html");

        otherapps apps = App.start(otherapps.class);
        // Row 1 is the second listed app, and its store link ends in its package name.
        shadowOf((ListView) apps.findViewById(R.id.appList)).performItemClick(1);
        assertOpens(STORE + "nordemex.example.two");
    }
}
