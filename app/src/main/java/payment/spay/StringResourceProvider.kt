/*
 * Resolves a resource id with format arguments to text via PaymentHelpers.resolveText.
 */
package payment.spay

import android.content.Context

class StringResourceProvider(private val context: Context) {

    fun getString(id: Int, vararg formatArgs: Any?): String =
        PaymentHelpers.resolveText(ResourceText(id, formatArgs.toList()), context)
}
