/*
 * Shows a star-rating dialog and, from the rating chosen, either starts a review flow or opens a
 * feedback dialog, and decides when the dialog may appear again. Its state lives in the default
 * SharedPreferences, cached in the object: the time of the last show, the last star count and the
 * last review flow used. showDialog writes these values, and isDialogDue reads them back through
 * getDialogIntervalDays, so showIfDue shows the dialog only after the interval has passed.
 * Analytics events are logged for each rating and for the flow taken.
 */
package zenteto.soundeditor.music.cutter.audioconverter.utils

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import com.bumptech.glide.Glide
import ads.config.AdManagerConfig
import dialogs.FeedbackDialog
import java.util.Date
import java.util.concurrent.TimeUnit
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.databinding.DialogAppRateBinding

object AppRateHelper {

    /**
     * Cached by the first getPreferences call and kept for the life of the process. Calls made
     * inside this object pass the application context.
     */
    private var preferences: SharedPreferences? = null

    fun showDialog(activity: Activity, rateType: String? = null) {
        // Declared before the listeners so they can capture it. It is assigned when the dialog is
        // created below, before show, so no listener can run while it is still unset.
        lateinit var dialog: AlertDialog
        // The cast throws ClassCastException if the activity is not an AppCompatActivity.
        val dialogActivity = activity as AppCompatActivity
        val dialogBuilder = AlertDialog.Builder(dialogActivity)
        val dialogBinding = DialogAppRateBinding.inflate(dialogActivity.layoutInflater)
        dialogBuilder.setView(dialogBinding.root)
        Glide.with(dialogActivity).load(R.drawable.ic_smile).into(dialogBinding.imageViewAppRateSmile)
        dialogBinding.imageViewCloseDialog.setOnClickListener {
            dialog.dismiss()
        }
        dialogBinding.appCompatRatingBar.setOnRatingBarChangeListener { _, rating, _ ->

            val stars = rating.toInt()
            saveStars(dialogActivity.applicationContext, stars)

            val bundle = Bundle()
            // Gives values such as "stars_4". The plain event below then becomes
            // "appRateDialogGivenStars_4".
            val eventName = StarTypeParams() + stars

            bundle.putString(StarParams(), eventName)
            AnalyticsHelper.logEventWithParams(RateDialogStarEvent(), bundle)
            AnalyticsHelper.logEvent(RateDialogStarEvent() + "_" + stars)

            if (stars == 5) {

                val inAppReviewHelper = InAppReviewHelper(false)

                // getLastType defaults to an empty string, so before any flow is saved the check
                // below picks Play Store. A rateType of "inapprate" forces the in-app flow, and
                // any other non-null rateType forces Play Store.
                val lastRateTypeStr = getLastType(dialogActivity.applicationContext) ?: ""
                // A requested type picks the flow; otherwise alternate with the last one used
                val isInAppRate = if (rateType != null) rateType == "inapprate" else lastRateTypeStr == PlayStoreRate()

                if (isInAppRate) {
                    inAppReviewHelper.recordReviewShown(activity)
                    AnalyticsHelper.logEvent(RateDialogInAppEvent())
                    // launchReview runs only from the callback passed to requestReview, so it
                    // waits for the request to finish. saveType below runs without waiting for
                    // either.
                    inAppReviewHelper.requestReview(activity = activity) {
                        inAppReviewHelper.launchReview(activity = activity)
                    }
                    saveType(dialogActivity.applicationContext, "inapprate")

                } else {
                    AnalyticsHelper.logEvent(RateDialogPlayStoreEvent())
                    AppUtils.rateApp(activity)
                    saveType(dialogActivity.applicationContext, "playstore")
                }


            } else {
                val bundle = Bundle()
                val eventName = StarTypeParams() + stars
                bundle.putString(StarParams(), eventName)
                AnalyticsHelper.logEventWithParams(RateDialogLowStarEvent(), bundle)

                // This local hides the outer dialog only inside this branch, so the dismiss after
                // the branch still closes the rating dialog.
                val dialog = FeedbackDialog(activity)
                dialog.show()
            }
            // Runs for every rating, so the rating dialog closes as soon as any star value is set.
            dialog.dismiss()
        }

        dialog = dialogBuilder.create()
        dialog.setOnShowListener {

        }
        dialog.show()
        // The show time is stored on each show, whether or not the user rates, and restarts the
        // interval that isDialogDue checks.
        saveDialogShownDate(dialogActivity.applicationContext)
    }

