/*
 * Checks that picking a theme stores its zero-based index, closes the theme screen and restarts
 * MainActivity. The restarted screen must resolve colorPrimary to that theme's color.
 */
package nordemex.AtomicHabits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.TypedValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

    @Test
    public void chosenThemeIsSavedAndWornByTheNextScreen() {
        theme screen = App.start(theme.class);
        App.click(screen, "Theme 6");
        // Labels are numbered from 1 and stored from 0, so "Theme 6" is saved as "5".
        assertEquals("5", App.prefs().getString("themenumber", "0"));
        assertTrue(screen.isFinishing());
        Intent next = App.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = App.start(MainActivity.class, next);
        TypedValue colorPrimary = new TypedValue();
        main.getTheme().resolveAttribute(R.attr.colorPrimary, colorPrimary, true);
        // The theme is applied at creation from the stored number, so colorPrimary resolves to
        // theme5.
        assertEquals(main.getColor(R.color.theme5), colorPrimary.data);
    }
}
