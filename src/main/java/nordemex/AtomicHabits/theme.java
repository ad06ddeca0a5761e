/*
 * Lets the user pick one of twelve themes by tapping. Each theme_N handler stores N as a string
 * under "themenumber" in "MyPrefs1", passes N to Utils.applyTheme, and finishes the screen.
 * theme_0 and theme_1 also recolor the toolbar first. Leaving by back or through any options item
 * starts MainActivity before this screen closes.
 */
package nordemex.AtomicHabits;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class theme extends AppCompatActivity {


    /**
     * Assigned in onCreate; theme_0 and theme_1 recolor it, so they need onCreate to have run.
     */
    Toolbar toolbar ;


    /**
     * Starts MainActivity before the default back handling finishes this screen.
     */
    @Override
    public void onBackPressed() {
        System.out.println("my  add   onBackPressed () " );
        Intent i = new Intent(theme.this, MainActivity.class);
        startActivity(i);

        super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.loadTheme(this,getApplicationContext());
        setContentView(R.layout.theme);


          toolbar = findViewById(R.id.toolbar);
          setSupportActionBar(toolbar);
          if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }



    }






    @Override
    public  boolean  onOptionsItemSelected(MenuItem item) {

        // The Up item finishes the screen; every item, Up included, then falls through to start
        // MainActivity.
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();

                break;
        }

        Intent i = new Intent(theme.this,MainActivity.class);
        startActivity(i);
        return super.onOptionsItemSelected(item);

    }


    /**
     * Stores the theme number as a decimal string with apply, which saves asynchronously; the
     * toolbar color change is made just before finish closes the screen.
     */
    public void theme_0(View v)
    {
        
        SharedPreferences.Editor editor = getSharedPreferences("MyPrefs1", MODE_PRIVATE).edit();
        editor.putString("themenumber", "0");
        editor.apply();
        toolbar.setBackgroundColor (getResources ().getColor(R.color.colorPrimary));
        Utils.applyTheme(this,0);
        finish();


    }


    public void theme_1(View v)
    {
        SharedPreferences.Editor editor =   getSharedPreferences("MyPrefs1", MODE_PRIVATE).edit();
        editor.putString("themenumber", "1");
        editor.apply();
        toolbar.setBackgroundColor (getResources ().getColor(R.color.blue));
        Utils.applyTheme(this,1);
        finish();

    }



    /**
     * theme_2 through theme_11 repeat the steps of theme_1 without recoloring the toolbar: store
     * the number, apply it, close.
     */
    public void theme_2(View v)
    {
        SharedPreferences.Editor editor =   getSharedPreferences("MyPrefs1", MODE_PRIVATE).edit();
        editor.putString("themenumber", "2");
        editor.apply();


        Utils.applyTheme(this,2);
        finish();

    }

    public void theme_3(View v)
    {
        SharedPreferences.Editor editor =   getSharedPreferences("MyPrefs1", MODE_PRIVATE).edit();
        editor.putString("themenumber", "3");
        editor.apply();


        Utils.applyTheme(this,3);
        finish();


    }

    public void theme_4(View v)
    {

        SharedPreferences.Editor editor =   getSharedPreferences("MyPrefs1", MODE_PRIVATE).edit();
        editor.putString("themenumber", "4");
        editor.apply();

        Utils.applyTheme(this,4);
        finish();

    }

    public void theme_5(View v)
    {
        SharedPreferences.Editor editor =   getSharedPreferences("MyPrefs1", MODE_PRIVATE).edit();
        editor.putString("themenumber", "5");
        editor.apply();

        Utils.applyTheme(this,5);
        finish();


    }

    public void theme_6(View v)
    {
        SharedPreferences.Editor editor =   getSharedPreferences("MyPrefs1", MODE_PRIVATE).edit();
        editor.putString("themenumber", "6");
        editor.apply();

        Utils.applyTheme(this,6);
        finish();

    }
    public void theme_7(View v)
    {
        SharedPreferences.Editor editor =   getSharedPreferences("MyPrefs1", MODE_PRIVATE).edit();
        editor.putString("themenumber", "7");
        editor.apply();

        Utils.applyTheme(this,7);
        finish();

    }


    public void theme_8(View v)
    {
        SharedPreferences.Editor editor =   getSharedPreferences("MyPrefs1", MODE_PRIVATE).edit();
        editor.putString("themenumber", "8");
        editor.apply();

        Utils.applyTheme(this,8);
        finish();

    }
    public void theme_9(View v)
    {
        SharedPreferences.Editor editor =   getSharedPreferences("MyPrefs1", MODE_PRIVATE).edit();
        editor.putString("themenumber", "9");
        editor.apply();

        Utils.applyTheme(this,9);
        finish();



    }

    public void theme_10(View v)
    {
        SharedPreferences.Editor editor =   getSharedPreferences("MyPrefs1", MODE_PRIVATE).edit();
        editor.putString("themenumber", "10");
        editor.apply();

        Utils.applyTheme(this,10);
        finish();

    }

    public void theme_11(View v)
    {
        SharedPreferences.Editor editor =   getSharedPreferences("MyPrefs1", MODE_PRIVATE).edit();
        editor.putString("themenumber", "11");
        editor.apply();

        Utils.applyTheme(this,11);
        finish();

    }








}
