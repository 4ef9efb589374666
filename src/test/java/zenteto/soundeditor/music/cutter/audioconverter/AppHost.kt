package zenteto.soundeditor.music.cutter.audioconverter

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import hoststubs.MediaStoreStandInProvider
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ProcessState
import zenteto.soundeditor.music.cutter.audioconverter.data.models.ProcessInfo
import zenteto.soundeditor.music.cutter.audioconverter.data.repo.MediaRepository
import zenteto.soundeditor.music.cutter.audioconverter.helpers.AudioProcessManager
import zenteto.soundeditor.music.cutter.audioconverter.services.ProcessService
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

    /** Waits up to [seconds] for background work to make [done] true, running the main looper meanwhile. */
    fun waitFor(what: String, seconds: Int = 60, done: () -> Boolean) {
        repeat(seconds * 10) {
            if (done()) return
            idle(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private var processesBefore = 0

    /** Runs the service that the app last started, from its intent, as Android would. */
    fun runStartedService(): ProcessService {
        processesBefore = AudioProcessManager.processQueue.size
        return Robolectric.buildService(ProcessService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1).get()
    }

    /** The process that the last runStartedService began, once it has ended. */
    fun processEnd(seconds: Int = 120): ProcessInfo {
        val ended = setOf(ProcessState.PROCESS_SUCCESS, ProcessState.PROCESS_PARTIAL_SUCCESS, ProcessState.PROCESS_FAIL, ProcessState.PROCESS_CANCEL)
        val queue = AudioProcessManager.processQueue
        waitFor("the process to end", seconds) { queue.size > processesBefore && queue.last().processState in ended }
        return queue.last()
    }

    /** Serves external storage as the device's media, grants it, starts the app and waits until its scan lists [files]. */
    fun startWithMedia(vararg files: String): MainActivity {
        serveMedia(Environment.getExternalStorageDirectory())
        grantMedia()
        return start().also {
            waitFor("the start-up scan") {
                listOf("[audioID]", "[videoID]").flatMap { MediaRepository.getChildren(it).orEmpty() }
                    .map { it.mediaMetadata.extras?.getString("displayName") }.sortedBy { it } == files.sorted()
            }
        }
    }

    /** The next started intent for [activity] (the push library's permission request may come between). */
    fun started(activity: Class<*>): Intent {
        var intent: Intent? = null
        waitFor("${activity.simpleName} to start") {
            intent = shadowOf(app).nextStartedActivity
            intent?.component?.className == activity.name
        }
        return intent!!
    }

    /** Taps the item titled [title] in the popup menu on screen (the app's popups are AppCompat's, in their own window). */
    fun tapMenu(title: Int) {
        idle()
        val global = Class.forName("android.view.WindowManagerGlobal")
        @Suppress("UNCHECKED_CAST")
        val windows = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<View>
        fun lists(v: View): List<ListView> = when (v) {
            is ListView -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { lists(v.getChildAt(it)) }
            else -> emptyList()
        }
        val list = windows.reversed().flatMap { lists(it) }.first()
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).title == app.getString(title) }
        list.performItemClick(null, position, list.adapter.getItemId(position))
        idle()
    }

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
