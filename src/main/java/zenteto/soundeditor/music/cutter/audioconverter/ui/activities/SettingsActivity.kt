/*
 * Hosts the app's settings screen. The activity applies a stored language to its base context,
 * inflates a view-binding layout with a toolbar and a premium button, and places a preference
 * fragment into its settings container. The nested fragment loads the preference tree from XML and
 * registers itself as the change and click listener on the keyed entries. It then branches by key
 * to logging, sharing, feedback, rating, purchase restore or opening a web page. Changing the
 * language relaunches the settings activity, so the new locale is applied through
 * attachBaseContext.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities

import ads.config.AdManagerConfig

import app.billing.BillingManager

import dialogs.FeedbackDialog
import dialogs.ProcessingDialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import com.safedk.android.utils.Logger

import logging.AppLogger

import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.databinding.ActivitySettingsBinding
import zenteto.soundeditor.music.cutter.audioconverter.utils.AnalyticsHelper
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppRateHelper
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.PrefsHelper

class SettingsActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before initViews reads it; because it is lateinit, reading it earlier
     * throws.
     */
    lateinit var binding: ActivitySettingsBinding

    /**
     * Wires only the premium button; the toolbar is set up separately in onCreate.
     */
    private fun initViews() {
        binding.buttonSettingsGoPremium.setOnClickListener {
            AnalyticsHelper.logEvent("clickOpenPaywallInSettingsTopBlock")
            AppUtils.startPremiumActivity(this)
        }
    }

    /**
     * Runs before onCreate, so the locale must be applied here for this activity's resources to
     * use it. With no stored language the original context passes through unchanged; with one,
     * newBase is assumed non-null.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(PrefsHelper.getLanguage()?.let {
            AppUtils.createLocalizedContext(newBase!!, it)
        } ?: newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // On recreation, such as a rotation, the fragment manager restores the existing fragment,
        // so adding one only on first creation avoids a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.settings, SettingsFragment())
                .commit()
        }

        // Must follow setContentView, because the toolbar comes from the inflated binding.
        setSupportActionBar(binding.materialToolbarSettings)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        initViews()
        AnalyticsHelper.logEvent("openSettingsActivity")
    }

    /**
     * The toolbar's up arrow acts like the back button and finishes this activity rather than
     * navigating to a parent.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    /**
     * One listener instance serves every wired preference, so each callback branches on
     * preference.key; a key with no branch does nothing but still returns true.
     */
    class SettingsFragment : PreferenceFragmentCompat(), Preference.OnPreferenceChangeListener,
        Preference.OnPreferenceClickListener {

        companion object {
            // Starts the activity only when an intent is given
            @JvmStatic
            fun startActivityIfNotNull(
                fragment: Fragment,
                intent: Intent?
            ) {
                // Logs before the null check, so the call is recorded even when nothing starts.
                Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");

                if (intent == null) return;

                fragment.startActivity(intent);
            }
        }

        /**
         * Created lazily on the first restore and reused afterwards; it is kept as a field so
         * onDestroy can dismiss it.
         */
        private var progressDialog: ProcessingDialog? = null

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.root_preferences, rootKey)

            // findPreference returns null when the XML lacks a key, so the safe calls leave a
            // missing entry unwired instead of crashing.
            findPreference<ListPreference>("language")?.onPreferenceChangeListener = this
            findPreference<Preference>("restore")?.onPreferenceClickListener = this
            findPreference<Preference>("share_app")?.onPreferenceClickListener = this
            findPreference<Preference>("rate_us")?.onPreferenceClickListener = this
            val feedbackPref = findPreference<Preference>("feedback")
            feedbackPref?.onPreferenceClickListener = this
            // The feedback entry is hidden when no contact address is configured, though its
            // listener stays attached.
            if (AdManagerConfig.contactEmail.isEmpty()) feedbackPref?.isVisible = false
            findPreference<Preference>("privacy_policy")?.onPreferenceClickListener = this
            findPreference<Preference>("version")?.summary = "1.008"
        }

        override fun onDestroy() {
            super.onDestroy()
            progressDialog?.dismiss()
        }

        /**
         * Returning true lets the preference store the new value, so the relaunched activity reads
         * the new language in attachBaseContext.
         */
        override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
            if (preference.key == "language") {
                AnalyticsHelper.logEvent("changeLanguage")
                // The toast is shown only while the fragment is on screen.
                if (isVisible)
                    Toast.makeText(
                        context,
                        getString(R.string.message_after_change_language),
                        Toast.LENGTH_LONG
                    ).show()
                AppUtils.startSettingsActivity(requireActivity())
            }
            return true
        }

        override fun onPreferenceClick(preference: Preference): Boolean {
            if (preference.key == "share_app") {
                AnalyticsHelper.logEvent("clickSettingsShareApp")
                val activityContext = activity
                // requireActivity throws when the fragment is detached, so sharing only runs once
                // this check confirms a host activity.
                if (activityContext != null && activityContext.applicationContext != null)
                    AppUtils.shareAppLink(requireActivity(), getString(R.string.share_app))
            } else if (preference.key == "feedback") {
                AnalyticsHelper.logEvent("clickSettingsFeedback")
                // Errors from building or showing the dialog are logged instead of crashing the
                // settings screen.
                try {
                    FeedbackDialog(requireActivity()).show()
                } catch (e: Exception) {
                    AppLogger.logException(e)
                }

            } else if (preference.key == "rate_us") {
                // The cast and the rating prompt sit inside the try, so a failure in either is
                // logged rather than thrown.
                try {
                    AnalyticsHelper.logEvent("clickSettingsRateApp")
                    AppRateHelper.showIfDue(activity as Activity)
                } catch (e: Exception) {
                    AppLogger.logException(e)
                }
            } else if (preference.key == "restore") {
                AnalyticsHelper.logEvent("clickSettingsRestore")

                // When offline, a toast is shown and no billing call is made.
                if (AppUtils.isNetworkConnected(requireActivity())) {

                    progressDialog = progressDialog ?: ProcessingDialog(requireActivity())

                    // The dialog is only shown while the fragment is attached and visible;
                    // otherwise the restore still runs without it.
                    if (isAdded && isVisible)
                        progressDialog?.show()


                    // The callback passes a success flag, an error message and whether any active
                    // payment exists. On success, the alert text is chosen by the third value; on
                    // failure, a generic message is shown and the error text goes to analytics.
                    BillingManager.instance.restorePurchases2(
                        requireActivity(),
                        onComplete = { restoreSuccess, restoreErrorMessage, hasAnyActivePayments ->

                            if (restoreSuccess) {
                                progressDialog?.dismiss()


                                // The callback may arrive after the user has left; requireActivity
                                // and resources throw when detached, so the alert is skipped then
                                // while the success event is still logged.
                                if (isAdded && isVisible) {
                                    if (hasAnyActivePayments) {

                                        AppUtils.showAlertDialog(
                                            requireActivity(),
                                            resources.getString(R.string.restore),
                                            resources.getString(R.string.your_payments_have_been_updated),
                                            null, false
                                        )
                                    } else {
                                        AppUtils.showAlertDialog(
                                            requireActivity(),
                                            resources.getString(R.string.restore),
                                            resources.getString(R.string.you_do_not_have_any_active_payments),
                                            null, false
                                        )
                                    }
                                }

                                AnalyticsHelper.logEvent("successRestoreInSettings")
                            } else {


                                if (isAdded && isVisible) {
                                    AppUtils.showAlertDialog(
                                        requireActivity(),
                                        resources.getString(R.string.restore),
                                        resources.getString(R.string.restore_error_message),
                                        null, false
                                    )
                                    progressDialog?.dismiss()
                                }

                                // Sends the billing error text under the errorMessage key. The
                                // event is logged whether or not the fragment is still visible.
                                val params = Bundle()
                                params.putString("errorMessage", restoreErrorMessage)
                                AnalyticsHelper.logEventWithParams("errorRestore", params)
                            }
                        })


                } else {
                    AppUtils.showToast(
                        requireActivity(),
                        resources.getString(R.string.network_connection_error)
                    )
                }
            } else if (preference.key == "privacy_policy") {
                val browserIntent =
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://apps.example/android_apps/mp3converter/privacy_policy.html")
                    )
                // Goes through the helper, which ignores a null intent; this intent is always
                // non-null.
                startActivityIfNotNull(this, browserIntent)
            }
            // Every key, including ones with no branch, is reported as handled.
            return true
        }
    }
}
