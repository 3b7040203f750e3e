package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.b_2;
import com.games.helper.billing.BillingHelper;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class BillingTest extends GameTest {
    @Test
    public void anUnpaidPurchaseReportsFailure() {
        received();
        BillingHelper.purchaseWithConsumer("gold", "silver-gold-");
        idle();
        // A failed purchase sends -1 with an empty sku and an empty token.
        assertEquals(Collections.singletonList("onPurchase(-1, , )"), received());
    }

    @Test
    public void aPaidPurchaseIsConsumedAndReported() {
        received();
        // Static; GameTest sets it back to false before the next test.
        b_2.pay = true;
        BillingHelper.purchaseWithConsumer("gold", "silver-gold-");
        idle();
        List<String> calls = received();
        assertEquals(1, calls.size());
        // The token is a UUID string: 36 characters of hex digits and dashes.
        assertTrue(calls.get(0), calls.get(0).matches("onPurchase\\(1, gold, [0-9a-f-]{36}\\)"));
    }
}