    fun getPreferences(context: Context): SharedPreferences {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context)
        }
        return preferences!!
    }

    fun getLastShownDate(context: Context): Date? {
        val timeInMillis = getPreferences(context).getLong(RateLastDialogTimeParam(), 0L)
        // Zero is the default when nothing is stored, so it means the dialog was never shown.
        return if (timeInMillis > 0) Date(timeInMillis) else null
    }

    fun saveDialogShownDate(context: Context) {
        val prefs = getPreferences(context)
        prefs.edit {
            putLong(RateLastDialogTimeParam(), Date().time)
        }
    }

    fun getLastType(context: Context): String? {
        return getPreferences(context).getString(RateLastDialogTypeParam(), "")
    }

    fun saveType(context: Context, typeStr: String) {
        val prefs = getPreferences(context)
        prefs.edit {
            putString(RateLastDialogTypeParam(), typeStr)
        }
    }

    fun getLastStars(context: Context): Int {
        return getPreferences(context).getInt(RateLastDialogStarParam(), 0)
    }

    fun saveStars(context: Context, stars: Int) {
        val prefs = getPreferences(context)
        prefs.edit {
            putInt(RateLastDialogStarParam(), stars)
        }
    }

    fun isDialogDue(context: Context): Boolean {
        val lastShownDate = getLastShownDate(context)
        // getElapsed truncates to whole days and the test is strictly greater. With an interval of
        // 3, 3 days and 23 hours gives 3, which is not enough, so the dialog is due only after 4
        // full days.
        return lastShownDate == null || DateDiffCalculator.getElapsed(
            Date(),
            lastShownDate,
            TimeUnit.DAYS
        ) > getDialogIntervalDays(context)
    }

    /**
     * The base days come from AdManagerConfig.configVersion. A stored rating of 1 to 4 adds 5
     * - stars days, so base 3 with 2 stars gives 6. A rating of 0 or 5 adds nothing.
     */
    fun getDialogIntervalDays(context: Context): Int {
        // With no recorded show the base is returned unchanged, though isDialogDue already treats
        // that case as due.
        val lastShownDate = getLastShownDate(context)
        var days = AdManagerConfig.configVersion
        if (lastShownDate != null) {
            val stars = getLastStars(context)
            if (1 <= stars && stars < 5) {
                days += 5 - stars
            }
        }
        return days
    }

    /**
     * Returns whether the dialog was shown.
     */
    fun showIfDue(activity: Activity): Boolean {
        val context = activity.applicationContext
        return if (isDialogDue(context)) {
            showDialog(activity)
            true
        } else false
    }

    private fun StarTypeParams(): String {
        return "stars_"
    }

    private fun StarParams(): String {
        return "stars_rating"
    }

    private fun PlayStoreRate(): String {
        return "playstore"
    }

    /**
     * Each of these three keys is shared by a matching getter and setter. Renaming one leaves
     * values stored earlier unread.
     */
    private fun RateLastDialogTypeParam(): String {
        return "last_apprate_type"
    }

    private fun RateLastDialogTimeParam(): String {
        return "last_apprate_dialog_showed_date"
    }

    private fun RateLastDialogStarParam(): String {
        return "last_apprate_stars_value"
    }

    private fun RateDialogStarEvent(): String {
        return "appRateDialogGivenStars"
    }

    private fun RateDialogPlayStoreEvent(): String {
        return "appRateDialogOpenPlayStore"
    }

    private fun RateDialogInAppEvent(): String {
        return "appRateDialogOpenInAppRate"
    }

    private fun RateDialogLowStarEvent(): String {
        return "appRateDialogLowStars"
    }

}
