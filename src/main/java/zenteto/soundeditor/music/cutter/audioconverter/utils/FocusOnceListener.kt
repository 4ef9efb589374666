package zenteto.soundeditor.music.cutter.audioconverter.utils

import android.view.View
import android.view.ViewTreeObserver

/**
 * Shows the keyboard the first time the window gains focus. Focus-loss events leave the listener
 * registered.
 */
class FocusOnceListener(
    private val view: View
) : ViewTreeObserver.OnWindowFocusChangeListener {

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // hasFocus is true, then the view is focused
        if (hasFocus) {
            with(AppUtils) { view.showTheKeyboardNow() }
            // Remove the listener to ensure this runs only once
            view.viewTreeObserver.removeOnWindowFocusChangeListener(this)
        }
    }
}
