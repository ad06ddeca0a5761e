/*
 * Displays up to 100 quote strings from the writer string array in a RecyclerView and lets the
 * user share any of them through the system chooser. onCreate builds an empty quoteList, binds it
 * to a QuoteAdapter, registers this activity as its click listener and starts LoadQuotesTask. The
 * task fills the list off the main thread behind a blocking progress dialog, then notifies the
 * adapter. The same onCreate reads the ADSHOWN flag and loads banner and interstitial ads unless
 * it is "INVISIBLE"; the interstitial is shown when the user leaves through Up or back, once it
 * has loaded.
 */
package nordemex.AtomicHabits;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

public class quotes extends AppCompatActivity
        implements  QuoteAdapter.OnQuoteClickListener
{

    /**
     * Filled in onCreate before the task starts, because doInBackground reads it by index.
     */
    String[]  quoteTexts;
    static SharedPreferences prefs ;
    /**
     * Loop cursor for LoadQuotesTask, kept as a field and reset to 0 at the start of each run.
     */
    int index =  0;
    /**
     * Passed to the adapter in onCreate; the task appends to it and onPostExecute tells the
     * adapter to refresh.
     */
    private ArrayList<BookmarkItem> quoteList;
    private RecyclerView recyclerView;
    private  QuoteAdapter adapter;
    private AdView adView;
    String adShown = "0";
    private InterstitialAd interstitialAd;

    @Override
    public void onQuoteClick(int position) {


        BookmarkItem item = quoteList.get(position);
        String url = getResources().getString(R.string.appurl);
        String download =getResources().getString(R.string.download);
         String shareText = item.getTitle() + "\n\n "+download+"\n"+url+ getPackageName();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "AndroidSolved");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        startActivity(Intent.createChooser(shareIntent, "Share via"));

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Utils.loadTheme(this,getApplicationContext());
        setContentView(R.layout.quotations);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);



        if (getSupportActionBar() != null) {

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

          // Must be loaded before LoadQuotesTask runs, since doInBackground indexes into it.
          quoteTexts =  getResources().getStringArray(R.array.writer);
        System.out.println("home5_2");
        quoteList = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);

        // The adapter is created over the still-empty list, so the screen stays blank until
        // onPostExecute calls notifyDataSetChanged.
        adapter = new QuoteAdapter(this, quoteList);
        recyclerView.setAdapter(adapter);
        adapter.setOnQuoteClickListener(this);
        System.out.println("home5_3");
        // AsyncTask runs onPreExecute here on the main thread, doInBackground on a worker thread,
        // then onPostExecute back on the main thread; the ad setup below proceeds without waiting.
        new LoadQuotesTask().execute();
        System.out.println("home5_4");

        prefs = this.getSharedPreferences("MyPrefs1", this.MODE_PRIVATE);
        this.adShown = this.prefs.getString("ADSHOWN", "0");
        adView = findViewById(R.id.adView);
        // Ads are suppressed only for the exact string "INVISIBLE"; the default "0" loads them.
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
            // The result arrives asynchronously through the callback; until onAdLoaded runs, the
            // field stays null and the exit handlers only log.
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
     * An inner class, so it can reach the enclosing activity's quoteTexts, quoteList, index and
     * adapter.
     */
    class LoadQuotesTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;
        int itemCount;

        @Override
        protected Void doInBackground(Void... voids) {
            // Copies the first 100 array entries into new BookmarkItems. If the array is shorter,
            // the index exception is swallowed and the list keeps the items added so far. Example:
            // with 60 quotes, items 0 to 59 are added, then reading index 60 throws and ends the
            // loop.
            try {
                index = 0;
                while(index<100)
                {
                    BookmarkItem listItem = new BookmarkItem();
                    System.out.println("home5_1 new  =" + index );
                    listItem.setTitle(quoteTexts[index]);
                    quoteList.add( listItem );
                    index++;
                }
            } catch (Exception ignored) { }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            adapter.notifyDataSetChanged();
            // The dialog from onPreExecute cannot be cancelled, so this dismiss is what releases
            // the screen once loading ends.
            progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            itemCount = quoteList.size();
            progressDialog = new ProgressDialog(quotes.this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

    }



    /**
     * Back key pressed
     */
    @Override
    public void onBackPressed() {

        // Needs exactly "VISIBLE"; the default "0" skips the interstitial here even though
        // onCreate loaded it.
        if (adShown.equals ("VISIBLE")) {

            if (interstitialAd != null) {
                interstitialAd.show (this);
            } else {
                Log.d ( "TAG", "The interstitial ad wasn't ready yet." );
            }
        }

        // Always runs, so back closes the screen whether or not an ad was shown.
        super.onBackPressed();

    }




    /**
     * Option Menu
     */
    @Override
    public  boolean  onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {


            // finish() comes before show, so the ad appears as the activity closes; adShown is not
            // consulted, but no ad exists when ads are hidden.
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





}
