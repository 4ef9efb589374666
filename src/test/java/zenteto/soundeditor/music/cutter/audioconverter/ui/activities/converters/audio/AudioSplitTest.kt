package zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.audio

import android.Manifest
import java.io.File
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import zenteto.soundeditor.music.cutter.audioconverter.AppHost
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.TestMedia
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ProcessState

/** One audio file split in two at a point the user sets. */
@RunWith(RobolectricTestRunner::class)
class AudioSplitTest {

    @Test
    fun aTapOnPlusMovesThePartPreviewsAndSplitAtTwoSecondsGivesTwoAndThreeSeconds() {
        AudioEditorSteps.tone("SplitTone", 5.0)
        val editor = AudioEditorSteps.openWithOne(R.string.audio_split, "SplitTone", AudioSplitActivity::class.java)
        val b = editor.binding

        // The split point starts at the middle; a tap on the plus button (the finger goes down
        // and comes up again) moves it and both part previews on 0.1 s.
        val split = b.seekBarAudioSplitPreview
        assertEquals(split.max / 2, split.progress)
        val before = split.progress
        val plus = b.buttonAudioSplitIncreaseSplitTime
        AudioEditorSteps.drag(plus, plus.width / 2f, plus.width / 2f)
        assertEquals(before + 100, split.progress)
        assertEquals(b.textViewAudioSplitTime.text.toString(), b.textViewPlayerEndTimePartOne.text.toString())
        assertEquals(split.progress, b.seekBarPlayerPartOne.max)
        assertEquals(split.max - split.progress, b.seekBarPlayerPartTwo.max)

        // The minus button moves it back 0.1 s a tap.
        repeat((split.progress - 2000) / 100) { b.buttonAudioSplitDecreaseSplitTime.performClick() }
        assertTrue(b.textViewAudioSplitTime.text.startsWith("00:02."))

        // Without the media permissions Save asks for them and starts nothing; once granted it goes on.
        shadowOf(AppHost.app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        b.buttonAudioSplitSave.performClick()
        assertEquals(editor.getString(R.string.please_allow_file_write_permission), ShadowToast.getTextOfLatestToast())
        assertTrue(Manifest.permission.READ_MEDIA_IMAGES in shadowOf(editor).lastRequestedPermission.requestedPermissions)
        assertNull(shadowOf(AppHost.app).peekNextStartedService())
        AppHost.grantMedia()
        b.buttonAudioSplitSave.performClick()
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(editor) // covered by the process screen

        AppHost.runStartedService()
        val process = AppHost.processEnd()
        assertEquals(ProcessState.PROCESS_SUCCESS, process.processState)
        val (one, two) = process.outputFileEntities.map { File(it.path) }
        assertTrue(one.name.startsWith("Split_SplitTone") && two.name.startsWith("Split_SplitTone_part_Two"))
        assertEquals(2.0, TestMedia.duration(one), 0.2)
        assertEquals(3.0, TestMedia.duration(two), 0.2)
    }
}
