/*
 * Collects an email, a subject and a message, checks them, and posts them as a URL-encoded form.
 * The address is the one stored under FORMURL in MyPrefs1, and the post goes through OkHttp on an
 * AsyncTask background thread. The send button is unclickable while a post runs and is re-enabled
 * in onPostExecute, which also clears the message on success and reports the result in a toast.
 * Unless ADSHOWN is INVISIBLE, a banner and an interstitial are loaded, and the interstitial may
 * be shown when leaving.
 */
package nordemex.AtomicHabits;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class feedback extends AppCompatActivity {

    Button sendButton;

    private AdView adView;
    private EditText emailField;
    private EditText subjectField;
    private EditText messageField;
    /**
     * Static, and assigned in onCreate after the click listener is attached; that is still before
     * any click can be delivered, so the listener can read it.
     */
    static SharedPreferences prefs;
    /**
     * Declares UTF-8, matching the encoding URLEncoder applies to each field in doInBackground.
     */
    public static final MediaType formMediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    String adShown = "0";
    private InterstitialAd interstitialAd;

    @Override
    public void onBackPressed() {

        // The interstitial is shown only for VISIBLE, while the default "0" still loads ads;
        // super.onBackPressed runs in every case.
        if(adShown.equals("VISIBLE")) {
            if (interstitialAd != null) {
                interstitialAd.show(feedback.this);

            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }
        }

        super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.loadTheme(this,getApplicationContext());
        setContentView(R.layout.feedback);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }



        sendButton = findViewById(R.id.sendButton);
        emailField = findViewById(R.id.emailEditText);
        subjectField = findViewById(R.id.subjectEditText);

        messageField = findViewById(R.id.messageEditText);


        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty fields stop the send before the email pattern check, and both checks
                // return before the button is disabled.
                if (TextUtils.isEmpty(emailField.getText().toString()) ||
                        TextUtils.isEmpty(subjectField.getText().toString()) ||
                                TextUtils.isEmpty(messageField.getText().toString())
                    ) {
                    Toast.makeText(getBaseContext(), "All fields are mandatory.", Toast.LENGTH_LONG).show();
                    return;
                }
                else{
                    if(!Patterns.EMAIL_ADDRESS.matcher(emailField.getText().toString()).matches())
                    {
                        Toast.makeText(getBaseContext(), "Please enter a valid email.", Toast.LENGTH_LONG).show();
                        return;
                    }
                }

                // Blocks repeat taps until onPostExecute re-enables the button, so one tap starts
                // at most one post.
                sendButton.setClickable(false);

                // The argument order is fixed: doInBackground reads args[0] as the URL and args[1]
                // to args[3] as email, subject and message. The package name is prefixed directly
                // to the message with no separator.
                new SendFeedbackTask().execute(
                        prefs.getString("FORMURL", "https://docs.google.com/forms/d/e/YOUR_FORM_ID/formResponse"),
                        emailField.getText().toString(),      //email id
                        subjectField.getText().toString(),    //subject
                        getPackageName()+ messageField.getText().toString());    //message
            }
        });
        prefs = getSharedPreferences("MyPrefs1", MODE_PRIVATE);
        adShown = prefs.getString("ADSHOWN", "0");
        adView = findViewById(R.id.adView);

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
            // This path shows a loaded interstitial without checking ADSHOWN; with INVISIBLE none
            // was loaded, so only the log line runs.
            finish();
            if (interstitialAd != null) {
                interstitialAd.show(feedback.this);
            }
            else
            {
                Log.d("TAG","The interstitial ad wasn't ready yet.");
            }
        }
        return super.onOptionsItemSelected(item);
    }





    /**
     * The result is true only when UTF-8 encoding worked and the server answered with a successful
     * status; any IOException returns false.
     */
    private class SendFeedbackTask extends AsyncTask<String, Void, Boolean> {


        @Override
        protected Boolean doInBackground(String... args) {

            // the URL to which the feedback should be posted
            String url = args[0];


            // the Google Docs form field name for email
            String emailFN = "entry.153415241";

            // the Google Docs form field name for subject
            String subjectFN = "entry.469708648";

            // the Google Docs form field name for message
            String messageFN = "entry.1212581323";

            // now create some variables from the input parameters to send to Google
            String emailData = args[1];
            String subjectData = args[2];
            String messageData = args[3];

            String encodedEmailData = "";
            String encodedSubjectData = "";
            String encodedMessageData = "";
            String dataToSend = "";
            boolean encoded = true;

            try {
                encodedEmailData = URLEncoder.encode(emailData, "UTF-8");
                encodedSubjectData = URLEncoder.encode(subjectData, "UTF-8");
                encodedMessageData = URLEncoder.encode(messageData, "UTF-8");

                // append the name of the field and the value
                // to send to Google.
                dataToSend = emailFN + "=" + encodedEmailData + "&" +
                        subjectFN + "=" + encodedSubjectData + "&" +
                        messageFN + "=" + encodedMessageData;
            } catch (UnsupportedEncodingException e) {
                // On failure dataToSend stays empty and an empty body is still posted, but the
                // task then reports false.
                encoded = false;
            }

            try {

                // create a new HTTP client
                OkHttpClient feedbackClient = new OkHttpClient();

                // create a new HTTP POST for the server-side form handler
                RequestBody body = RequestBody.create(formMediaType, dataToSend);
                Request.Builder feedbackPost = new Request.Builder();
                feedbackPost.url(url);

                // post the email and message to Google Docs via HTTP
                feedbackPost.post(body);
                // execute blocks until the response arrives, which is acceptable because
                // doInBackground runs off the UI thread. The response is closed at once since only
                // its status is checked.
                Response response = feedbackClient.newCall(feedbackPost.build()).execute();
                response.close();
                if (!response.isSuccessful()) {
                    return false;
                }



            } catch (IOException ex) {
                return false;
            }

            return encoded;

        }

        // this will run when the HTTP POST is done
        @Override
        protected void onPostExecute(Boolean success) {
            // Runs on the UI thread, so it may touch the views directly.
            sendButton.setClickable(true);
            if (success) {
                // Only the message is cleared, so the email and subject stay filled for another
                // message.
                messageField.setText(null);
            }
            Toast.makeText(getApplicationContext(),
                    success ? "Message successfully sent!" : "There was some error in sending message. Please try again after some time.",
                    Toast.LENGTH_LONG).show();
        }
    }
}
