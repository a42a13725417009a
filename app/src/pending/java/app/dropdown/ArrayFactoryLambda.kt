/*
 * Builds a null-filled array whose length is the number of flows and whose element type is picked
 * by kind; only the size of flows is read. invoke takes no arguments and returns the array as
 * Any?, so callers must cast it to the array type that matches the kind they passed.
 */
package app.dropdown

import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.Flow
import app.elements.ElementTypeB

// Creates an empty array, one slot per flow, with the element type chosen by kind.
class ArrayFactoryLambda(val flows: Array<Flow<Any?>>, val kind: Int) : Lambda<Any?>(0),Function0<Any?> {

   override fun invoke():Any?{
     // Type arguments are erased at runtime, so kinds giving List<String>, List<*> or List<Any>
     // all create the same List array class. For example, kind 4 yields String slots and kind 13
     // or 16 yields Any slots.
     return   when (kind) {
            0 -> {
                arrayOfNulls<ElementType>(flows.size)
            }
            1 -> {
                arrayOfNulls<List<String>>(flows.size)
            }
            2 -> {
                arrayOfNulls<List<String>>(flows.size)
            }
            3 -> {
                arrayOfNulls<List<String>>(flows.size)
            }
            4 -> {
                arrayOfNulls<String>(flows.size)
            }
            5 -> {
                arrayOfNulls<ElementType>(flows.size)
            }
            6 -> {
                arrayOfNulls<List<*>>(flows.size)
            }
            7 -> {
                arrayOfNulls<ElementType>(flows.size)
            }
            8 -> {
                arrayOfNulls<List<*>>(flows.size)
            }
            9 -> {
                arrayOfNulls<List<*>>(flows.size)
            }
            10 -> {
                arrayOfNulls<List<Any>>(flows.size)
            }
            11 -> {
                arrayOfNulls<List<*>>(flows.size)
            }
            12 -> {
                arrayOfNulls<List<*>>(flows.size)
            }
            13 -> {
                arrayOfNulls<Any>(flows.size)
            }
            14 -> {
                arrayOfNulls<List<*>>(flows.size)
            }
            15 -> {
                arrayOfNulls<List<String>>(flows.size)
            }
            16 -> {
                arrayOfNulls<Any>(flows.size)
            }
            17 -> {
                arrayOfNulls<ElementTypeB>(flows.size)
            }
            18 -> {
                arrayOfNulls<ElementType>(flows.size)
            }
            else -> {
                // Any kind not matched above, such as 19 or -1, gets Pair slots.
                arrayOfNulls<Pair<String, List<String>>>(flows.size)
            }
        }
    }

}
