/*
 * Builds the rating prompt from the rate_dialog layout and shows it. Its rate button tells the
 * gridlayout screen to stop prompting, opens this package's store page in a viewer and closes the
 * prompt. Its later button only closes the prompt.
 */
package nordemex.AtomicHabits;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

// The rate prompt that gridlayout shows: "Rate" opens the store page and turns the prompt off
public class RateDialog {

    /**
     * The activity must be a gridlayout, because the rate handler casts it to call
     * resetDisableCount.
     */
    public void showDialog(final Activity activity, String title, String message) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.rate_dialog);
        dialog.findViewById(R.id.rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((gridlayout) activity).resetDisableCount();
                Intent i = new Intent(Intent.ACTION_VIEW);
                // The link is the appurl string with the package name appended. MoreTest expects
                // it to end in details?id=nordemex.AtomicHabits.
                i.setData(Uri.parse(activity.getString(R.string.appurl) + activity.getPackageName()));
                activity.startActivity(i);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
