/*
 * Inflates every generated view binding of this package and of the admanager binding package under
 * the app theme. It collects failures rather than stopping at the first. The class list is read
 * from the compiled class folders on the classpath, so adding or deleting a layout changes the
 * expected count of 69. Each binding gets a fresh FrameLayout parent, and only a non-null root
 * counts as a pass.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import zenteto.soundeditor.music.cutter.audioconverter.AppHost
import zenteto.soundeditor.music.cutter.audioconverter.R

@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    /** The binding classes of [pkg], read from the compiled classes folders (main's, not this test's). */
    private fun bindings(pkg: String): List<Class<*>> =
        javaClass.classLoader!!.getResources(pkg.replace('.', '/')).toList()
            .flatMap { File(it.toURI()).list()!!.filter { name -> name.endsWith("Binding.class") } }.distinct().sorted()
            .map { Class.forName("$pkg.${it.removeSuffix(".class")}") }

    @Test
    fun everyBindingInflatesWithTheAppTheme() {
        val context = ContextThemeWrapper(AppHost.app, R.style.Theme_Mp3ConverterZenteTo)
        val inflater = LayoutInflater.from(context)
        // Both packages are listed the same way; distinct and sorted inside bindings already merge
        // a class name found in more than one classes folder.
        val classes = bindings(javaClass.`package`!!.name) + bindings("com.torvenia.admanager.databinding")
        assertEquals(69, classes.size)
        val failures = classes.mapNotNull { cls ->
            runCatching {
                val parent = FrameLayout(context)
                // getMethod throws NoSuchMethodException itself, outside the reflective call. This
                // tells a missing three-argument inflate apart from an inflate that ran and
                // failed, which arrives wrapped and is rethrown to the outer runCatching.
                val binding = runCatching {
                    cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                        .invoke(null, inflater, parent, false)
                }.getOrElse {
                    if (it !is NoSuchMethodException) throw it
                    // <merge> layouts bind only into a parent.
                    cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent)
                }
                // getRoot is looked up by name because the classes are known only at run time; a
                // null root fails checkNotNull and is reported like any other error.
                checkNotNull(cls.getMethod("getRoot").invoke(binding) as View?)
            }.exceptionOrNull()?.let { "${cls.simpleName}: ${generateSequence(it) { e -> e.cause }.last()}" }
        }
        // Each failure line holds the class's simple name and the innermost cause of its error,
        // found by following getCause to the end; the joined lines become the assertion message.
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
