/*
 * Refresh outcome that carries a Helpers value as its result.
 */
package app.media

data class Finished constructor(val value: Helpers) : RefreshOutcome()
