package zenteto.soundeditor.music.cutter.audioconverter

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Instrumentation
import android.os.Bundle
import android.os.Environment
import com.google.firebase.FirebaseApp
import org.greenrobot.eventbus.EventBus
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import zenteto.soundeditor.music.cutter.audioconverter.data.AppDatabase

/**
 * Does for Application.onCreate what a device does before it and Robolectric leaves out: the
 * install-time (normal) permissions of the manifest are held, external storage is mounted (with
 * its public folders in it), and the libraries' init providers of the merged manifest have run
 * (FirebaseInitProvider, which reads res/values/google_services). A test also starts with the
 * app's process state fresh.
 */
@Implements(Instrumentation::class)
class AppStartShadow : ShadowInstrumentation() {

    @Implementation
    protected fun callApplicationOnCreate(app: Application) {
        shadowOf(app).grantPermissions(
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.FOREGROUND_SERVICE,
            Manifest.permission.FOREGROUND_SERVICE_DATA_SYNC,
        )
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowEnvironment.setExternalStorageDirectory(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).parentFile!!.toPath()
        )
        FirebaseApp.initializeApp(app)
        // Each test is a new process: the database opened for the last test's app is let go.
        runCatching { AppDatabase.getInstance(null).destroyDataBase() }
        // So is greenrobot's default bus: Robolectric drops the main looper's queued messages at a
        // test's end, and a bus kept from then waits for ever on its main-thread poster's lost
        // message.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        app.registerActivityLifecycleCallbacks(openScreens)
        reflector(InstrumentationReflector::class.java, realObject).callApplicationOnCreate(app)
    }

    internal object openScreens : Application.ActivityLifecycleCallbacks {
        val state = mutableMapOf<Activity, Int>()
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { state[activity] = CREATED }
        override fun onActivityStarted(activity: Activity) { state[activity] = STARTED }
        override fun onActivityResumed(activity: Activity) { state[activity] = RESUMED }
        override fun onActivityPaused(activity: Activity) { state[activity] = STARTED }
        override fun onActivityStopped(activity: Activity) { state[activity] = CREATED }
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) { state -= activity }
    }

    internal companion object {
        const val CREATED = 1
        const val STARTED = 2
        const val RESUMED = 3
    }

    @ForType(Instrumentation::class)
    interface InstrumentationReflector {
        @Direct
        fun callApplicationOnCreate(app: Application)
    }
}

/**
 * The test's end, where a device's process would end with all its threads (Robolectric calls
 * Application.onTerminate there): the screens still open are left as a user leaves them (paused,
 * stopped, destroyed), so that their timers stop before the next test.
 */
@Implements(Application::class)
class AppEndShadow : ShadowApplication() {
    @Implementation
    protected fun onTerminate() {
        val instrumentation = ShadowInstrumentation.getInstrumentation()
        val screens = AppStartShadow.openScreens.state.entries.toList()
        AppStartShadow.openScreens.state.clear()
        screens.filter { it.value == AppStartShadow.RESUMED }.forEach { runCatching { instrumentation.callActivityOnPause(it.key) } }
        screens.filter { it.value >= AppStartShadow.STARTED }.forEach { runCatching { instrumentation.callActivityOnStop(it.key) } }
        screens.forEach { runCatching { instrumentation.callActivityOnDestroy(it.key) } }
    }
}
