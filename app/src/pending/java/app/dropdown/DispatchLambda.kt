/*
 * Zero-argument callback that runs one of several unrelated actions chosen by kind. It reads its
 * index, receiver and payload through casts that must match that kind. The constructors differ in
 * parameter order, and one fixes kind 2 for a string receiver. A receiver or payload of the wrong
 * type fails with ClassCastException only when invoked. Kinds above 4 pass index and the payload
 * CursorWindow to fillWindow on the receiver's member and return Unit.
 */
package app.dropdown

import android.database.CursorWindow
import androidx.compose.runtime.MutableState
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError

internal class DispatchLambda(
    private val kind: Int,
    private val index: Int,
    private val receiver: Any,
    private val payload: Any?,
) : () -> Any? {

    constructor(
        index: Int,
        receiver: String,
        payload: Yi.u_2,
    ) : this(
        kind = 2,
        index = index,
        receiver = receiver,
        payload = payload,
    )

    constructor(receiver: Any, payload: Any?, index: Int, kind: Int) : this(kind, index, receiver, payload)

    constructor(receiver: Any, index: Int, payload: Any?, kind: Int) : this(kind, index, receiver, payload)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (kind) {
            // Dropdown item click: collapses the menu by clearing the Boolean state, then records
            // the clicked index on the holder.
            0 -> {
                (payload as MutableState<Boolean>).value = false
                (receiver as ContentHolderD).selectedIndex.value = index
                Unit
            }
            1 -> (receiver as Regex).b(index, payload as CharSequence)
            // Builds an array of index elements. Element i comes from a call given the receiver
            // string, a dot, and the payload's i-th entry.
            2 -> Array(index) { i ->
                Ra.d_2.b("${receiver as String}.${(payload as Yi.u_2).e[i]}", Wi.l.g, emptyArray(), Wi.j_2.f)
            }
            // Applies the receiver function to the payload element at index and discards its
            // result.
            3 -> {
                val item = (payload as List<Any?>)[index]
                (receiver as (Any?) -> Any?).invoke(item)
                Unit
            }
            // Resolves the Java type of type argument number index. A plain array class yields its
            // component type and any other class yields Any's class. A generic array allows only
            // argument 0. A wildcard gives its lower bound when present, otherwise its first upper
            // bound, so "? super String" gives String and "? extends Number" gives Number.
            4 -> {
                val type = receiver as KTypeImpl
                when (val javaType = type.c()) {
                    is Class<*> -> if (javaType.isArray) javaType.componentType else Any::class.java
                    is GenericArrayType -> {
                        if (index != 0) {
                            throw KotlinReflectionInternalError("Array type has been queried for a non-0th argument: $type")
                        }
                        javaType.genericComponentType
                    }
                    is ParameterizedType -> {
                        val argument = (payload as Lazy<List<Type>>).value[index]
                        if (argument is WildcardType) {
                            argument.lowerBounds.firstOrNull() ?: argument.upperBounds.first()
                        } else {
                            argument
                        }
                    }
                    else -> throw KotlinReflectionInternalError("Non-generic type has been queried for arguments: $type")
                }
            }
            else -> {
                (receiver as io.sentry.android.sqlite.c_2).a.fillWindow(index, payload as CursorWindow)
                Unit
            }
        }
    }
}
