/*
 * A callback on a BookingFragment: kind 0 notifies progressHandle, if set, then dismisses the
 * fragment, and every other kind returns the fragment.
 */
package app.booking.ui

import kotlin.jvm.internal.Lambda

class OwnerAction(val owner: BookingFragment, val kind: Int) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = when (kind) {

        0 -> {
            val owner = owner
            run {
                owner.progressHandle?.onQuestLoaded()
                owner.dismiss()
                Unit
            }
        }
        1 -> owner
        else -> owner
    }
}
