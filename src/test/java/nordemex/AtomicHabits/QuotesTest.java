/*
 * Checks that the quotes screen shows one row per entry in the writer array. It also checks that
 * tapping a row shares that quote, followed by a download line and the store link, through a
 * chooser. The loading task is held back until the screen has started, and is then run and its
 * result drained, in the same order a device would use.
 */
package nordemex.AtomicHabits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuotesTest {

    @After
    public void reset() {
        ShadowPausedAsyncTask.reset();
    }

    @Test
    public void listsEveryQuoteAndSharesATappedOne() {
        // the loading task runs once the screen is up, as it does on a device
        List<Runnable> background = new ArrayList<>();
        // Queues the task's background part instead of running it, so it cannot finish inside
        // onCreate.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        quotes screen = App.start(quotes.class);
        background.forEach(Runnable::run);
        // Delivers the loaded list to the adapter on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        String[] writer = screen.getResources().getStringArray(R.array.writer);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The child count equals the array length only if every row has been laid out, which means
        // the list is not cut short.
        assertEquals(writer.length, list.getChildCount());

        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertEquals(writer[1], ((TextView) row.itemView).getText().toString());
        row.itemView.performClick();
        Intent chooser = App.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith(writer[1]) && text.contains("Download the app:")
                && text.endsWith("https://play.google.com/store/apps/details?id=nordemex.AtomicHabits"));
    }
}
