/*
 * Shows a feedback form in a dialog and, on submit, passes the typed text plus a device summary to
 * AppUtils.sendEmail, addressed to AdManagerConfig.contactEmail. The constructor inflates the
 * binding, sets it as the dialog content and wires the listeners through setupDialog, so callers
 * only need show(). buildDeviceInfo assembles the summary that goes below the user's text. The
 * keyboard is shown once the dialog appears and hidden on cancel or on any touch-down on the
 * dialog window.
 */
package dialogs

import ads.config.AdManagerConfig
import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.view.MotionEvent
import android.view.WindowManager
import java.util.Locale
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.databinding.DialogFeedbackBinding
import zenteto.soundeditor.music.cutter.audioconverter.utils.AnalyticsHelper
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppUtils
import logging.AppLogger

class FeedbackDialog(private val activity: Activity) {
    private val dialog = Dialog(activity)
    private val binding = DialogFeedbackBinding.inflate(activity.layoutInflater)

    init {
        dialog.setContentView(binding.root)
        setupDialog()
    }

    /**
     * Appends a separator line, the model, the locale code and display name, the SDK level and
     * release, a fixed text and the package name, joined by slashes; an exception is logged and
     * the text built so far is returned.
     */
    fun buildDeviceInfo(activity: Activity): String {
        var info = ""

        try {
            info += ""
            info += "===============================\n"

            // The model read has its own try, so if it fails the remaining fields are still
            // appended.
            try {
                info += Build.MODEL

            } catch (ex: Exception) {
                AppLogger.logException(ex)
            }

            info += "/" + Locale.getDefault().language + " / " + Locale.getDefault().displayLanguage
            info += "/" + Build.VERSION.SDK_INT + " / " + Build.VERSION.RELEASE
            info += "/1.008 / 8"
            info += "/" + activity.packageName

        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }

        return info
    }

    fun setupDialog() {
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window?.attributes?.dimAmount = 0.4f
        dialog.window?.attributes?.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        binding.editTextFeedback.hint = activity.resources.getString(R.string.feedback_dialog_input_hint)
        binding.buttonFeedbackSubmit.setOnClickListener {
            // Three line breaks separate the user's text from the device summary.
            val message = binding.editTextFeedback.text.toString() + "\n\n\n" + buildDeviceInfo(activity)
            val subject = "FEEDBACK - " + activity.getString(R.string.app_name)
            AppUtils.sendEmail(activity, AdManagerConfig.contactEmail, subject, message)
            AnalyticsHelper.logEvent("clickSendFeedbackForm")
        }

        binding.buttonFeedbackCancel.setOnClickListener {
            AnalyticsHelper.logEvent("clickCancelFeedbackForm")
            dialog.dismiss()
            with(AppUtils) { activity.hideKeyboard(binding.editTextFeedback) }
        }
        // Returning false leaves the touch unconsumed, so the dialog still handles it.
        dialog.window?.decorView?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                with(AppUtils) { activity.hideKeyboard(binding.editTextFeedback) }
            }
            false
        }

        // The keyboard is requested only after the dialog is showing, and a failure is logged
        // instead of propagating.
        dialog.setOnShowListener {
            try {
                with(AppUtils) { binding.editTextFeedback.requestFocusAndShowKeyboard() }
            } catch (ex: Exception) {
                AppLogger.logException(ex)
            }
        }
    }

    fun show() {
        dialog.show()
    }
}
