/*
 * Shows one chapter or the summary, taken from HTML files in the app assets, inside a WebView. The
 * page is chosen from the chapterNumber extra, from the last-read position saved in the MyPrefs1
 * preferences, or from a numbered bookmark. onCreate settles the chapter and scroll offset, loads
 * the page, and scrolls to the offset once loading reports 100 percent. onUserInteraction keeps
 * recording the offset so a later visit with 300 can resume it, and bookmark stores numbered
 * chapter and offset pairs. The bottom controls change the background, the text zoom and, through
 * injected JavaScript, the page's text color. Unless ADSHOWN is INVISIBLE, a banner and an
 * interstitial ad are loaded.
 */
package nordemex.AtomicHabits;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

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

import java.util.Objects;

public class digital_1 extends AppCompatActivity    {


    RelativeLayout backgroundLayout;

    ImageView arrowRight;

    ImageView arrowLeft;

    View horizontalBackground;

    RelativeLayout chapterLayout;

    Button blackButton;

    Button whiteButton;

    Button grayButton;

    ImageView plusButton;

    ImageView minusButton;

    ImageView bookmarkButton;

    private AdView adView;

    int bookmarkNumber;

    /**
     * Static, so all instances share it; bookmark and onCreate each reassign it from
     * getSharedPreferences before reading, so they never rely on a value left by another instance.
     */
    static SharedPreferences prefs;

    /**
     * Parsed from the themenumber preference; in onCreate only the values 0 and 3 change anything.
     */
    int themeNumber;
    String [] chapterNames;


    WebView webView;

/*
 * Chapter number passed from the tab activity. It differs from the numbering of the
 * chapter html files in assets: numbers after the introduction are reduced by the
 * intro count when opening chapterN.html, while the chapter name array is indexed directly.
 * 100 opens the summary, 300 restores the last read chapter and 400 opens a bookmark.
 */

    int chapterNumber;
    int bookmarkIndex;
    /**
     * Vertical offset in pixels. It is restored after the page loads and refreshed from the
     * WebView on every user interaction, and bookmark saves whichever value was recorded last.
     */
    int scrollY = 0;
    /**
     * Copy of the ADSHOWN preference. INVISIBLE hides ads and opens every chapter; VISIBLE limits
     * chapters and shows the interstitial on back; the default "0" still loads ads but matches
     * neither page-loading branch in onCreate, so no page is loaded for it there.
     */
    String adShown = "0";

          /**
           * 400 while reading from a bookmark, 0 otherwise; a nonzero value stops
           * onUserInteraction from writing over the saved last-read offset.
           */
          int fromBookmark=0;


    /**
     * Null until the load callback delivers an ad, and reset to null when loading fails; it is
     * never loaded when ADSHOWN is INVISIBLE.
     */
    private InterstitialAd interstitialAd;


