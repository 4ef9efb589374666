package app.billing

import ads.config.AdManagerConfig

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.purchaseWith
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.models.StoreTransaction

import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.utils.AnalyticsHelper
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.PrefsHelper

import X5.a_2

class BillingManager {
    companion object {
        /**
         * A single eager instance. configure must run before the other calls, or they take their
         * not-ready branches.
         */
        val instance: BillingManager = BillingManager()

        // Packages of the matching offering, kept after the first successful fetch.
        val cachedPackages = ArrayList<Package>()

        private fun logCustomerInfoError(error: PurchasesError) {
            a_2.a.b(
                "RevenueCat getCustomerInfo Error : ${error.message} Code: ${error.code}",
            )
        }

        private fun checkEntitlement(entitlement: String, customerInfo: CustomerInfo) {
            // A missing entitlement counts as inactive. False is written too, so an expired plan
            // clears the stored flag.
            val isEntitled = customerInfo.entitlements[entitlement]?.isActive ?: false
            a_2.a.a(
                "RevenueCat Entitlement CheckSubscription Entitlement: $entitlement = $isEntitled ",
            )
            PrefsHelper.instance.setEntitled(entitlement, isEntitled)
        }

        private fun onOfferingsError(onComplete: (Boolean, List<Package>) -> Unit, error: PurchasesError) {
            a_2.a.b(
                "Get Offerings Error Code = ${error.code} Error Message = ${error.message}",
            )
            // Reached only from the empty-cache path, so callers get false with whatever the list
            // holds.
            onComplete(false, cachedPackages)
        }

        private fun handleOfferings(
            offer: String,
            onComplete: (Boolean, List<Package>) -> Unit,
            offerings: Offerings,
        ) {
            // Packages are added only for the offering whose identifier equals offer.
            offerings.all.forEach { (_, offering) ->
                if (offer == offering.identifier) {
                    for (p in offering.availablePackages) {
                        cachedPackages.add(p)
                    }
                }
            }
            // Reports success even when no offering matches. The list is then empty.
            onComplete(true, cachedPackages)
        }

        private fun showPurchaseResult(
            activity: Activity,
            revenuePackage: Package,
            success: Boolean,
            errorMessage: String,
        ) {
            if (success) {
                AppUtils.instance.showToast(
                    activity,
                    activity.resources
                        .getString(R.string.unlocked_premium_features),
                )
                // The event name carries the package type, e.g. successGetPremium_MONTHLY.
                AnalyticsHelper.instance.logEvent(
                    "successGetPremium_${revenuePackage.packageType.name}",
                )
            } else {
                AppUtils.instance.showToast(
                    activity,
                    activity.resources.getString(R.string.failed_please_try_again),
                )
                AnalyticsHelper.instance.logEventWithParams(
                    "errorGetPremium_${revenuePackage.packageType.name}",
                    Bundle().apply {
                        putString("errorMessage", errorMessage)
                    },
                )
            }
        }

        private fun handlePurchaseFailure(
            onComplete: (Boolean, String) -> Unit,
            error: PurchasesError,
            userCancelled: Boolean,
        ) {
            a_2.a.a("Revenue Cat ödeme başarısız")
            AnalyticsHelper.instance.logEventWithParams(
                "purchaseFail",
                Bundle().apply {
                    putString("errorMessage", error.message)
                },
            )
            // The message joins code and text with " - ".
            onComplete.invoke(false, "${error.code} - ${error.message}")
        }

        private fun handlePurchaseSuccess(
            activity: Activity,
            onComplete: (Boolean, String) -> Unit,
            transaction: StoreTransaction?,
            customerInfo: CustomerInfo,
        ) {
            a_2.a.a("Revenue Cat ödeme başarılı")

            // The flag is set and AdManagerConfig.initialize runs only when proPlan is active.
            // onComplete still reports true either way.
            if (customerInfo.entitlements["proPlan"]?.isActive == true) {
                PrefsHelper.instance.setEntitled("proPlan", true)
                AdManagerConfig.initialize(activity)
                a_2.a.a(
                    "Ödeme işlemi başarılı ENTITLEMENT = proPlan",
                )
            }

            AnalyticsHelper.instance.logEvent("purchaseSuccess")
            onComplete(true, "")
        }
    }

    /**
     * When not configured, nothing is written and the stored flag stays as it was.
     */
    fun checkSubscription(entitlement: String) {
        if (Purchases.isConfigured && Purchases.sharedInstance != null) {
            Purchases.sharedInstance.getCustomerInfoWith(
                onError = { error -> logCustomerInfoError(error) },
                onSuccess = { customerInfo -> checkEntitlement(entitlement, customerInfo) },
            )
        } else {
            a_2.a.a("Revenue Cat hazır değil")
        }
    }

