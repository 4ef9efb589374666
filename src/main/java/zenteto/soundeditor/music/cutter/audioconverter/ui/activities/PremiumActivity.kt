/*
 * Runs the paywall screen: it loads purchasable packages from BillingManager, shows their prices,
 * lets the user pick a monthly, annual or lifetime plan, and starts a purchase or a restore.
 * onCreate inflates the binding and wires the listeners through initViews, then fetches offerings
 * only when the network is up. The offerings callback fills revenuePackages, writes the price
 * texts and preselects the annual plan. The buy button reads selectedRevenuePackage, which stays
 * null until offerings arrive, so tapping buy before then does nothing.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.billing.BillingManager
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import dialogs.ProcessingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.databinding.ActivityPremiumBinding
import zenteto.soundeditor.music.cutter.audioconverter.utils.AnalyticsHelper
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.PrefsHelper

class PremiumActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPremiumBinding

    /**
     * Cleared and refilled on every successful offerings fetch; lookups take the first package of
     * a given type, so a later duplicate of that type is ignored.
     */
    private val revenuePackages = ArrayList<Package>()
    /**
     * Set only by selectPackage when a matching package exists; while it is null the buy button
     * has no effect.
     */
    private var selectedRevenuePackage: Package? = null

    /**
     * Created on the first restore tap and reused for later taps.
     */
    private var progressDialog: ProcessingDialog? = null

    // Shows twice the package price, ending in ".99", struck through
    private fun getWithoutDiscount(pack: Package): SpannableString {
        // Worked example: 4,990,000 micros doubled is 9,980,000, which is 9.98 after dividing;
        // formatting gives "9.98" and replaceAfter turns it into "9.99". A price of 29.99 becomes
        // 59.98 and then "59.99".
        val amountMicros = pack.product.price.amountMicros
        val doubleValue = (amountMicros * 2) / 1000000.0

        // String.format uses the default locale, so a comma decimal separator such as "9,98" is
        // swapped to a dot first; replaceAfter then finds the dot.
        return String.format(
            "%.2f",
            doubleValue
        ).replace(",", ".").replaceAfter(".", "99").let { value ->
            val text = pack.product.price.currencyCode + " " + value
            SpannableString(text).apply {
                setSpan(StrikethroughSpan(), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    private fun initRevenueCatPackages() {
        // The outer catch sends an analytics event carrying the exception message. The inner try
        // keeps a failure in the price or selection UI work from escaping the callback.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                BillingManager.instance.getOfferings { offeringsResult, packages ->
                    if (offeringsResult) {
                        revenuePackages.clear()
                        packages.forEach {
                            revenuePackages.add(it)
                        }
                        if (revenuePackages.isNotEmpty()) {
                            try {
                                setTextPrices()
                                // Annual is preselected once prices are shown; if no annual
                                // package came back, the selection stays null.
                                selectPackage(packageType = PackageType.ANNUAL)
                            } catch (e: Exception) {
                                AppLogger.logError(e)
                            }

                        }
                    }
                }
            } catch (e: Exception) {
                val bundle = Bundle()
                bundle.putString("error_message", e.message)
                AnalyticsHelper.logEventWithParams(
                    "getRemoveAdsPackagesError",
                    bundle
                )
            }
        }
    }

    private fun initViews() {
        // Each card selects its own plan type; before offerings load the list is empty, so these
        // taps do nothing.
        binding.cardViewPremiumMonthly.setOnClickListener {
            selectPackage(packageType = PackageType.MONTHLY)
        }

        binding.cardViewPremiumYearly.setOnClickListener {
            selectPackage(packageType = PackageType.ANNUAL)
        }

        binding.cardViewPremiumLifetime.setOnClickListener {
            selectPackage(packageType = PackageType.LIFETIME)
        }

        binding.buttonPremiumClose.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.buttonPremiumRestore.setOnClickListener {
            AnalyticsHelper.logEvent("clickRestoreInPaywall")
            // Restore needs a connection; without one, only a toast is shown.
            if (AppUtils.isNetworkConnected(this)) {
                if (progressDialog == null) {
                    progressDialog = ProcessingDialog(this)
                }
                progressDialog?.show()
                // On success the dialog is dismissed and one of two messages is shown, depending
                // on whether any payments exist. On failure an error dialog is shown, the error
                // message is logged to analytics, and the dialog is then dismissed.
                BillingManager.instance.restorePurchases2(this) { success, errorMessage, havePayments ->
                    if (success) {
                        progressDialog?.dismiss()
                        if (havePayments) {
                            AppUtils.showAlertDialog(
                                this,
                                resources.getString(R.string.restore),
                                resources.getString(R.string.your_payments_have_been_updated),
                                null,
                                false
                            )
                        } else {
                            AppUtils.showAlertDialog(
                                this,
                                resources.getString(R.string.restore),
                                resources.getString(R.string.you_do_not_have_any_active_payments),
                                null,
                                false
                            )
                        }
                        AnalyticsHelper.logEvent("successRestoreInPaywall")
                    } else {
                        AppUtils.showAlertDialog(
                            this,
                            resources.getString(R.string.restore),
                            resources.getString(R.string.restore_error_message),
                            null,
                            false
                        )
                        val bundle = Bundle()
                        bundle.putString("errorMessage", errorMessage)
                        AnalyticsHelper.logEventWithParams("errorRestore", bundle)
                        progressDialog?.dismiss()
                    }
                }
            } else {
                val string = resources.getString(R.string.network_connection_error)
                AppUtils.showToast(this, string)
            }
        }

        binding.buttonPremiumGo.setOnClickListener {
            // Two events are logged: one with the type as a parameter, and one with the type in
            // the event name, such as "paywallClickBuy_ANNUAL".
            selectedRevenuePackage?.let {
                val bundle = Bundle()
                bundle.putString("purchasePackageType", it.packageType.name)
                AnalyticsHelper.logEventWithParams("paywallClickBuy", bundle)
                AnalyticsHelper
                    .logEvent("paywallClickBuy_" + it.packageType.name)
                BillingManager.instance.purchase(this, it)
            }
        }
        // INVISIBLE keeps the layout space until setTextPrices fills these struck-through prices.
        // The monthly plan has no such view.
        binding.textViewPremiumYearlyWithoutDiscountPrice.visibility = View.INVISIBLE
        binding.textViewPremiumLifetimeWithoutDiscountPrice.visibility = View.INVISIBLE
    }

    private fun selectPackage(packageType: PackageType) {
        // A type with no loaded package leaves both the previous selection and the card
        // backgrounds unchanged.
        revenuePackages.firstOrNull { it.packageType == packageType }?.let { pack ->
            selectedRevenuePackage = pack
            AppLogger
                .logInfo("Selected RevenueCat Package : $pack ")
            // Each handled branch marks exactly one card as selected and the other two as
            // unselected. A limited-offer badge shows only when the annual or lifetime plan is the
            // one selected.
            when (packageType) {
                PackageType.MONTHLY -> {
                    binding.constraintLayoutPremiumMonthlyBg.setBackgroundResource(R.drawable.drawable_premium_selected)
                    binding.constraintLayoutPremiumYearlyBg.setBackgroundResource(R.drawable.drawable_premium_unselected)
                    binding.constraintLayoutPremiumLifetimeBg.setBackgroundResource(R.drawable.drawable_premium_unselected)
                    binding.cardViewPremiumYearlyLimitedOffer.visibility = View.GONE
                    binding.cardViewPremiumLifetimeLimitedOffer.visibility = View.GONE
                }

                PackageType.ANNUAL -> {
                    binding.constraintLayoutPremiumMonthlyBg.setBackgroundResource(R.drawable.drawable_premium_unselected)
                    binding.constraintLayoutPremiumYearlyBg.setBackgroundResource(R.drawable.drawable_premium_selected)
                    binding.constraintLayoutPremiumLifetimeBg.setBackgroundResource(R.drawable.drawable_premium_unselected)
                    binding.cardViewPremiumYearlyLimitedOffer.visibility = View.VISIBLE
                    binding.cardViewPremiumLifetimeLimitedOffer.visibility = View.GONE
                }

                PackageType.LIFETIME -> {
                    binding.constraintLayoutPremiumMonthlyBg.setBackgroundResource(R.drawable.drawable_premium_unselected)
                    binding.constraintLayoutPremiumYearlyBg.setBackgroundResource(R.drawable.drawable_premium_unselected)
                    binding.constraintLayoutPremiumLifetimeBg.setBackgroundResource(R.drawable.drawable_premium_selected)
                    binding.cardViewPremiumYearlyLimitedOffer.visibility = View.GONE
                    binding.cardViewPremiumLifetimeLimitedOffer.visibility = View.VISIBLE
                }

                else -> {

                }
            }
        }
    }

    /**
     * Each price is written only if that type was returned; a missing type keeps the layout's
     * default text.
     */
    private fun setTextPrices() {
        val monthlyPackage = revenuePackages.firstOrNull { it.packageType == PackageType.MONTHLY }
        val yearlyPackage = revenuePackages.firstOrNull { it.packageType == PackageType.ANNUAL }
        val lifetimePackage = revenuePackages.firstOrNull { it.packageType == PackageType.LIFETIME }
        monthlyPackage?.let {
            binding.textViewPremiumMonthlyPrice.text = it.product.price.formatted
        }

        yearlyPackage?.let {
            binding.textViewPremiumYearlyPrice.text = it.product.price.formatted
            // The struck-through price is made visible here because initViews hid it.
            binding.textViewPremiumYearlyWithoutDiscountPrice.visibility =
                View.VISIBLE
            binding.textViewPremiumYearlyWithoutDiscountPrice.text = getWithoutDiscount(it)
        }

        lifetimePackage?.let {
            binding.textViewPremiumLifetimePrice.text = it.product.price.formatted
            binding.textViewPremiumLifetimeWithoutDiscountPrice.visibility =
                View.VISIBLE
            binding.textViewPremiumLifetimeWithoutDiscountPrice.text = getWithoutDiscount(it)
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // Applying the saved language before the base context is attached makes this activity's
        // resources resolve in that language. If a language is set and newBase is null, the !!
        // throws.
        val language = PrefsHelper.getLanguage()
        if (language != null) {
            super.attachBaseContext(
                AppUtils
                    .createLocalizedContext(newBase!!, language)
            )
        } else {
            super.attachBaseContext(newBase)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPremiumBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
        // Without a network, only a toast is shown; the cards stay at their defaults and buy does
        // nothing because no package was loaded.
        if (AppUtils.isNetworkConnected(this)) {
            initRevenueCatPackages()
        } else {
            val string = resources.getString(R.string.network_connection_error)
            AppUtils.showToast(this, string)
        }
        // This event is logged whether or not the offerings fetch started.
        AnalyticsHelper.logEvent("openPaywallScreen")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is dismissed here too, in case a restore is still running when the activity
        // is destroyed.
        progressDialog?.dismiss()
    }
}