    /**
     * Posts the scroll on the WebView's own queue, so it runs on the UI thread 300 ms after the
     * call; onProgressChanged calls it once progress reaches 100.
     */
    private void scrollWebView(final int scrollY) {
        // Scroll after a short delay
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {

                webView.scrollTo(0, scrollY);
            }
        }, 300);
    }

    //Methods for bottom tabs

    private void hideReaderControls() {

        // Collapsed state: only the right arrow stays visible so the panel can be reopened.
        // Click_right sets exactly the opposite visibility on the same ten views, so a view added
        // to one list must also be added to the other.
        arrowRight.setVisibility(View.VISIBLE);
        arrowLeft.setVisibility(View.GONE);
        horizontalBackground.setVisibility(View.INVISIBLE);
        chapterLayout.setVisibility(View.GONE);
        bookmarkButton.setVisibility(View.GONE);
        plusButton.setVisibility(View.GONE);
        minusButton.setVisibility(View.GONE);
        blackButton.setVisibility(View.GONE);
        grayButton.setVisibility(View.GONE);
        whiteButton.setVisibility(View.GONE);
    }

    /**
     * Same script as graytext, but delayed 300 ms instead of run at once, because onCreate calls
     * it right after loadUrl has been issued for the page.
     */
    private void clickGrayOption() {
        // Trigger the page's gray text option after a short delay
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                 // Finds the page element with id grayid and dispatches a synthetic click to it
                 // that bubbles and can be cancelled, so any click handler the page attached to
                 // that element runs.
                 webView.loadUrl("javascript:(function(){l=document.getElementById('grayid');e=document.createEvent('HTMLEvents');e.initEvent('click',true,true);l.dispatchEvent(e);})()");
            }
        }, 300);
    }
    /**
     * Click_0 through Click_10 each take a single View, the signature an android:onClick layout
     * attribute requires, and only replace the WebView background.
     */
    public void Click_0(View view) {
        webView.setBackgroundResource(R.color.backgroundtheme);

    }

    public void Click_0a(View view) {
        webView.setBackgroundResource(R.color.white);
    }
    public void Click_0b(View view) {
        webView.setBackgroundResource(R.color.black1);
    }


    public void Click_1(View view) {
        webView.setBackgroundResource(R.drawable.back1);

    }

    public void Click_10(View view) {
        webView.setBackgroundResource(R.drawable.back10);
    }


    public void Click_2(View view) {
        webView.setBackgroundResource(R.drawable.back2);
    }


    public void Click_3(View view) {
        webView.setBackgroundResource(R.drawable.back3);
    }


    public void Click_4(View view) {
        webView.setBackgroundResource(R.drawable.back4);
    }


    public void Click_5(View view) {
        webView.setBackgroundResource(R.drawable.back5);
    }


    public void Click_6(View view) {
        webView.setBackgroundResource(R.drawable.back6);
    }

    public void Click_7(View view) {
        webView.setBackgroundResource(R.drawable.back7);
    }

    public void Click_8(View view) {
        webView.setBackgroundResource(R.drawable.back8);
    }
    public void Click_9(View view) {
        webView.setBackgroundResource(R.drawable.back9);
    }

    public void Click_left(View view) {
        hideReaderControls();
    }

    /**
     * Expands the control panel by reversing every visibility set in hideReaderControls.
     */
    public void Click_right(View view) {

        arrowRight.setVisibility(View.GONE);
        arrowLeft.setVisibility(View.VISIBLE);
        horizontalBackground.setVisibility(View.VISIBLE);
        chapterLayout.setVisibility(View.VISIBLE);
        bookmarkButton.setVisibility(View.VISIBLE);
        plusButton.setVisibility(View.VISIBLE);
        minusButton.setVisibility(View.VISIBLE);
        blackButton.setVisibility(View.VISIBLE);
        grayButton.setVisibility(View.VISIBLE);
        whiteButton.setVisibility(View.VISIBLE);

    }

    /**
     * Same click dispatch as clickGrayOption, aimed at blackid and run with no delay.
     */
    public void blacktext(View view) {
        webView.loadUrl("javascript:(function(){l=document.getElementById('blackid');e=document.createEvent('HTMLEvents');e.initEvent('click',true,true);l.dispatchEvent(e);})()");

    }

    /**
     * Bookmarks are numbered from 1: the stored count is read, incremented and used as the key
     * suffix. For example, with bookmark_number "2" the new entry goes under bookmark_position:3
     * and bookmark_chapter:3, and the count becomes "3". Every value is stored as a string, so
     * readers must parse it back with Integer.parseInt.
     */
    public void bookmark(View view) {
        prefs = getSharedPreferences("MyPrefs1", MODE_PRIVATE);

        bookmarkNumber = Integer.parseInt(prefs.getString("bookmark_number",
                "0"));

        bookmarkNumber++;

        SharedPreferences.Editor editor = getSharedPreferences("MyPrefs1", MODE_PRIVATE).edit();
        // chapterNumber here is the resolved chapter, never 300 or 400, because onCreate replaced
        // those markers with the stored chapter.
        editor.putString("bookmark_position:"+bookmarkNumber, String.valueOf(scrollY));
        editor.putString("bookmark_chapter:"+bookmarkNumber, String.valueOf(chapterNumber));
        editor.putString("bookmark_number", String.valueOf(bookmarkNumber));
        editor.apply();

        Toast.makeText(this,"Book Mark: " +bookmarkNumber+" saved.", Toast.LENGTH_LONG).show();
        System.out.println("bookmark:"+bookmarkNumber+"value:"+scrollY);
    }

    public void graytext(View view) {
        webView.loadUrl("javascript:(function(){l=document.getElementById('grayid');e=document.createEvent('HTMLEvents');e.initEvent('click',true,true);l.dispatchEvent(e);})()");
    }

    /**
     * Text zoom is a percentage and each tap moves it by 10, for example from 100 to 90; no upper
     * or lower bound is applied here, and plus mirrors this.
     */
    public void minus(View view) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setTextZoom(webSettings.getTextZoom() - 10);

    }

    public void plus(View view) {

        WebSettings webSettings = webView.getSettings();
        webSettings.setTextZoom(webSettings.getTextZoom() + 10);

    }

    public void whitetext(View view) {
        webView.loadUrl("javascript:(function(){l=document.getElementById('whiteid');e=document.createEvent('HTMLEvents');e.initEvent('click',true,true);l.dispatchEvent(e);})()");

    }


    @Override
    public void onBackPressed() {

        // The interstitial is offered only when ADSHOWN is VISIBLE, and super.onBackPressed runs
        // in every case, so the screen closes whether or not the ad appears.
        if(adShown.equals("VISIBLE")) {
        if (interstitialAd != null) {
            interstitialAd.show(digital_1.this);

          }
      else
        {
            Log.d("TAG","The interstitial ad wasn't ready yet.");
        }
      }

            super.onBackPressed();
    }

    @SuppressLint({"SetJavaScriptEnabled", "SourceLockedOrientationActivity"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView, so whatever it applies is already in place when the layout
        // is inflated.
        Utils.loadTheme(this,getApplicationContext());
        setContentView(R.layout.digital_1);

        Intent myIntent = getIntent(); // gets the previously created intent
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        webView = findViewById(R.id.webView1);
        WebSettings webSettings = webView.getSettings();

        webView.setHorizontalScrollBarEnabled(false);
        webView.setBackgroundResource(R.color.backgroundtheme);

        webView.setBackgroundColor(0x10000000);


        webView.setWebChromeClient(new WebChromeClient());

        // The text color scripts in blacktext, graytext, whitetext and clickGrayOption only work
        // with JavaScript enabled.
        webSettings.setJavaScriptEnabled(true);

        webView.setLongClickable(true);

        webSettings.setDisplayZoomControls(false);



        // With a WebViewClient set, links open inside this WebView instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());


        webView.setScrollBarSize(15);

        backgroundLayout = findViewById(R.id.layout_background);

        arrowRight = findViewById(R.id.arrow_right);

        arrowLeft = findViewById(R.id.arrow_left);
        horizontalBackground = findViewById(R.id.horizontal_backgroud);

        blackButton = findViewById(R.id.blackid);
        whiteButton = findViewById(R.id.whiteid);
        grayButton =  findViewById(R.id.grayid);
        chapterLayout = findViewById(R.id.rlayout);

        arrowRight.setVisibility(View.GONE);


        plusButton =  findViewById(R.id.plus);
        minusButton = findViewById(R.id.minus);
        bookmarkButton = findViewById(R.id.bookmark);


        // Starts with the panel collapsed; this also makes arrowRight visible again after it was
        // set to GONE above.
        hideReaderControls();


        // The extra is a string, not an int. requireNonNull throws at once if it is missing, and
        // parseInt throws on text that is not a number.
        chapterNumber = Integer.parseInt(Objects.requireNonNull(myIntent.getStringExtra("creatorName1")));



        prefs = getSharedPreferences("MyPrefs1", MODE_PRIVATE);
        adShown = prefs.getString("ADSHOWN", "0");

        // Chapter numbers up to intro load c<N>.html. While ADSHOWN is VISIBLE, chapters above
        // freechap and below 100 load summary1000.html instead.
        int intro = Integer.parseInt(this.getResources().getString(R.string.intro));
        int freechap = Integer.parseInt(this.getResources().getString(R.string.freechap));

        chapterNames = getResources().getStringArray(R.array.tab_chapter_name);


        {


            // Direct opening, including 100 for the summary: the saved offset is reset to 0 and
            // this chapter becomes the last one read, so a later 300 resumes it from the top.
            if (chapterNumber < 300) {
                fromBookmark =0;
                scrollY = 0;
                SharedPreferences.Editor editor = getSharedPreferences("MyPrefs1", MODE_PRIVATE).edit();

                editor.putString("scrolly", "0");
                editor.putString("creator1", String.valueOf(chapterNumber));
                editor.apply();

                System.out.println("scrolly value  else ="+scrollY);

            }

            // Resume: 300 is replaced by the stored chapter and offset, and both default to 1 when
            // nothing was saved.
            if (chapterNumber == 300) {
                fromBookmark =0;
                chapterNumber = Integer.parseInt(prefs.getString("creator1","1"));
                scrollY = Integer.parseInt(prefs.getString("scrolly", "1"));
                System.out.println("if(creator1 == 300) ="+scrollY+"creator1"+chapterNumber);
            }
            // The adapter sends a zero-based row position while bookmarks are numbered from 1, so
            // row 0 reads bookmark_position:1 and bookmark_chapter:1. Missing keys give 0 for both
            // values.
            if (chapterNumber == 400) {
                fromBookmark =400;
                System.out.println("if(creator1 == 400) ="+scrollY);
                bookmarkIndex = myIntent.getIntExtra("bookmarknumber", 0);
                bookmarkIndex++;
                scrollY = Integer.parseInt(prefs.getString("bookmark_position:"+bookmarkIndex,"0"));
                chapterNumber = Integer.parseInt(prefs.getString("bookmark_chapter:"+bookmarkIndex,"0"));
                System.out.println("khan="+bookmarkIndex+ "scrolly"+scrollY);
            }


        }


        // Example with intro 3 and freechap at least 5: chapter 2 opens c2.html and chapter 5
        // opens chapter2.html, because 5 is at least intro+1 and 5 minus 3 is 2.
        if (adShown.equals("VISIBLE")) {
            if ((chapterNumber >freechap)&&(chapterNumber < 100)) {
                webView.loadUrl("file:///android_asset/summary1000.html");
            }

            else if (chapterNumber < 100) {
                if (chapterNumber >=  intro+1) {
                    webView.loadUrl("file:///android_asset/chapter" + (chapterNumber - intro) + ".html");
                } else {
                    webView.loadUrl("file:///android_asset/c" + chapterNumber + ".html");
                }
            }
            if (chapterNumber == 100 ) {
                webView.loadUrl("file:///android_asset/summary.html");
            }
        }

        // With ads off every chapter opens. The 100 check comes first because 100 is above intro+1
        // and would otherwise be mapped to a chapter file.
        if (adShown.equals("INVISIBLE")) {
            if (chapterNumber == 100) {
                webView.loadUrl("file:///android_asset/summary.html");
            }
            else if (chapterNumber < intro+1 ) {
                webView.loadUrl("file:///android_asset/c" + chapterNumber + ".html");
            }

            else {
                webView.loadUrl("file:///android_asset/chapter" + (chapterNumber - intro) + ".html");
            }

        }

        // chapterNames is indexed from 0 while chapter numbers start at 1, so chapter 5 takes
        // chapterNames[4]; unlike the file names above, this index uses the full number without
        // subtracting intro.
        if(chapterNumber == 100)
        {
            getSupportActionBar().setTitle(R.string.summary);
        }
        else {

            String chapterName = (chapterNames[chapterNumber- 1]);
            getSupportActionBar().setTitle(chapterName);
        }
        // Replaces the plain WebChromeClient set earlier; once the page reports 100, it scrolls to
        // the scrollY chosen above.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (view.getProgress() == 100) {

                    scrollWebView(scrollY);
                    }

            }
        });


        //Loading advanced theme details
        webView.setHapticFeedbackEnabled(false);
        prefs = getSharedPreferences("MyPrefs1", MODE_PRIVATE);

        // Only themes 0 and 3 are handled; theme 3 also switches the page to gray text through the
        // delayed script.
        themeNumber = Integer.parseInt(prefs.getString("themenumber",
                "0"));
        if(themeNumber == 0)
            webView.setBackgroundResource(R.color.backgroundtheme1);
         if (themeNumber == 3) {
            webView.setBackgroundResource(R.color.backgroundtheme);
              clickGrayOption();

        }


          prefs = getSharedPreferences("MyPrefs1", MODE_PRIVATE);
          adShown = prefs.getString("ADSHOWN", "0");
          adView = findViewById(R.id.adView);

          // Ads stay on for every value other than INVISIBLE, including the default "0".
          if(adShown.equals("INVISIBLE")) {
              adView.setVisibility(View.GONE);
              System.out.println("item has been purchased:" +adShown);
          }
       else
          {
              adView.setVisibility(View.VISIBLE);
              System.out.println("item has not been purchased:" +adShown);

              MobileAds.initialize(this, new OnInitializationCompleteListener() {

                  @Override

                  public void onInitializationComplete(InitializationStatus initializationStatus) { }
              });
              adView = findViewById(R.id.adView);
              AdRequest adRequest = new AdRequest.Builder().build();
              adView.loadAd(adRequest);

              AdRequest adRequest1 = new AdRequest.Builder().build();
              // Loads asynchronously, and interstitialAd stays null until onAdLoaded runs, so
              // leaving the screen before then shows no ad.
              InterstitialAd.load(this, getString(R.string.admob_interstitial_1), adRequest1, new InterstitialAdLoadCallback() {
                          @Override
                          public void onAdFailedToLoad(LoadAdError loadAdError) {
                              Log.i("TAG", loadAdError.getMessage() );
                              interstitialAd = null;
                              }

                          @Override
                          public void onAdLoaded(InterstitialAd ad) {
                              interstitialAd = ad;
                              Log.i("TAG", "onAdLoaded");


                          }
                      });

          }

}





    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            // Unlike onBackPressed, this path does not check ADSHOWN; with INVISIBLE no
            // interstitial was ever loaded, so only the null branch runs.
            finish();
            if (interstitialAd != null) {
                interstitialAd.show(digital_1.this);
            }
            else
            {
                Log.d("TAG","The interstitial ad wasn't ready yet.");
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();


        // Recorded on every touch or key event. While reading a bookmark the value stays in memory
        // for bookmark() but is not written to scrolly, so the saved last-read position is kept.
        scrollY = webView.getScrollY();
        SharedPreferences.Editor editor = getSharedPreferences("MyPrefs1", MODE_PRIVATE).edit();
        if(fromBookmark == 0)
        {
            editor.putString("scrolly", String.valueOf(scrollY));
            editor.apply();
        }
        System.out.println( "scrolly value onBackPressed ="+scrollY);

    }

}
