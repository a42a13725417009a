package app.player

import Y.v2_2

/**
 * Suspends for exactly as long as state.c() does.
 */
private suspend fun awaitReadyCoroutine(state: v2_2) { state.c() }
