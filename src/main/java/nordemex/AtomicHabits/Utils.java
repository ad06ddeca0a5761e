package nordemex.AtomicHabits;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Utils {

    private static final int[] THEMES = {
            R.style.AppTheme0, R.style.AppTheme1, R.style.AppTheme2, R.style.AppTheme3,
            R.style.AppTheme4, R.style.AppTheme5, R.style.AppTheme6, R.style.AppTheme7,
            R.style.AppTheme8, R.style.AppTheme9, R.style.AppTheme10, R.style.AppTheme11};

    // Sets the theme saved under "themenumber"; called before setContentView
    public static void loadTheme(Activity activity, Context context) {
        String themeNumber = context.getSharedPreferences("MyPrefs1", Context.MODE_PRIVATE).getString("themenumber", "0");
        activity.setTheme(THEMES[Integer.parseInt(themeNumber)]);
    }

    // The caller has saved the theme number: MainActivity comes back to the top, made anew, wearing it
    public static void applyTheme(Activity activity, int themeNumber) {
        Intent i = new Intent(activity, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(i);
    }
}
