/*
 * Opens the reader with a chapter code and an ADSHOWN value, then reads the URL last loaded into
 * the WebView. In that way it checks which asset each code maps to when the app is unpaid or paid,
 * and how the last-chapter and bookmark codes 300 and 400 work. It also checks the zoom, the side
 * panel, the background swatches and the delayed script that dark themes run.
 */
package nordemex.AtomicHabits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    /**
     * ADSHOWN is written before start because the reader decides at creation what to lock and
     * whether to show ads.
     */
    private static digital_1 open(String adShown, String chapter) {
        App.prefs().edit().putString("ADSHOWN", adShown).commit();
        return App.start(digital_1.class, new Intent().putExtra("creatorName1", chapter));
    }

    private static String page(digital_1 reader) {
        // This returns only the most recent load, so a script run after the page replaces the
        // page's URL.
        return shadowOf((WebView) reader.findViewById(R.id.webView1)).getLastLoadedUrl();
    }

    @Test
    public void unpaidOpensFreeChaptersAndLocksTheRest() {
        // When unpaid, code 1 opens c1.html, 2 opens chapter1.html, 3 falls to summary1000.html
        // because it is locked, and 100 opens summary.html.
        assertEquals("file:///android_asset/c1.html", page(open("VISIBLE", "1")));
        digital_1 chapter2 = open("VISIBLE", "2");
        assertEquals("file:///android_asset/chapter1.html", page(chapter2));
        assertEquals("Small Changes, Big Results", chapter2.getSupportActionBar().getTitle());
        assertEquals("file:///android_asset/summary1000.html", page(open("VISIBLE", "3")));
        digital_1 summary = open("VISIBLE", "100");
        assertEquals("file:///android_asset/summary.html", page(summary));
        assertEquals("Summary", summary.getSupportActionBar().getTitle());
    }

    @Test
    public void purchaseOpensEveryChapterAndHidesTheAds() {
        digital_1 reader = open("INVISIBLE", "3");
        // When paid, code 3 opens chapter2.html, so code n maps to chapter n−1.
        assertEquals("file:///android_asset/chapter2.html", page(reader));
        assertEquals(View.GONE, reader.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void continueReadingOpensTheLastChapter() {
        // Opening chapter code 2 first is what makes code 300 reopen chapter1.html.
        open("VISIBLE", "2");
        digital_1 reader = open("VISIBLE", "300");
        assertEquals("file:///android_asset/chapter1.html", page(reader));
        assertEquals("Small Changes, Big Results", reader.getSupportActionBar().getTitle());
    }

    @Test
    public void bookmarkIsListedAndOpensItsPlace() {
        digital_1 reader = open("VISIBLE", "2");
        // The view is scrolled to 120 and the user interaction is reported before the bookmark is
        // tapped. Reopening from the bookmark is expected to restore 120.
        reader.findViewById(R.id.webView1).scrollTo(0, 120);
        reader.onUserInteraction();
        reader.findViewById(R.id.bookmark).performClick();
        assertEquals("Book Mark: 1 saved.", ShadowToast.getTextOfLatestToast());

        bookmark_main list = App.start(bookmark_main.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(0);
        assertEquals("1. Small Changes, Big Results", ((android.widget.TextView) row.itemView).getText().toString());
        row.itemView.performClick();
        Intent next = App.nextStarted();
        // A bookmark row reopens the reader with code 400. The same intent is then passed on, so
        // the stored chapter and offset are used.
        assertEquals("400", next.getStringExtra("creatorName1"));

        digital_1 bookmarked = App.start(digital_1.class, next);
        assertEquals("file:///android_asset/chapter1.html", page(bookmarked));
        assertEquals(120, bookmarked.scrollY);
    }

    @Test
    public void controlsChangeZoomVisibilityAndBackground() {
        digital_1 reader = open("VISIBLE", "1");
        WebView webView = reader.findViewById(R.id.webView1);
        reader.findViewById(R.id.plus).performClick();
        // Each plus or minus click moves the text zoom by 10 from 100: up to 110, then down to 100
        // and 90.
        assertEquals(110, webView.getSettings().getTextZoom());
        reader.findViewById(R.id.minus).performClick();
        reader.findViewById(R.id.minus).performClick();
        assertEquals(90, webView.getSettings().getTextZoom());

        // The right arrow opens the panel and shows the left arrow. The left arrow closes the
        // panel and brings the right arrow back.
        reader.findViewById(R.id.arrow_right).performClick();
        assertEquals(View.VISIBLE, reader.findViewById(R.id.rlayout).getVisibility());
        assertEquals(View.VISIBLE, reader.findViewById(R.id.arrow_left).getVisibility());
        reader.findViewById(R.id.arrow_left).performClick();
        assertEquals(View.GONE, reader.findViewById(R.id.rlayout).getVisibility());
        assertEquals(View.VISIBLE, reader.findViewById(R.id.arrow_right).getVisibility());

        ViewGroup swatches = (ViewGroup) ((ViewGroup) reader.findViewById(R.id.rlayout)).getChildAt(0);
        // The swatches sit in the panel's first child. The fourth swatch sets the WebView
        // background to the back1 color.
        swatches.getChildAt(3).performClick();
        assertEquals(reader.getColor(R.drawable.back1), ((ColorDrawable) webView.getBackground()).getColor());
    }

    @Test
    public void darkThemeTurnsTheTextGray() {
        App.prefs().edit().putString("themenumber", "3").commit();
        digital_1 reader = open("VISIBLE", "1");
        // Theme 3 leads to a script load that changes the text color. It runs after a delay, so
        // the clock is moved forward 300 ms first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(page(reader).startsWith("javascript:") && page(reader).contains("grayid"));
    }
}
