/*
 * Drives the settings screen under Robolectric the way a user reaches it: the main activity
 * starts, its bottom navigation switches to the settings item, and the settings activity is built
 * from the intent that switch recorded. Each test taps one entry by its title. It then checks the
 * result in the recorded activity starts, the latest dialog, the notification manager shadow, the
 * default preferences or the log. openSettings drains every start queued during setup, so a test's
 * later nextStartedActivity read returns only what its own tap started.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.widget.EditText
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import zenteto.soundeditor.music.cutter.audioconverter.AppHost
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.StartTest
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ConverterTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ProcessState
import zenteto.soundeditor.music.cutter.audioconverter.data.models.ProcessInfo
import zenteto.soundeditor.music.cutter.audioconverter.services.ProcessNotificationCallback
import zenteto.soundeditor.music.cutter.audioconverter.services.ProcessService
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppRateHelper

/** The settings screen's entries, each reached from the bottom navigation. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class SettingsTest {

    /**
     * Builds settings from the exact intent the main screen recorded, so any extras on that intent
     * reach the new activity.
     */
    private fun openSettings(): Activity {
        val main = AppHost.start()
        // Setting selectedItemId runs the same listener a tap would, but Robolectric only records
        // the resulting start and does not create the activity.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.settings
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Each nextStartedActivity call pops one recorded start, and the loop runs until the queue
        // is empty. It throws away the permission-request starts made while the screen was set up.
        while (shadowOf(settings).nextStartedActivity != null) Unit // the start's permission requests
        return settings
    }

    /**
     * Finds the tile by the string [title] resolves to in this activity's locale, then idles the
     * looper so posted clicks, dialogs and starts have run before the caller asserts.
     */
    private fun Activity.tap(title: Int) {
        StartTest.tapTile(this, getString(title))
        AppHost.idle()
    }

    /**
     * Returns the most recently shown dialog, which can still be an older one if the last tap
     * opened none.
     */
    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    @Test
    @Config(qualifiers = "de-h1000dp")
    fun choosingEnglishOnAGermanDeviceStoresItAndRestartsSettingsInEnglish() {
        val settings = openSettings()
        // The de qualifier makes German the device locale before any language has been stored.
        assertEquals("de", settings.resources.configuration.locales[0].language)

        settings.tap(R.string.language)
        val list = (latestDialog() as AlertDialog).listView
        // performItemClick needs a row view, so the adapter builds one for position 0; the test
        // expects that row to store "en".
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        AppHost.idle()

        // The choice is kept as a language code under the "language" key of the default shared
        // preferences.
        assertEquals("en", androidx.preference.PreferenceManager.getDefaultSharedPreferences(settings).getString("language", null))
        assertTrue(settings.isFinishing)
        val restart = shadowOf(settings).nextStartedActivity
        // Masking with NEW_TASK checks that one flag and ignores any other flags on the restart
        // intent.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, restart.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
        // A fresh activity built from the restart intent shows the stored language wins over the
        // German device locale at creation.
        val restarted = Robolectric.buildActivity(SettingsActivity::class.java, restart).setup().get()
        assertEquals("en", restarted.resources.configuration.locales[0].language)
    }

    @Test
    fun switchingProgressNotificationsOffStopsTheProcessNotification() {
        // Granting the permission first rules it out as the reason the second notification is
        // missing.
        shadowOf(AppHost.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val settings = openSettings()
        val notifications = shadowOf(settings.getSystemService(NotificationManager::class.java))
        // A process as the engine reports it to the service: start command, then its started callback.
        fun runProcess(session: Long) {
            // Each call builds a new service from a start-action intent, using the session number
            // as startId, and reports a started process through the callback.
            val start = Intent(settings, ProcessService::class.java).setAction(ProcessService.ACTION_PROCESS_START)
            val service = Robolectric.buildService(ProcessService::class.java, start).create().startCommand(0, session.toInt()).get()
            ProcessNotificationCallback(service).onProcessStarted(ProcessInfo("job$session", session,
                ConverterTypeEnum.AUDIO_CONVERTER, outputFileEntities = arrayListOf(), processState = ProcessState.PROCESS_START))
        }

        runProcess(1)
        // With the switch still on, the first process posts a notification under id 488.
        assertNotNull(notifications.getNotification(488))
        // Tapping the entry turns the switch off, and the second process then posts nothing under
        // id 489.
        settings.tap(R.string.show_progress_in_notifications)
        runProcess(2)
        assertNull(notifications.getNotification(489))
    }

    @Test
    fun shareAppSendsATextChooserWithTheStoreLink() {
        val settings = openSettings()
        settings.tap(R.string.share_app)

        val chooser = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the actual send intent in EXTRA_INTENT, so the share details are
        // read from there.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        // The link is built from packageName, so it follows whatever application id the test build
        // has.
        assertEquals("http://play.google.com/store/apps/details?id=${settings.packageName}", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun feedbackSendsTheMessageAndDeviceInfoToTheContactAddress() {
        val settings = openSettings()
        settings.tap(R.string.feedback)
        val form = latestDialog()
        form.findViewById<EditText>(R.id.editTextFeedback).setText("The cutter is great")

        form.findViewById<android.view.View>(R.id.buttonFeedbackSubmit).performClick()
        // Robolectric's package manager starts with no activity that handles SENDTO with mailto,
        // and submit then starts nothing.
        assertNull("no mail app: nothing is sent", shadowOf(settings).nextStartedActivity)

        // Registers a compose activity whose filter has the DEFAULT category and the mailto
        // scheme. Implicit starts only match filters with DEFAULT, so without it the second submit
        // would still find no app.
        val mailApp = ComponentName("com.example.mail", "com.example.mail.Compose")
        shadowOf(settings.packageManager).apply {
            addActivityIfNotPresent(mailApp)
            addIntentFilterForActivity(mailApp, IntentFilter(Intent.ACTION_SENDTO).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("mailto")
            })
        }
        // The same form is still open and is submitted a second time.
        form.findViewById<android.view.View>(R.id.buttonFeedbackSubmit).performClick()
        val mail = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(Uri.parse("mailto:"), mail.data)
        assertEquals(listOf("support@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        val body = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        // The body is the typed message, three newlines, then device details that include
        // Build.MODEL and end with "/" and the package name.
        assertTrue(body, body.startsWith("The cutter is great\n\n\n"))
        assertTrue(body, body.contains(Build.MODEL) && body.endsWith("/" + settings.packageName))
    }

    @Test
    fun theRateDialogWhenDueSendsFiveStarsToTheReviewFlowAndFewerToFeedback() {
        val settings = openSettings()
        // Setting the rating in code fires the bar's change listener, so the dialog reacts as if
        // the user had picked those stars.
        fun rate(stars: Float): Dialog {
            settings.tap(R.string.rate_us)
            val dialog = latestDialog()
            dialog.findViewById<RatingBar>(R.id.appCompatRatingBar).rating = stars
            AppHost.idle()
            return dialog
        }
        // Moves the stored last-shown time back 30 × 86,400,000 ms (30 days), so the dialog is due
        // again. commit writes synchronously, before the next tap reads the value.
        fun daysPass() = AppRateHelper.getPreferences(settings).edit()
            .putLong("last_apprate_dialog_showed_date", System.currentTimeMillis() - 30L * 86_400_000).commit()

        val first = rate(5f)
        // The first five-star rating opens the market details URI for this package.
        assertEquals(Uri.parse("market://details?id=${settings.packageName}"), shadowOf(settings).nextStartedActivity.data)
        settings.tap(R.string.rate_us)
        // A tap right after shows no new dialog, so the latest dialog is still the same object.
        assertSame("not due again yet", first, latestDialog())

        daysPass()
        rate(5f) // the other flow this time: Play's real ReviewManager, which finds no Play Store here
        // With no activity started, this log line is the only trace that the in-app review was
        // requested.
        assertTrue(ShadowLog.getLogs().any { it.msg.contains("ReviewService : requestInAppReview") })
        assertNull(shadowOf(settings).nextStartedActivity)

        daysPass()
        rate(3f)
        // Three stars lead to the feedback form, found here by its submit button.
        assertNotNull(latestDialog().findViewById(R.id.buttonFeedbackSubmit))
    }

    @Test
    fun privacyPolicyOpensItsPage() {
        val settings = openSettings()
        settings.tap(R.string.privacy_policy)

        val page = shadowOf(settings).nextStartedActivity
        // The entry opens its page with a plain VIEW intent on a fixed URI.
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals(Uri.parse("https://apps.example/android_apps/mp3converter/privacy_policy.html"), page.data)
    }
}
