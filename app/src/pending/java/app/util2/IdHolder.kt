/*
 * A plain holder that keeps one WorkId, set once at construction.
 */
package app.util2

import app.payments.WorkId

class IdHolder(val id: WorkId)
