/*
 * Runs the Play in-app review in two steps. requestReview creates a manager (real or fake, chosen
 * at construction), fetches a ReviewInfo and calls onSuccess only when that succeeds. launchReview
 * then shows the review with the cached info; after the flow succeeds, it stores the current time
 * in the default shared preferences.
 */
package zenteto.soundeditor.music.cutter.audioconverter.utils

import android.app.Activity
import android.preference.PreferenceManager
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import java.util.Date

class InAppReviewHelper(private val useFakeReviewManager: Boolean) {

    /**
     * Null until a request succeeds, and reset to null when a request fails, so launchReview does
     * nothing then.
     */
    private var reviewInfo: ReviewInfo? = null
    private lateinit var reviewManager: ReviewManager

    fun requestReview(activity: Activity, onSuccess: () -> Unit) {
        // A new manager is created on every request, replacing the previous one.
        reviewManager = if (useFakeReviewManager) {
            FakeReviewManager(activity.applicationContext)
        } else {
            ReviewManagerFactory.create(activity.applicationContext)
        }

        val requestReviewFlow = reviewManager.requestReviewFlow()
        requestReviewFlow.addOnCompleteListener { request: Task<ReviewInfo?> ->
            if (request.isSuccessful) {
                reviewInfo = request.result

                onSuccess()
            } else {
                reviewInfo = null
            }

        }
    }

    fun launchReview(activity: Activity) {
        if (reviewInfo == null) return

        val flow = reviewManager.launchReviewFlow(activity, reviewInfo!!)
        flow.addOnSuccessListener {
            recordReviewShown(activity)
        }
    }

    fun recordReviewShown(activity: Activity) {
        val prefs =
            PreferenceManager.getDefaultSharedPreferences(activity)
        val editor = prefs.edit()
        // Saved as epoch milliseconds from the current clock.
        editor.putLong(
            "last_inapp_review_showed_date",
            Date().time
        )
        editor.apply()
    }
}
