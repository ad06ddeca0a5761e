/*
 * Lists saved bookmarks. The count stored under "bookmark_number" says how many
 * "bookmark_chapter:n" keys to read from the shared preferences, each chapter number becomes a
 * numbered title, and the list is handed to a RecyclerView. The theme is set before the layout is
 * inflated, and the toolbar's up arrow just finishes the activity.
 */
package nordemex.AtomicHabits;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

// The bookmarks that digital_1 saved; a tapped row opens its chapter (BookmarkAdapter)
public class bookmark_main extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.loadTheme(this, getApplicationContext());
        setContentView(R.layout.bookmark_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        SharedPreferences prefs = getSharedPreferences("MyPrefs1", MODE_PRIVATE);
        String[] chapterNames = getResources().getStringArray(R.array.tab_chapter_name);
        // The count is stored as a string and parsed here; with no saved count the default "0"
        // skips the loop and leaves the list empty.
        int bookmarkCount = Integer.parseInt(prefs.getString("bookmark_number", "0"));
        ArrayList<BookmarkItem> bookmarks = new ArrayList<>();
        for (int n = 1; n <= bookmarkCount; n++) {
            int chapterNumber = Integer.parseInt(prefs.getString("bookmark_chapter:" + n, "0"));
            BookmarkItem item = new BookmarkItem();
            // Chapter 100 gets the summary title, and any other number indexes the chapter-name
            // array one lower, so bookmark 2 saved as chapter 5 reads "2. " followed by
            // chapterNames[4].
            item.setTitle(n + ". " + (chapterNumber == 100 ? getString(R.string.summary) : chapterNames[chapterNumber - 1]));
            bookmarks.add(item);
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new BookmarkAdapter(this, bookmarks));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
