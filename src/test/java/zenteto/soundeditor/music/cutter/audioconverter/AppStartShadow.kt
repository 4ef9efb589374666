package zenteto.soundeditor.music.cutter.audioconverter

import android.Manifest
import android.app.Application
import android.app.Instrumentation
import android.os.Environment
import com.google.firebase.FirebaseApp
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import zenteto.soundeditor.music.cutter.audioconverter.data.AppDatabase

/**
 * Does for Application.onCreate what a device does before it and Robolectric leaves out: the
 * install-time (normal) permissions of the manifest are held, external storage is mounted (with
 * its public folders in it), and
 * the libraries' init providers of the merged manifest have run (FirebaseInitProvider, which
 * reads res/values/google_services).
 * A test also starts with the app's process state fresh.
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
        reflector(InstrumentationReflector::class.java, realObject).callApplicationOnCreate(app)
    }

    @ForType(Instrumentation::class)
    interface InstrumentationReflector {
        @Direct
        fun callApplicationOnCreate(app: Application)
    }
}
