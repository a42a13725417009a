/*
 * Suspend wrapper that calls the given action once and returns.
 */
package app.player

private suspend fun invokeActionCoroutine(action: () -> Unit) { action() }
