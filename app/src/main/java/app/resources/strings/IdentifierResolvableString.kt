/*
 * Resolves a string resource by id using arguments resolved against the context, then applies the
 * transformations in list order, each one receiving the previous output.
 */
package app.resources.strings

import android.content.Context
import formatting.resolveArgs

internal data class IdentifierResolvableString(
    private val id: Int,
    private val args: List<Any>,
    private val transformations: List<StringTransformation>,
) : StringResolver {

    override fun resolve(context: Context): String {
        val resolvedArgs = resolveArgs(context, args)
        val base = context.getString(id, *resolvedArgs)
        return transformations.fold(base) { value, transformation ->
            transformation.transform(value)
        }
    }
}
