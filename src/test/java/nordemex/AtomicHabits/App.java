/*
 * Gives the tests their shared helpers. It reads the app's MyPrefs1 preferences and builds an
 * activity through its full start-up. It pops the last launch request, and it clicks the first
 * text view whose text matches a label. Both start and click drain the main looper before
 * returning, so work they posted has already run when the caller asserts.
 */
package nordemex.AtomicHabits;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

// What the tests share: the app's preferences, starting a screen, clicking a view by its label
final class App {

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs1", Context.MODE_PRIVATE);
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs the work that onCreate/onResume posted, such as handlers and async results, before
        // the test looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    static Intent nextStarted() {
        // Removes the request from the queue as it returns it, so successive calls see successive
        // launches. It gives null when nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void click(Activity activity, String label) {
        View view = find(activity.getWindow().getDecorView(), label);
        if (view == null) {
            throw new AssertionError("no view labelled " + label);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String label) {
        // The search is depth-first in child order and stops at the first match. Buttons match
        // because they are TextViews, and contentEquals also compares styled text.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
