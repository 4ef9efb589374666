/*
 * Wraps a Dialog with the processing layout. init sets the content view and hides the result
 * image, message and both buttons, so a new dialog starts without them. The remaining methods
 * forward directly to the Dialog.
 */
package dialogs

import android.app.Activity
import android.app.Dialog
import android.view.View
import zenteto.soundeditor.music.cutter.audioconverter.databinding.DialogProcessingBinding

class ProcessingDialog(private val activity: Activity) {
    private val dialog = Dialog(activity)
    private val binding = DialogProcessingBinding.inflate(activity.layoutInflater)

    init {
        dialog.setContentView(binding.root)
        hideResultViews()
    }

    fun dismiss() {
        dialog.dismiss()
    }

    /**
     * GONE rather than INVISIBLE, so the hidden views take no layout space.
     */
    fun hideResultViews() {
        binding.imageViewDialogProgressResult.visibility = View.GONE
        binding.textViewDialogProgress.visibility = View.GONE
        binding.buttonDialogProgressOK.visibility = View.GONE
        binding.buttonDialogProgressCancel.visibility = View.GONE
    }

    fun isShowing(): Boolean {
        return dialog.isShowing
    }

    fun setCancelableOnTouchOutside(value: Boolean) {
        dialog.setCanceledOnTouchOutside(value)
    }

    fun show() {
        dialog.show()
    }
}
