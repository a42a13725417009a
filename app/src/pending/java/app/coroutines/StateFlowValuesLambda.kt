/*
 * Computes a result from a list of state flows, with caseIndex choosing the computation. Every
 * case except 0, 11, 15 and 16 reads each flow's current value once per invoke call, so the result
 * reflects the values at call time. Results include the first field error, a flattened list,
 * joined text, a map, or the list itself.
 */
package app.coroutines

import common.FieldError
import flows.FlowUtils
import java.util.ArrayList
import kotlin.collections.MapsKt
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.StateFlow
import util.IterableHelpers
import util.ListHelpers

// Several small lambdas over a list of state flows; caseIndex selects the body.
class StateFlowValuesLambda(@JvmField val arrayList2: ArrayList<*>, @JvmField val caseIndex: Int) : Function0<Any?>, Lambda<Any?>(0) {
    override fun invoke(): Any? {
        val arraylist = this.arrayList2
        when (this.caseIndex) {
            // Case 0 reads no values; it wraps a flow built from CombinedStatesLambda over the
            // same list and passes LoadStates.idle.
            0 -> return FlowStates.create(FlowUtils.fromBlock(CombinedStatesLambda(0, arraylist)), 0, 0, LoadStates.idle, null)
            1 -> {
                val list = arraylist.map { (it as StateFlow<*>).value }
                // The first non-null value is returned as a FieldError, so values [null, e1, e2]
                // give e1.
                return ListHelpers.pickFirst(ListHelpers.nonNull(list)) as FieldError?
            }
            2, 3, 4, 7, 10, 9, 17, 14 -> {
                val list3 = arraylist.map { (it as StateFlow<*>).value }
                // Current values are copied and then flattened into one result.
                return IterableHelpers.flattenItems(ListHelpers.copyItems(list3))
            }
            5 -> {
                val list2 = arraylist.map { (it as StateFlow<*>).value }
                // Current values are joined into one text by joinToText.
                return ListHelpers.joinToText(list2, "", null, null, null, 62)
            }
            6 -> {
                val list = arraylist.map { (it as StateFlow<*>).value }
                return ListHelpers.pickFirst(ListHelpers.nonNull(list)) as FieldError?
            }
            8 -> {
                val list = arraylist.map { (it as StateFlow<*>).value }
                // Gives the same result as case 1, written as a loop: the first non-null value is
                // returned, and null when every value is null or the list is empty.
                for (item in list) {
                    val fieldError = item as FieldError?
                    if (fieldError != null) {
                        return fieldError
                    }
                }
                return null
            }
            12, 13 -> {
                val list = arraylist.map { (it as StateFlow<*>).value }
                // The copied and flattened values are passed to MapsKt.i0 and its result is
                // returned.
                return MapsKt.i0(IterableHelpers.flattenItems(ListHelpers.copyItems(list)))
            }
            // Returns the list of flows itself, not their values.
            11, 15, 16 -> return this.arrayList2
            else -> {
                val list = arraylist.map { (it as StateFlow<*>).value }
                return ListHelpers.pickFirst(ListHelpers.nonNull(list)) as FieldError?
            }
        }
    }
}
