package formatting

import android.content.Context
import app.resources.strings.StringResolver

/**
 * Format arguments of the resolvable strings: an argument that is itself a [StringResolver] is
 * resolved to its text with [context]; any other argument is passed on as it is.
 */
fun resolveArgs(context: Context, args: List<Any>): Array<Any> =
    args.map { arg -> if (arg is StringResolver) arg.resolve(context) else arg }.toTypedArray()
