/*
 * Uses value as a format pattern and fills it with the arguments, each first resolved against the
 * context.
 */
package app.resources.strings

import android.content.Context
import formatting.resolveArgs

internal data class StaticResolvableString(
    private val value: String,
    private val args: List<Any>,
) : StringResolver {

    override fun resolve(context: Context): String {
        val resolvedArgs = resolveArgs(context, args)
        return value.format(*resolvedArgs)
    }
}