    fun getOfferings(onComplete: (Boolean, List<Package>) -> Unit) {
        // A cache hit answers synchronously, without contacting RevenueCat.
        if (cachedPackages.isNotEmpty()) {
            a_2.a.a("revenue Packages not empty")
            onComplete.invoke(true, cachedPackages)
        } else {
            a_2.a.a("revenue Packages empty. Running getOfferings for result ")
            if (Purchases.isConfigured && Purchases.sharedInstance != null) {
                Purchases.sharedInstance.getOfferingsWith(
                    onError = { error -> onOfferingsError(onComplete, error) },
                    onSuccess = { offerings ->
                        handleOfferings("offerproplan", onComplete, offerings)
                    },
                )
            } else {
                // In this branch onComplete is not invoked.
                a_2.a.a("Revenue Cat hazır değil")
            }
        }
    }

    fun configure(
        context: Context,
        publicGoogleApiKey: String,
    ) {
        val purchasesConfiguration =
            PurchasesConfiguration
                .Builder(context = context, apiKey = publicGoogleApiKey)
                .build()
        Purchases.configure(configuration = purchasesConfiguration)
    }

    fun purchase(
        activity: Activity,
        revenuePackage: Package,
    ) {
        // Configuration is checked before connectivity. Each failure only shows a toast.
        if (Purchases.isConfigured && Purchases.sharedInstance != null) {
            if (AppUtils.instance.isNetworkConnected(activity)) {
                startPurchase(activity, revenuePackage) { success, errorMessage ->
                    showPurchaseResult(
                        activity = activity,
                        revenuePackage = revenuePackage,
                        success = success,
                        errorMessage = errorMessage,
                    )
                }
            } else {
                AppUtils.instance.showToast(
                    activity,
                    activity.resources.getString(R.string.network_connection_error),
                )
            }
        } else {
            AppUtils.instance.showToast(
                activity,
                activity.resources.getString(R.string.purchase_service_not_ready),
            )
        }
    }

    fun startPurchase(
        activity: Activity,
        revenueCatPackage: Package,
        onComplete: (Boolean, String) -> Unit,
    ) {
        // Checked again because startPurchase is public. The not-ready branch shows a toast and
        // does not call onComplete.
        if (Purchases.isConfigured && Purchases.sharedInstance != null) {
            Purchases.sharedInstance.purchaseWith(
                purchaseParams =
                    PurchaseParams
                        .Builder(activity, revenueCatPackage)
                        .build(),
                onError = { error, userCancelled ->
                    handlePurchaseFailure(
                        onComplete,
                        error,
                        userCancelled,
                    )
                },
                onSuccess = { transaction, customerInfo ->
                    handlePurchaseSuccess(
                        activity,
                        onComplete,
                        transaction,
                        customerInfo,
                    )
                },
            )
        } else {
            AppUtils.instance.showToast(
                activity,
                activity.resources.getString(R.string.purchase_service_not_ready),
            )
        }
    }

    fun restorePurchases2(
        context: Context,
        onComplete: (Boolean, String, Boolean) -> Unit,
    ) {
        if (Purchases.isConfigured && Purchases.sharedInstance != null) {
            // Restore results arrive through the callback, not as a return value.
            Purchases.sharedInstance.restorePurchases(
                object : ReceiveCustomerInfoCallback {
                    override fun onReceived(customerInfo: CustomerInfo) {
                        var restored = false

                        // Only active entitlements are written, and only as true. Inactive ones
                        // leave stored flags untouched.
                        customerInfo.entitlements.all.forEach { (key, value) ->
                            if (value.isActive) {
                                PrefsHelper.instance.setEntitled(key, true)
                                restored = true
                            }
                            a_2.a.a(
                                "RevenueCat restore purchases entitlement key: $key value:$value",
                            )
                        }

                        customerInfo.activeSubscriptions.forEach {
                            a_2.a.a(
                                "RevenueCat restore purchases subscription = $it",
                            )
                        }

                        // True means the restore call succeeded. restored is true only if at least
                        // one entitlement is active.
                        onComplete.invoke(true, "", restored)
                    }

                    override fun onError(error: PurchasesError) {
                        a_2.a.b(
                            "RevenueCat restore purchases Error : ${error.message} Code : ${error.code}",
                        )

                        onComplete.invoke(false, error.message, false)
                    }
                },
            )
        } else {
            // Reports failure with the not-ready message. restored is false.
            onComplete.invoke(
                false,
                context.resources.getString(R.string.purchase_service_not_ready),
                false,
            )
        }
    }
}
