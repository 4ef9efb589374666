/*
 * Checks the paywall, purchase, restore and the start-up Pro check against RevenueCat's Purchases,
 * which one test replaces with the PaidStore shadow. Tests start the home screen and open
 * PremiumActivity or SettingsActivity from recorded intents. They then wait on log lines or
 * dialogs for the billing answers. A purchase is checked through the stored "proPlan" preference,
 * ProAccess.isPro and AdManagerConfig.adsEnabled, before and after running the application's
 * onCreate again.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities

import ads.config.AdManagerConfig
import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.billing.ProAccess
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.EntitlementInfos
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.OwnershipType
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.PeriodType
import com.revenuecat.purchases.PresentedOfferingContext
import com.revenuecat.purchases.ProductType
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.Store
import com.revenuecat.purchases.VerificationResult
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.PurchaseState
import com.revenuecat.purchases.models.PurchaseType
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.models.TestStoreProduct
import java.time.Duration
import java.util.Date
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import app.billing.BillingManager
import zenteto.soundeditor.music.cutter.audioconverter.AppHost
import zenteto.soundeditor.music.cutter.audioconverter.MyApplication
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.StartTest

/** The paywall, restore and the start-up Pro check, with billing answering unpaid. */
@RunWith(RobolectricTestRunner::class)
class PremiumTest {

    /** RevenueCat as a store that has the pro offer and takes the payment: set by this test alone. */
    @Implements(Purchases::class)
    class PaidStore {
        /**
         * Answers at once on the calling thread with one offering that holds a single annual
         * package, so the paywall has a price to show.
         */
        @Implementation
        fun getOfferings(callback: ReceiveOfferingsCallback) {
            // The price is 9.99 USD, also given as 9,990,000 micros (9.99 × 1,000,000), for a
            // period of one year, written P1Y.
            val product = object : StoreProduct by TestStoreProduct("pro_annual", "Pro", "Pro", "Pro for a year",
                Price("$9.99", 9_990_000, "USD"), Period(1, Period.Unit.YEAR, "P1Y"), null, null) {}
            // The same id, "offerproplan", names the package's presentation context, the offering
            // and its key in the offerings map.
            val annual = Package("\$rc_annual", PackageType.ANNUAL, product, PresentedOfferingContext("offerproplan"))
            val offer = Offering("offerproplan", "Pro", emptyMap<String, Any>(), listOf(annual))
            // The one offer is both the current offering and the only entry in the map.
            callback.onReceived(Offerings(offer, mapOf("offerproplan" to offer)))
        }

        /**
         * Completes every purchase at once as paid, without reading params.
         */
        @Implementation
        fun purchase(params: PurchaseParams, callback: PurchaseCallback) {
            val now = Date()
            // An active "proPlan" entitlement that expires 365 days after now: 365 × 86,400,000
            // ms.
            val pro = EntitlementInfo("proPlan", true, true, PeriodType.NORMAL, now, now, Date(now.time + 365L * 86_400_000),
                Store.PLAY_STORE, "pro_annual", null, false, null, null, OwnershipType.PURCHASED, JSONObject(),
                VerificationResult.NOT_REQUESTED)
            // The customer info carries only that entitlement, and its raw JSON holds empty
            // subscription and entitlement sections.
            val info = CustomerInfo(EntitlementInfos(mapOf("proPlan" to pro), VerificationResult.NOT_REQUESTED),
                emptyMap(), emptyMap(), now, 3, now, "buyer", null, now,
                JSONObject("""{"subscriber": {"subscriptions": {}, "non_subscriptions": {}, "entitlements": {}}}"""))
            // The transaction is reported as purchased for product pro_annual and passed to the
            // callback together with the customer info above.
            callback.onCompleted(StoreTransaction(null, listOf("pro_annual"), ProductType.SUBS, now.time, "token",
                PurchaseState.PURCHASED, true, null, JSONObject(), null as PresentedOfferingContext?, null,
                PurchaseType.GOOGLE_PURCHASE, null, null, null), info)
        }
    }

    /**
     * Checks done up to 100 times, advancing the looper and sleeping 100 ms each round, about 10
     * s; it returns as soon as done is true, else fails with the description.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(100) { if (done()) return; AppHost.idle(Duration.ofMillis(100)); Thread.sleep(100) }
        throw AssertionError("timed out: $what")
    }

    /**
     * True once any captured log message contains text; the tests use it to wait on the app's
     * billing error lines.
     */
    private fun logged(text: String) = ShadowLog.getLogs().any { it.msg.contains(text) }

