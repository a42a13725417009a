package app.deeplink

import app.event.coroutines.DeepLinkType
import java.util.LinkedList

internal abstract class DeepLinkFilter  {
    companion object {
        // Collects path segments from the last one back, as long as each one matches a known deep
        // link type.
        tailrec fun filterSegments(path: List<String?>?, segments: LinkedList<String>): LinkedList<String> {
            val firstElement = path?.lastOrNull()?.let { it ->
                val split = it.split("-")
                split.first()
            } ?: return segments
            return when {
                firstElement == DeepLinkType.LOGIN_MAGIK.value ||
                    firstElement == DeepLinkType.STORE.value ||
                    firstElement == DeepLinkType.ACCOUNT.value ||
                    firstElement == DeepLinkType.TOURS.value ||
                    firstElement == DeepLinkType.QUEST.value ||
                    firstElement == "booking_hash" ||
                    firstElement.startsWith("d", false) ||
                    firstElement.startsWith("c", false) ||
                    firstElement.startsWith("a", false) ||
                    firstElement.startsWith("p", false) -> {
                    // Pushing puts each new segment at the head, so the list ends up in path
                    // order.
                    segments.apply { push(firstElement) }
                    filterSegments(path?.dropLast(1), segments)
                }
                else -> segments
            }
        }
    }

}
