/*
 * Shared base for converter screens that shows a banner ad when ads are enabled and otherwise
 * hides the banner container.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters

import ads.config.AdManagerConfig
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity

open class ConverterBaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

    fun showBanner(bannerContainer: ViewGroup) {
        if (AdManagerConfig.adsEnabled) {
            // The container must be a RelativeLayout or this cast throws; a null adManager shows
            // nothing and leaves the container visible.
            AdManagerConfig.adManager?.showBanner(this, bannerContainer as RelativeLayout)
        } else {
            bannerContainer.visibility = View.GONE
        }
    }
}