    /**
     * Starts the home screen, taps its go-premium button and builds the paywall from the intent
     * that tap recorded.
     */
    private fun openPaywall(): Activity {
        val main = AppHost.start()
        main.findViewById<View>(R.id.buttonMainGoPremium).performClick()
        return Robolectric.buildActivity(PremiumActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id)

    /** The offer cache is a static of the process; a test's offer must not outlive it. */
    @After
    fun forgetOffer() = BillingManager.cachedPackages.clear()

    @Test
    fun goPremiumOpensThePaywallWithNoOfferAndBuyEndsUnpaid() {
        val paywall = openPaywall()
        // The offerings error line shows billing has answered before the empty price is read.
        waitFor("offerings answer") { logged("Get Offerings Error") }

        // With no offer, the price text stays empty, and the price without discount is hidden but
        // keeps its space (INVISIBLE, not GONE).
        assertEquals("", paywall.text(R.id.textViewPremiumYearlyPrice).text.toString())
        assertEquals(View.INVISIBLE, paywall.text(R.id.textViewPremiumYearlyWithoutDiscountPrice).visibility)
        paywall.findViewById<View>(R.id.buttonPremiumGo).performClick()
        // Buying with no offer shows no toast and leaves the user free.
        AppHost.idle()
        assertNull(ShadowToast.getTextOfLatestToast())
        assertFalse(ProAccess.isPro)
    }

    /**
     * instrumentedPackages lets Robolectric rewrite Purchases, so the PaidStore shadow replaces
     * its getOfferings and purchase for this test alone.
     */
    @Test
    @Config(instrumentedPackages = ["com.revenuecat.purchases.Purchases"], shadows = [PaidStore::class])
    fun aPaidPurchaseStoresProAndTheNextStartRunsWithoutAds() {
        val paywall = openPaywall()
        // The price is read without waiting, since PaidStore answers getOfferings on the calling
        // thread.
        assertEquals("$9.99", paywall.text(R.id.textViewPremiumYearlyPrice).text.toString())
        paywall.findViewById<View>(R.id.buttonPremiumGo).performClick()
        AppHost.idle()

        assertEquals(paywall.getString(R.string.unlocked_premium_features), ShadowToast.getTextOfLatestToast())
        // The purchase is kept as a true "proPlan" default preference.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(paywall).getBoolean("proPlan", false))
        // Ads are still enabled in this run; the checks below expect them off only after onCreate
        // has run again.
        assertTrue(AdManagerConfig.adsEnabled)

        // The next start: a new process runs the app's onCreate on what the purchase stored.
        (AppHost.app as MyApplication).onCreate()
        val main = AppHost.start()
        assertTrue(ProAccess.isPro)
        assertFalse(AdManagerConfig.adsEnabled)
        // For a Pro user the banner container is GONE, where AdsTest finds a free user's VISIBLE.
        assertEquals(View.GONE, main.findViewById<View>(R.id.bannerContainer).visibility)
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun restoreFromSettingsAndFromThePaywallFindsNothingAndSaysSo() {
        val main = AppHost.start()
        // Selecting the settings tab records a start of SettingsActivity, which is then built from
        // that intent.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.settings
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val failed = settings.getString(R.string.restore_error_message)
        // True only when exactly one dialog is showing and its texts include the restore error
        // message.
        fun saidFailed() = ShadowDialog.getShownDialogs().filter { it.isShowing }
            .map { StartTest.texts(it.window!!.decorView) }.singleOrNull()?.contains(failed) == true

        StartTest.tapTile(settings, settings.getString(R.string.restore))
        waitFor("restore answer in settings") { saidFailed() }
        // Dismissing it means the paywall check below needs a new dialog of its own.
        ShadowDialog.getLatestDialog().dismiss()

        settings.findViewById<View>(R.id.buttonSettingsGoPremium).performClick()
        val paywall = Robolectric.buildActivity(PremiumActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        paywall.findViewById<View>(R.id.buttonPremiumRestore).performClick()
        waitFor("restore answer on the paywall") { saidFailed() }
        assertFalse(ProAccess.isPro)
    }

    @Test
    fun theStartUpProCheckLeavesAFreeUserFree() {
        AppHost.start()
        waitFor("RevenueCat's answer") { logged("RevenueCat getCustomerInfo Error") }

        // A free answer leaves no "proPlan" key at all, not merely a false one.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(AppHost.app).contains("proPlan"))
        assertFalse(ProAccess.isPro)
        assertTrue(AdManagerConfig.adsEnabled)
    }
}
