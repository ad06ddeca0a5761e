/*
 * Shows a set of article buttons, each handler opening one fixed web address with ACTION_VIEW. It
 * also loads banner and interstitial ads unless the "ADSHOWN" preference in "MyPrefs1" is
 * "INVISIBLE". onCreate sets the theme and toolbar, reads that flag into adShown and starts the ad
 * loads. The interstitial is stored by its load callback and shown only when the user leaves
 * through the Up button or the back key.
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

public class home_article extends AppCompatActivity
{

    /**
     * Reassigned to the "MyPrefs1" file on every onCreate; static, so all instances of this
     * activity share it.
     */
    static SharedPreferences prefs;
    private AdView adView;
    /**
     * Null until onAdLoaded runs and reset to null by onAdFailedToLoad; it stays null when ads are
     * hidden because no load is started.
     */
    private InterstitialAd interstitialAd;
    /**
     * Replaced in onCreate by the stored flag, which reads as "0" when the key is absent.
     */
    String adShown="0";


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Utils.loadTheme(this,getApplicationContext());
        setContentView(R.layout.home_article);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }


        prefs = this.getSharedPreferences("MyPrefs1", this.MODE_PRIVATE);
        this.adShown = this.prefs.getString("ADSHOWN", "0");
        adView = findViewById(R.id.adView);
        // Only the exact string "INVISIBLE" suppresses ads; any other value loads both the banner
        // and the interstitial.
        if (adShown.equals ("INVISIBLE" )){
            adView.setVisibility (View.GONE);
            System.out.println ( "item has been purchased:"+adShown );
        }
        else {

            adView.setVisibility ( View.VISIBLE );
            System.out.println ( "item has not been purchased:"+adShown );
            // The initialization callback is empty, so the ad requests below are issued without
            // waiting for it.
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
            // The callback fires later on success or failure; until then the exit handlers find
            // interstitialAd null and only log.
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

    /**
     * Each btnClickAct handler ignores the clicked View and opens one article address;
     * startActivity throws if no app can handle the link.
     */
    public void     btnClickAct0(View view) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://www.inspireblog.example/2019/11/achieve-your-peace-mind.html"));
        startActivity(i);

    }
    public void     btnClickAct1(View view) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://www.inspireblog.example/2019/08/self-awakening-finding-meaning-of-life.html"));
        startActivity(i);

    }


    public void     btnClickAct2(View view) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://www.inspireblog.example/2019/08/turn-your-dreams-into-reality.html"));
        startActivity(i);

    }


    public void     btnClickAct3(View view) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://www.inspireblog.example/2019/08/In-search-of-happiness.html"));
        startActivity(i);

    }

    public void     btnClickAct4(View view) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://www.inspireblog.example/2019/08/take-look-at-your-life.html"));
        startActivity(i);
    }
    public void     btnClickAct5(View view) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://www.inspireblog.example/2019/07/effect-of-negative-people-on-your-life.html"));
        startActivity(i);
    }

    public void     btnClickAct6(View view) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://www.inspireblog.example/2018/11/billionaires-advises.html"));
        startActivity(i);
    }

    /**
     * Option Menu
     */
    @Override
    public  boolean  onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {


            // The activity is finished first and the ad shown afterwards if one has loaded;
            // adShown is not checked here, unlike in onBackPressed.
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



    @Override
    public void onBackPressed() {

        // Requires exactly "VISIBLE"; with the default "0", onCreate loads ads but back press
        // never shows the interstitial.
        if (adShown.equals ("VISIBLE")) {

            if (interstitialAd != null) {
                interstitialAd.show (this);
            } else {
                Log.d ( "TAG", "The interstitial ad wasn't ready yet." );
            }
        }

        // Always runs, so back closes the screen whether or not the ad appeared.
        super.onBackPressed();

    }




}
