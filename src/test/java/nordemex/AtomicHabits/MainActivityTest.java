/*
 * Checks the start screen. It lists four chapters, stores ADSHOWN as VISIBLE when billing is
 * unavailable, and opens digital_1 with the tapped position plus one as the chapter extra. Each
 * button's click is followed by nextStarted, which pops that click's launch request, so every
 * assertion sees only the screen that button opened.
 */
package nordemex.AtomicHabits;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startListsChaptersWritesUnpaidAndOpensAChapter() {
        MainActivity activity = App.start(MainActivity.class);
        ListView chapters = activity.findViewById(R.id.chapterList);
        // Position 1 is the second row, so it is the second chapter title.
        assertEquals(4, chapters.getCount());
        assertEquals("Small Changes, Big Results", chapters.getItemAtPosition(1));
        // no Play Store here: billing is unavailable, so the app counts as unpaid
        assertEquals("VISIBLE", App.prefs().getString("ADSHOWN", "0"));

        // Tapping position 1 sends "2", so the extra is the one-based row number as a string.
        shadowOf(chapters).performItemClick(1);
        Intent next = App.nextStarted();
        assertEquals(digital_1.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("creatorName1"));
    }

    @Test
    public void buttonsOpenTheirScreens() {
        MainActivity activity = App.start(MainActivity.class);
        App.click(activity, "Summary");
        // Summary and Continue reading both open the reader, and they are told apart only by the
        // codes 100 and 300.
        assertEquals("100", App.nextStarted().getStringExtra("creatorName1"));
        App.click(activity, "Continue reading");
        assertEquals("300", App.nextStarted().getStringExtra("creatorName1"));
        App.click(activity, "Themes");
        assertEquals(theme.class.getName(), App.nextStarted().getComponent().getClassName());
        App.click(activity, "Feedback");
        assertEquals(feedback.class.getName(), App.nextStarted().getComponent().getClassName());
        App.click(activity, "More");
        assertEquals(gridlayout.class.getName(), App.nextStarted().getComponent().getClassName());
    }
}
