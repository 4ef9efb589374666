/*
 * Checks how the home screen's banner slot and the audio merger's premium unlock behave when no ad
 * can be shown, under a tall screen qualifier for the whole class. The first test looks only at
 * the banner container. The second fills the library with three tones, opens the merger's picker
 * and steps past the free selection limit.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities

import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import zenteto.soundeditor.music.cutter.audioconverter.AppHost
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.StartTest
import zenteto.soundeditor.music.cutter.audioconverter.TestMedia
import zenteto.soundeditor.music.cutter.audioconverter.data.repo.MediaRepository

/** Ads as the ad stand-in answers them (no fill). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class AdsTest {

    /**
     * Checks done up to 100 times, advancing the looper and sleeping 100 ms each round, about 10 s
     * of real time; it returns as soon as done is true, else fails with the description.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(100) { if (done()) return; AppHost.idle(Duration.ofMillis(100)); Thread.sleep(100) }
        throw AssertionError("timed out: $what")
    }

    @Test
    fun theHomeScreenAsksForItsBannerAndShowsNoAd() {
        val banner = AppHost.start().findViewById<ViewGroup>(R.id.bannerContainer)

        assertEquals(View.VISIBLE, banner.visibility)
        // The container is visible yet empty: the slot stays but no ad view is added to it.
        assertEquals(0, banner.childCount)
    }

    @Test
    fun unlockingAThirdMergeItemWithNoAdToWatchTakesTheFallbackGrant() {
        val music = File(Environment.getExternalStorageDirectory(), "Music")
        listOf("One", "Two", "Three").forEach { TestMedia.tone(File(music, "$it.mp3"), 1.0) }
        AppHost.serveMedia(music)
        AppHost.grantMedia()
        val main = AppHost.start()
        // The picker lists nothing useful until the scan holds all three tones.
        waitFor("media scan") { MediaRepository.getChildren("[audioID]")?.size == 3 }

        StartTest.tapTile(main, main.getString(R.string.audio_merger))
        // The picker is built from the intent the home screen recorded, since Robolectric only
        // records activity starts.
        val chooser = Robolectric.buildActivity(ChooseMediaActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitFor("media list") { StartTest.texts(chooser.window.decorView).contains("Three.mp3") }
        val count = chooser.findViewById<TextView>(R.id.textViewMediaCount)
        // Each tap is followed by a second of looper time so the count and any sheet have updated
        // before they are read.
        fun tap(title: String) {
            StartTest.tapTile(chooser, title)
            AppHost.idle(Duration.ofSeconds(1))
        }
        listOf("One.mp3", "Two.mp3", "Three.mp3").forEach(::tap)
        // The third tap does not add an item: a free user stops at 2 here, and the tap opens the
        // premium sheet read next.
        assertEquals("2", count.text.toString())

        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.buttonPremiumOptionsUnlockFree).performClick()
        AppHost.idle()
        // Taking the fallback grant closes the sheet, after which tapping Three again must raise
        // the count to 3.
        assertFalse(sheet.isShowing)
        tap("Three.mp3")
        assertEquals("3", count.text.toString())
    }
}
