package zenteto.soundeditor.music.cutter.audioconverter

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.provider.MediaStore
import hoststubs.MediaStoreStandInProvider
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.MainActivity

/** The app as Android starts it, with this machine's media, for the tests and the start command. */
object AppHost {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Serves [folder] as the device's media through the MediaStore stand-in. */
    fun serveMedia(folder: File) {
        MediaStoreStandInProvider.mediaFolder = folder
        Robolectric.setupContentProvider(MediaStoreStandInProvider::class.java, MediaStore.AUTHORITY)
    }

    /** The user's answer to the media permission request (API 33+). */
    fun grantMedia() = shadowOf(app).grantPermissions(
        Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.READ_MEDIA_IMAGES,
    )

    fun idle(duration: Duration = Duration.ZERO) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    /** Opens the manifest's launcher activity, runs out its delay and returns the screen it opens. */
    fun start(): MainActivity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val splash = Robolectric.buildActivity(launcher, launch).setup().get()
        idle(Duration.ofSeconds(3))
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
    }
}
