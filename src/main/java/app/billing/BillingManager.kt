/*
 * Wraps the RevenueCat Purchases SDK to fetch the pro offering's packages, run purchases and
 * restores, and copy entitlement state into PrefsHelper. Every public method except configure
 * first checks that Purchases is configured, so configure must run before anything else can
 * succeed. Results come back through callbacks. getOfferings serves packages from a shared cache
 * once it is filled. purchase chains startPurchase into a toast and an analytics event. A
 * successful purchase or restore marks entitlements active in preferences. The companion holds the
 * single instance, the package cache and the private handlers that each SDK callback hands off to.
 */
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

import timber.log.Timber

class BillingManager {
    companion object {
        /**
         * BillingManager has no instance fields and all of its state lives in the companion, so
         * every instance would behave the same as this one.
         */
        val instance: BillingManager = BillingManager()

        // Packages of the matching offering, kept after the first successful fetch.
        val cachedPackages = ArrayList<Package>()

        private fun logCustomerInfoError(error: PurchasesError) {
            Timber.e(
                "RevenueCat getCustomerInfo Error : ${error.message} Code: ${error.code}",
            )
        }

        /**
         * Writes the result whether true or false, so a lapsed entitlement overwrites a stored
         * true. An id missing from the entitlements map counts as inactive.
         */
        private fun checkEntitlement(entitlement: String, customerInfo: CustomerInfo) {
            val isEntitled = customerInfo.entitlements[entitlement]?.isActive ?: false
            Timber.d(
                "RevenueCat Entitlement CheckSubscription Entitlement: $entitlement = $isEntitled ",
            )
            PrefsHelper.setEntitled(entitlement, isEntitled)
        }

        /**
         * Reports failure but still passes the cache. When this is reached from getOfferings, the
         * cache was empty, so the caller gets an empty list.
         */
        private fun onOfferingsError(onComplete: (Boolean, List<Package>) -> Unit, error: PurchasesError) {
            Timber.e(
                "Get Offerings Error Code = ${error.code} Error Message = ${error.message}",
            )
            onComplete(false, cachedPackages)
        }

        private fun handleOfferings(
            offer: String,
            onComplete: (Boolean, List<Package>) -> Unit,
            offerings: Offerings,
        ) {
            // Adds the packages of each offering whose identifier equals offer. If none matches,
            // the cache stays empty and success is still reported, so the next getOfferings call
            // fetches again.
            offerings.all.forEach { (_, offering) ->
                if (offer == offering.identifier) {
                    for (p in offering.availablePackages) {
                        cachedPackages.add(p)
                    }
                }
            }
            onComplete(true, cachedPackages)
        }

        /**
         * Last step of purchase. The analytics event name ends with the package type name, for
         * example successGetPremium_MONTHLY for a monthly package. On failure, the combined error
         * string is sent as a bundle parameter.
         */
        private fun showPurchaseResult(
            activity: Activity,
            revenuePackage: Package,
            success: Boolean,
            errorMessage: String,
        ) {
            if (success) {
                AppUtils.showToast(
                    activity,
                    activity.resources
                        .getString(R.string.unlocked_premium_features),
                )
                AnalyticsHelper.logEvent(
                    "successGetPremium_${revenuePackage.packageType.name}",
                )
            } else {
                AppUtils.showToast(
                    activity,
                    activity.resources.getString(R.string.failed_please_try_again),
                )
                AnalyticsHelper.logEventWithParams(
                    "errorGetPremium_${revenuePackage.packageType.name}",
                    Bundle().apply {
                        putString("errorMessage", errorMessage)
                    },
                )
            }
        }

        /**
         * Analytics gets only the SDK message, while the caller gets the code and the message
         * joined by a dash.
         */
        private fun handlePurchaseFailure(
            onComplete: (Boolean, String) -> Unit,
            error: PurchasesError,
            userCancelled: Boolean,
        ) {
            Timber.d("Revenue Cat ödeme başarısız")
            AnalyticsHelper.logEventWithParams(
                "purchaseFail",
                Bundle().apply {
                    putString("errorMessage", error.message)
                },
            )
            onComplete.invoke(false, "${error.code} - ${error.message}")
        }

        private fun handlePurchaseSuccess(
            activity: Activity,
            onComplete: (Boolean, String) -> Unit,
            transaction: StoreTransaction?,
            customerInfo: CustomerInfo,
        ) {
            Timber.d("Revenue Cat ödeme başarılı")

            // Only proPlan is checked, and its preference is written before
            // AdManagerConfig.initialize runs with the activity. Success is reported to the caller
            // even when proPlan is not active in the returned customer info.
            if (customerInfo.entitlements["proPlan"]?.isActive == true) {
                PrefsHelper.setEntitled("proPlan", true)
                AdManagerConfig.initialize(activity)
                Timber.d(
                    "Ödeme işlemi başarılı ENTITLEMENT = proPlan",
                )
            }

            AnalyticsHelper.logEvent("purchaseSuccess")
            onComplete(true, "")
        }
    }

