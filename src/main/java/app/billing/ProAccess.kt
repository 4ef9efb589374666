/*
 * Answers whether the user has pro access by reading the stored proPlan flag each time it is
 * asked. It refreshes that flag through BillingManager only while the network is connected.
 */
package app.billing

import android.content.Context

import zenteto.soundeditor.music.cutter.audioconverter.utils.AppUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.PrefsHelper

object ProAccess {

    val isPro: Boolean
        get() = readProFlag()

    fun isProAvailable(): Boolean {
        return isPro
    }

    fun refreshProStatus(context: Context) {
        if (AppUtils.isNetworkConnected(context)) {
            BillingManager.instance.checkSubscription("proPlan")
        }
    }

    fun readProFlag(): Boolean {
        return PrefsHelper.isEntitled("proPlan")
    }
}
