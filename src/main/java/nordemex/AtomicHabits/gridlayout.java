/*
 * Serves as a menu screen whose button handlers open other activities, external web pages, a store
 * page or a share sheet, and which loads banner and interstitial ads unless the stored ADSHOWN
 * flag is "INVISIBLE". onCreate reads the shared "MyPrefs1" preferences into the static prefs
 * field and the rate counter, then sets up the toolbar and ads. ClickAct1 uses those stored values
 * to choose between showing a RateDialog and opening the quotes screen. The interstitial loads
 * asynchronously and is shown only when the user leaves through the Up button or the back key,
 * once its load callback has stored it.
 */
package nordemex.AtomicHabits;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class gridlayout extends AppCompatActivity {
    /**
     * Number of ClickAct1 taps since the last rate prompt, kept in step with the "count"
     * preference as a decimal string; static, so every instance of this activity shares it.
     */
    public static int rateCount;
    /**
     * Copy of the "count_disable" preference read on each ClickAct1 tap; any value of 1 or more
     * stops the rate prompt, and resetDisableCount writes 2.
     */
    public static int disableCount ;
    /**
     * Assigned in onCreate; ClickAct1 and resetDisableCount read through it, so both depend on
     * onCreate having run at least once in the process.
     */
    static SharedPreferences prefs;
    /**
     * Store link built in onCreate from the appurl string resource followed by the package name.
     */
    static String appUrl ;
    private AdView adView;
    /**
     * Null until the load callback in onCreate delivers an ad and set back to null on a failed
     * load; when ads are hidden no load starts, so it stays null. The exit handlers check it
     * before showing.
     */
    private InterstitialAd interstitialAd;
           /**
            * ADSHOWN preference value: "INVISIBLE" hides all ads, "VISIBLE" also enables the
            * interstitial on back press, and the default "0" loads ads but skips that back-press
            * interstitial.
            */
           String adShown="0";



        protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.loadTheme(this,getApplicationContext());
        setContentView(R.layout.gridlayout);



            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }

            appUrl = this.getResources().getString(R.string.appurl) + this.getPackageName();
            System.out.println("appurlrating:" + appUrl);
            prefs = this.getSharedPreferences("MyPrefs1", MODE_PRIVATE);
            // The counter is stored as a string, so it is parsed here; a missing key yields 0.
            rateCount = Integer.parseInt(prefs.getString("count", "0"));


            prefs = this.getSharedPreferences("MyPrefs1", this.MODE_PRIVATE);
            this.adShown = this.prefs.getString("ADSHOWN", "0");


            adView = findViewById(R.id.adView);
            // Ads are skipped only for the exact value "INVISIBLE"; every other value, including
            // the default "0", takes the loading branch.
            if (adShown.equals ("INVISIBLE" )){
                   adView.setVisibility (View.GONE);
                System.out.println ( "item has been purchased:"+adShown );
            }
            else {

                adView.setVisibility ( View.VISIBLE );
                System.out.println ( "item has not been purchased:"+adShown );
                MobileAds.initialize (this, new OnInitializationCompleteListener () {
                    @Override
                    public void onInitializationComplete (@NonNull InitializationStatus initializationStatus) {

                    }
                } );

                adView = findViewById ( R.id.adView );
                AdRequest adRequest = new AdRequest.Builder ().build ();
                adView.loadAd ( adRequest );

                // Interstitial add implementations
                AdRequest interstitialRequest = new AdRequest.Builder ().build ();
                // Loading is asynchronous, so the ad is usable only after onAdLoaded runs; an exit
                // before then just logs that the ad isn't ready.
                InterstitialAd.load ( this, getString ( R.string.admob_interstitial_1 ), interstitialRequest,
                        new InterstitialAdLoadCallback () {
                            @Override
                            public void onAdFailedToLoad (LoadAdError loadAdError) {
                                // Handle the error
                                Log.i ( "TAG", loadAdError.getMessage() );
                                interstitialAd = null;
                            }

                            @Override
                            public void onAdLoaded (InterstitialAd iad) {
                                interstitialAd = iad;
                                Log.i ( "TAG", "onAdLoaded" );



                            }
                        } );
                // End Interstitial Add

            }

    }


    public void    share(View view) {
        shareApp();
    }
    /**
     * Counts taps and, on the third, shows the rate dialog instead of opening the quotes screen
     * unless prompts are disabled. Example: stored count "2" and count_disable "0" give rateCount
     * 3, the dialog shows, and "0" is saved; the next tap gives 1 and opens quotes.
     */
    public void     ClickAct1(View view) {
        rateCount++;
        System.out.println("rate_count =  "+rateCount);
        SharedPreferences.Editor editor1 = getSharedPreferences("MyPrefs1", MODE_PRIVATE).edit();
        editor1.putString("count", String.valueOf(rateCount));
        editor1.apply();
        // Read after the new count is saved; count_disable is stored as a string and reads as 0
        // when absent.
        disableCount = Integer.parseInt(prefs.getString("count_disable", "0"));
        System.out.println ( "count_disable tiday="+disableCount );

        boolean isThirdClick = (rateCount == 3) ;
        boolean dialogEnabled = (disableCount<1) ;
        // With count_disable at 1 or more, rateCount is reset only in the dialog branch, so it
        // keeps rising past 3 and the equality test stays false from then on.
        boolean showRateDialog =   isThirdClick&dialogEnabled;

        if (showRateDialog) {
            RateDialog  rateDialog = new RateDialog();
            rateDialog.showDialog(gridlayout.this,"","");

            // Resetting makes the next prompt come after three more taps; the same editor is
            // reused and applied a second time.
            rateCount =0 ;
            editor1.putString("count", String.valueOf(rateCount));
            editor1.apply();


        }
        else
        {
            Intent myIntent = new Intent(this, quotes.class);
            startActivity(myIntent);

        }
    }
    /**
     * Writing 2 makes dialogEnabled false in ClickAct1 from then on; it goes through the static
     * prefs, so onCreate must have run first.
     */
    public   void resetDisableCount () {

        SharedPreferences.Editor editor1 = prefs.edit();
        editor1.putString("count_disable", "2");
        editor1.apply();

    }






    /**
     * Opens the store page for this package, rebuilding the link from the resource rather than
     * reading appUrl.
     */
    public void     ClickAct2(View view) {

        String mark_url = this.getResources().getString(R.string.appurl) + getPackageName();
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(mark_url));
        startActivity(i);
    }
    public void     ClickAct3(View view) {
        Intent myIntent = new Intent(this, otherapps.class);
        startActivity(myIntent);
    }

    public void     ClickAct4(View view) {
        shareApp();
    }

    public void     ClickAct5(View view) {
          Intent i = new Intent(this,home_article.class);
          startActivity(i);
        }

    /**
     * Opens a fixed web address with ACTION_VIEW; startActivity throws if no installed app can
     * handle the link.
     */
    public void     ClickAct6(View view) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                 i.setData(Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID"));
                 startActivity(i);
     }


    public void     ClickAct7(View view) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://inspireblog.quora.example/"));
        startActivity(i);
    }

    /**
     * Tries the first address and, if startActivity throws (for example when no app handles it),
     * opens the second address instead; an exception from the fallback call is not caught here.
     */
    public void     ClickAct8(View view) {

        try {

             Intent intent = new Intent(Intent.ACTION_VIEW,
                   Uri.parse("https://www.facebook.com/groups/100000000000001/?ref=share "));
            startActivity( intent );
        }
        catch (Exception e) {
             Intent i = new Intent(Intent.ACTION_VIEW);
             i.setData(Uri.parse("http://www.facebook.com/InspireBlog"));
            startActivity(i);
            }
        }


        public void     ClickAct9(View view) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://www.inspireblog.example/"));
        startActivity(i);
    }

    public void     ClickAct10(View view) {
        Intent myIntent = new Intent(this, bookmark_main.class);
        startActivity(myIntent);
    }

    /**
     * Builds a multi-line message from the app name, author, book title, download text and store
     * link, then hands it to the system chooser so the user picks the target app.
     */
    private void shareApp()
    {

        String shareText  = "*" +this.getResources().getString(R.string.app_name)+ "* \n by \n*"
                + this.getResources().getString(R.string.name_titile) +"*"+"\n\n"
                + this.getResources().getString(R.string.book_titile) + "\n\n" + this.getResources().getString(R.string.download)+"\n"
                +this.getResources().getString(R.string.appurl) + this.getPackageName();


        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "AndroidSolved");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText );
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }






        /**
         * Option Menu
         */
        @Override
        public  boolean  onOptionsItemSelected(MenuItem item) {

            switch (item.getItemId()) {


                // Finishes the activity and then shows the interstitial if one loaded; unlike
                // onBackPressed it does not consult adShown, but no ad is ever loaded when ads are
                // hidden.
                case android.R.id.home:
                finish();
                if (interstitialAd != null) {
                    interstitialAd.show (this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }



                break;
            }
            return super.onOptionsItemSelected (item);
        }

    /**
     * Back key pressed
     */
    @Override
    public void onBackPressed() {

        // Only the exact value "VISIBLE" shows the interstitial here; the default "0" skips it
        // even though onCreate loaded ads.
        if (adShown.equals ("VISIBLE")) {

            if (interstitialAd != null) {
                interstitialAd.show (this);
            } else {
                Log.d ( "TAG", "The interstitial ad wasn't ready yet." );
            }
        }

            // Runs in every case, so back closes the screen whether or not an ad appeared.
            super.onBackPressed();

    }

}
