/*
 * Bridges a Play review task to a stored Kotlin callback. Completion logs the event and runs the
 * callback with no arguments. dispose removes that same callback from the shared ReviewState
 * observer list.
 */
package app.integrations

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import state.ReviewHandle
import state.ReviewState
import listutil.ListUtils

@Suppress("UNCHECKED_CAST")
class ReviewFlowListener : OnCompleteListener<Void>, ReviewHandle {
	@JvmField
	val callback: Lambda<*>

	constructor(function: Function0<*>) {
		callback = function as Lambda<*>
	}

	constructor(function: Function2<*, *, *>) {
		callback = function as Lambda<*>
	}

	override fun onComplete(task: Task<Void>) {
		Log.d("GooglePlayReview", "Review flow completed")
		(callback as Function0<*>).invoke()
	}

	override fun dispose() {
		// Holding ReviewState.lock keeps this read-modify-write of observers from interleaving
		// with other writers that use the same lock.
		synchronized(ReviewState.lock) {
			ReviewState.observers =
				ListUtils.removeItem(ReviewState.observers as Iterable<*>, callback)
		}
	}
}
