package app.inventory.ui3

import Y.v2_2

/**
 * Suspends until source.c() finishes; it adds no retry count or backoff itself.
 */
class RetryCoroutine(private val source: v2_2) {
    suspend operator fun invoke() {
        source.c()
    }
}
