/*
 * Drives the feedback screen against a local MockWebServer. Each test stores the server's address
 * under FORMURL, fills the three fields, taps send and drains the looper. It then checks the
 * toast, whether a request arrived and its form-encoded body, and whether the message field was
 * cleared.
 */
package nordemex.AtomicHabits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

// A MockWebServer on this machine plays the Google Form; FORMURL points the app at it
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private final MockWebServer form = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // The async task's background part runs at once on the calling thread, so the HTTP call
        // has finished by the time the click returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        form.start();
    }

    @After
    public void tearDown() throws Exception {
        // Restores the default executor so later test classes are not affected.
        ShadowPausedAsyncTask.reset();
        form.shutdown();
    }

    private static feedback fillAndSend(String email, String subject, String message) {
        feedback screen = App.start(feedback.class);
        ((EditText) screen.findViewById(R.id.emailEditText)).setText(email);
        ((EditText) screen.findViewById(R.id.subjectEditText)).setText(subject);
        ((EditText) screen.findViewById(R.id.messageEditText)).setText(message);
        screen.findViewById(R.id.sendButton).performClick();
        // Delivers the task's result to the main thread, where the toast and the field reset
        // happen.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void incompleteFormIsRefused() throws Exception {
        // The screen reads the form address from this preference, so it must be written before the
        // screen starts.
        App.prefs().edit().putString("FORMURL", form.url("/formResponse").toString()).commit();
        fillAndSend("reader@example.com", "", "Hello");
        assertEquals("All fields are mandatory.", ShadowToast.getTextOfLatestToast());
        // Each call starts a fresh screen, so the subject left empty by the first call does not
        // carry over.
        fillAndSend("not an email", "Hi", "Hello");
        assertEquals("Please enter a valid email.", ShadowToast.getTextOfLatestToast());
        // If no request reaches the server within 100 ms, neither invalid form was posted.
        assertNull(form.takeRequest(100, TimeUnit.MILLISECONDS));
    }

    @Test
    public void messageIsPostedToTheForm() throws Exception {
        // An empty MockResponse answers 200 with no body, which the screen takes as success.
        form.enqueue(new MockResponse());
        App.prefs().edit().putString("FORMURL", form.url("/formResponse").toString()).commit();
        feedback screen = fillAndSend("reader@example.com", "Chapters", "More chapters & quotes");

        RecordedRequest post = form.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST /formResponse HTTP/1.1", post.getRequestLine());
        // The body is URL-encoded: @ becomes %40, spaces become + and & becomes %26. The message
        // field is sent with the package name put straight in front of it, with no separator.
        assertEquals("entry.153415241=reader%40example.com&entry.469708648=Chapters"
                + "&entry.1212581323=nordemex.AtomicHabitsMore+chapters+%26+quotes", post.getBody().readUtf8());
        assertEquals("Message successfully sent!", ShadowToast.getTextOfLatestToast());
        // The message field is cleared only after a successful post.
        assertEquals("", ((EditText) screen.findViewById(R.id.messageEditText)).getText().toString());
    }

    @Test
    public void rejectedMessageShowsTheErrorAndIsKept() throws Exception {
        // A 400 status has to count as failure even though the server was reached.
        form.enqueue(new MockResponse().setResponseCode(400));
        App.prefs().edit().putString("FORMURL", form.url("/formResponse").toString()).commit();
        feedback screen = fillAndSend("reader@example.com", "Chapters", "Hello");
        assertEquals("There was some error in sending message. Please try again after some time.",
                ShadowToast.getTextOfLatestToast());
        assertEquals("Hello", ((EditText) screen.findViewById(R.id.messageEditText)).getText().toString());
    }

    @Test
    public void unreachableFormShowsTheError() throws Exception {
        // The address is taken before shutdown, so the port no longer listens and the connection
        // itself fails.
        String nobodyListens = form.url("/formResponse").toString();
        form.shutdown();
        App.prefs().edit().putString("FORMURL", nobodyListens).commit();
        fillAndSend("reader@example.com", "Chapters", "Hello");
        assertEquals("There was some error in sending message. Please try again after some time.",
                ShadowToast.getTextOfLatestToast());
    }
}
