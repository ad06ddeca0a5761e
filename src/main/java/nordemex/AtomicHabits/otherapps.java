/*
 * Shows a list of other apps. Tapping row n builds a URL by appending entry n of
 * other_app_packages to the appurl string and sends it in an ACTION_VIEW intent for the system to
 * route. Up navigation just finishes the activity.
 */
package nordemex.AtomicHabits;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

// The maker's other apps; a tapped one opens its store page
public class otherapps extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.loadTheme(this, getApplicationContext());
        setContentView(R.layout.otherapps);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The array is final so the anonymous listener can read it; rows map to entries by
        // position, so the list order must match the array order.
        final String[] packages = getResources().getStringArray(R.array.other_app_packages);
        ListView appList = findViewById(R.id.appList);
        appList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                // For example, tapping position 2 appends packages[2] to the appurl prefix.
                i.setData(Uri.parse(getString(R.string.appurl) + packages[position]));
                startActivity(i);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true reports the up press as handled after closing this screen.
        finish();
        return true;
    }
}
