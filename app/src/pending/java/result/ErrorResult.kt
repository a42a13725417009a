/*
 * Holds a failed outcome's Throwable; toString renders it as Error(error=...).
 */
package result

import com.lormero.sdk.core.m

data class ErrorResult(
    val error: Throwable
) : m(2) {
    override fun toString(): String = "Error(error=$error)"
}
