/*
 * Signs a sample purchase record with a freshly made RSA key and checks verifyPurchase against it.
 * It must accept the matching data and signature. It must reject changed data and any empty
 * argument, returning false rather than throwing. A string that decodes from Base64 but is not a
 * key must make it throw IOException.
 */
package nordemex.AtomicHabits;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

// The key pair is the test's own; the app ships no key
@RunWith(RobolectricTestRunner.class)
public class SignatureVerifierTest {

    @Test
    public void verifiesOnlyDataSignedWithTheKey() throws Exception {
        KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        // The public key is passed in its X.509 encoded form as Base64 text, with no key embedded
        // in the app.
        String key = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.DEFAULT);
        String data = "{\"productId\":\"remove_ads\",\"purchaseState\":0}";
        // The signing algorithm has to match the verifier's, or even untouched data would fail to
        // verify.
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(pair.getPrivate());
        signer.update(data.getBytes());
        String signature = Base64.encodeToString(signer.sign(), Base64.DEFAULT);

        assertTrue(SignatureVerifier.verifyPurchase(key, data, signature));
        // Replacing the 0 changes the purchase state, so the signature no longer matches.
        assertFalse(SignatureVerifier.verifyPurchase(key, data.replace('0', '1'), signature));
        assertFalse(SignatureVerifier.verifyPurchase("", data, signature));
        assertFalse(SignatureVerifier.verifyPurchase(key, "", signature));
        assertFalse(SignatureVerifier.verifyPurchase(key, data, ""));
    }

    @Test
    public void aStringThatIsNotAKeyThrows() {
        String notAKey = Base64.encodeToString("not a key".getBytes(), Base64.DEFAULT);
        // Base64 decoding succeeds here, so the failure happens at key parsing and surfaces as
        // IOException rather than as false.
        assertThrows(IOException.class, () -> SignatureVerifier.verifyPurchase(notAKey, "data", "c2ln"));
    }
}
