/*
 * Main screen: each list row and two buttons start digital_1 with a chapter number passed as a
 * string, and other buttons open the theme, feedback and more screens. On creation it connects a
 * billing client. Owned in-app purchases, and later purchase updates sent to onPurchasesUpdated,
 * pass through savePurchaseState into the "ADSHOWN" preference. The theme must be set before
 * setContentView, and the billing connection is closed in onDestroy.
 */
package nordemex.AtomicHabits;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.io.IOException;
import java.util.List;

public class MainActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    /**
     * Built in onCreate, used by the purchase query once setup finishes, and ended in onDestroy.
     */
    private BillingClient billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme only affects views inflated after it, so it has to run before setContentView.
        Utils.loadTheme(this, getApplicationContext());
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ListView chapterList = findViewById(R.id.chapterList);
        chapterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions start at 0 while chapter numbers start at 1, so the first row
                // opens chapter "1" and the fifth opens "5".
                openReader(String.valueOf(position + 1));
            }
        });

        // Because this activity is the listener, new or changed purchases arrive in
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // The query runs only after setup finishes, and its result rewrites the stored
                // flag on every launch, so a purchase that is no longer returned sets it back to
                // "VISIBLE".
                billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
                        savePurchaseState(purchases);
                    }
                });
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Closes the connection that onCreate opened, before the activity is torn down.
        billingClient.endConnection();
        super.onDestroy();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        savePurchaseState(purchases);
    }

    // "INVISIBLE" hides the ads and opens every chapter: only for a purchase signed with the app's key
    private void savePurchaseState(List<Purchase> purchases) {
        // This is the default when the list is null or empty or no signature checks out, so every
        // call overwrites the flag.
        String adShown = "VISIBLE";
        if (purchases != null) {
            // There is no break, so once one purchase verifies, the flag stays "INVISIBLE" even if
            // a later purchase fails or throws.
            for (Purchase purchase : purchases) {
                try {
                    if (SignatureVerifier.verifyPurchase(getString(R.string.base64_key), purchase.getOriginalJson(), purchase.getSignature())) {
                        adShown = "INVISIBLE";
                    }
                } catch (IOException e) {
                    // A thrown check leaves that purchase uncounted, and the loop moves on to the
                    // next one.
                    Log.d("TAG", "Purchase not verified: " + e.getMessage());
                }
            }
        }
        getSharedPreferences("MyPrefs1", MODE_PRIVATE).edit().putString("ADSHOWN", adShown).apply();
    }

    private void openReader(String chapterNumber) {
        Intent i = new Intent(this, digital_1.class);
        // The chapter number travels as text under "creatorName1".
        i.putExtra("creatorName1", chapterNumber);
        startActivity(i);
    }

    public void summary(View view) {
        // "100" is also the number that bookmark_main titles as the summary.
        openReader("100");
    }

    public void continueReading(View view) {
        // Passes "300" unchanged to digital_1.
        openReader("300");
    }

    public void openTheme(View view) {
        startActivity(new Intent(this, theme.class));
    }

    public void openFeedback(View view) {
        startActivity(new Intent(this, feedback.class));
    }

    public void openMore(View view) {
        startActivity(new Intent(this, gridlayout.class));
    }
}
