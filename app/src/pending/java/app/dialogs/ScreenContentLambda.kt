/*
 * Holds every navHost argument and, when invoked with a composer, calls NavHostContent.navHost
 * with them and returns Unit. The second argument is cast to a number but not used; the flags come
 * from the captured values instead.
 */
package app.dialogs

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import layout.ContentAlignment
import navigation.NavBackStackEntry
import runtime.ComposeUtils
import runtime.Composer

class ScreenContentLambda(
    val navController: NavBackStackEntry,
    val modifier: Modifier,
    val alignment: ContentAlignment,
    val route: String,
    val enter: Function1<Any?, Any?>,
    val exit: Function1<Any?, Any?>,
    val popEnter: Function1<Any?, Any?>,
    val popExit: Function1<Any?, Any?>,
    val sizing: Function1<Any?, Any?>,
    val builder: Function1<Any?, Any?>,
    val changed: Int,
    val changed1: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // Only the first flag value gets its lowest bit set; changed1 goes through
        // updateChangedFlags without that bit.
        val flags = ComposeUtils.updateChangedFlags(changed or 1)
        val flags1 = ComposeUtils.updateChangedFlags(changed1)
        NavHostContent.navHost(
            navController,
            modifier,
            alignment,
            route,
            enter,
            exit,
            popEnter,
            popExit,
            sizing,
            builder,
            composer,
            flags,
            flags1
        )
        return Unit
    }
}
