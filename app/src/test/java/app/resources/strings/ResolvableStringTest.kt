package app.resources.strings

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class ResolvableStringTest {

    /** A resolvable argument is resolved to its text before the outer string is formatted. */
    @Test
    fun nestedArgumentIsResolvedBeforeFormatting() {
        val context = RuntimeEnvironment.getApplication()
        val inner = StaticResolvableString("%d min", listOf(15))
        val outer = StaticResolvableString("Walk: %s, %s", listOf(inner, "free"))
        assertEquals("Walk: 15 min, free", outer.resolve(context))
    }
}