    /**
     * Returns at once, and the preference is updated later in checkEntitlement. If Purchases is
     * not configured, nothing is written and the stored flag keeps its old value.
     */
    fun checkSubscription(entitlement: String) {
        if (Purchases.isConfigured && Purchases.sharedInstance != null) {
            Purchases.sharedInstance.getCustomerInfoWith(
                onError = { error -> logCustomerInfoError(error) },
                onSuccess = { customerInfo -> checkEntitlement(entitlement, customerInfo) },
            )
        } else {
            Timber.d("Revenue Cat hazır değil")
        }
    }

    /**
     * A filled cache is returned synchronously. Otherwise the offerproplan offering is fetched,
     * and onComplete fires from the SDK callback.
     */
    fun getOfferings(onComplete: (Boolean, List<Package>) -> Unit) {
        if (cachedPackages.isNotEmpty()) {
            Timber.d("revenue Packages not empty")
            onComplete.invoke(true, cachedPackages)
        } else {
            Timber.d("revenue Packages empty. Running getOfferings for result ")
            if (Purchases.isConfigured && Purchases.sharedInstance != null) {
                Purchases.sharedInstance.getOfferingsWith(
                    onError = { error -> onOfferingsError(onComplete, error) },
                    onSuccess = { offerings ->
                        handleOfferings("offerproplan", onComplete, offerings)
                    },
                )
            } else {
                // Not configured: report failure with the (empty) cache so the caller stops waiting.
                Timber.d("Revenue Cat hazır değil")
                onComplete.invoke(false, cachedPackages)
            }
        }
    }

    /**
     * Must run before any other method here. Each of them checks Purchases.isConfigured and
     * otherwise reports the service as not ready.
     */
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

    /**
     * Checks configuration and then connectivity, and each check fails with its own toast.
     * startPurchase runs only when both pass, with showPurchaseResult as its completion.
     */
    fun purchase(
        activity: Activity,
        revenuePackage: Package,
    ) {
        if (Purchases.isConfigured && Purchases.sharedInstance != null) {
            if (AppUtils.isNetworkConnected(activity)) {
                startPurchase(activity, revenuePackage) { success, errorMessage ->
                    showPurchaseResult(
                        activity = activity,
                        revenuePackage = revenuePackage,
                        success = success,
                        errorMessage = errorMessage,
                    )
                }
            } else {
                AppUtils.showToast(
                    activity,
                    activity.resources.getString(R.string.network_connection_error),
                )
            }
        } else {
            AppUtils.showToast(
                activity,
                activity.resources.getString(R.string.purchase_service_not_ready),
            )
        }
    }

    /**
     * If Purchases is not configured, this only shows a toast and onComplete is never invoked.
     */
    fun startPurchase(
        activity: Activity,
        revenueCatPackage: Package,
        onComplete: (Boolean, String) -> Unit,
    ) {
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
            AppUtils.showToast(
                activity,
                activity.resources.getString(R.string.purchase_service_not_ready),
            )
        }
    }

    /**
     * Calls onComplete with success, a message and restored. restored is true when at least one
     * entitlement is active. Active entitlements are stored as true, but inactive ones are left as
     * they are in preferences.
     */
    fun restorePurchases2(
        context: Context,
        onComplete: (Boolean, String, Boolean) -> Unit,
    ) {
        if (Purchases.isConfigured && Purchases.sharedInstance != null) {
            Purchases.sharedInstance.restorePurchases(
                object : ReceiveCustomerInfoCallback {
                    override fun onReceived(customerInfo: CustomerInfo) {
                        var restored = false

                        customerInfo.entitlements.all.forEach { (key, value) ->
                            if (value.isActive) {
                                PrefsHelper.setEntitled(key, true)
                                restored = true
                            }
                            Timber.d(
                                "RevenueCat restore purchases entitlement key: $key value:$value",
                            )
                        }

                        customerInfo.activeSubscriptions.forEach {
                            Timber.d(
                                "RevenueCat restore purchases subscription = $it",
                            )
                        }

                        onComplete.invoke(true, "", restored)
                    }

                    override fun onError(error: PurchasesError) {
                        Timber.e(
                            "RevenueCat restore purchases Error : ${error.message} Code : ${error.code}",
                        )

                        onComplete.invoke(false, error.message, false)
                    }
                },
            )
        } else {
            onComplete.invoke(
                false,
                context.resources.getString(R.string.purchase_service_not_ready),
                false,
            )
        }
    }
}
