/*
 * Supplies one shared three-argument check that gives no error when the text is blank or either
 * flag is true, and otherwise a snapshot holding the invalid-field error message.
 */
package app.dropdown

import com.nordator.app.R
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

final class ValidationErrorLambda(arity: Int) : Lambda<ResultSnapshot?>(arity), Function3<String, Boolean, Boolean, ResultSnapshot?> {
    override fun invoke(p1: String, p2: Boolean, p3: Boolean): ResultSnapshot? {
        return if (p1.isBlank() || p2 || p3) null else ResultSnapshot(R.string.field_error_invalid, null)
    }

    companion object {
        @JvmField
        val INSTANCE = ValidationErrorLambda(3)
    }
}
