package app.deeplink

import Ph.f_2
import Qi.k_2
import app.event.coroutines.DeepLinkType
import java.util.LinkedList

internal abstract class DeepLinkFilter  {
    companion object {
        // Collects path segments as long as each one matches a known deep link type.
        tailrec fun filterSegments(path: List<String?>?, segments: LinkedList<String>): LinkedList<String> {
            val firstElement = path?.let { f_2.z0(it) }?.let { it ->
                val split = it.split("-")
                f_2.y0(split)
            } ?: return segments
            return when {
                firstElement == DeepLinkType.LOGIN_MAGIK.value ||
                    firstElement == DeepLinkType.STORE.value ||
                    firstElement == DeepLinkType.ACCOUNT.value ||
                    firstElement == DeepLinkType.TOURS.value ||
                    firstElement == DeepLinkType.QUEST.value ||
                    firstElement == "booking_hash" ||
                    k_2.j0(firstElement, "d", false) ||
                    k_2.j0(firstElement, "c", false) ||
                    k_2.j0(firstElement, "a", false) ||
                    k_2.j0(firstElement, "p", false) -> {
                    // Pushing puts each new segment at the head, so the list ends up in reverse
                    // path order.
                    segments.apply { push(firstElement) }
                    filterSegments(f_2.k0(path), segments)
                }
                else -> segments
            }
        }
    }

}
