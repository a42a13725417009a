/*
 * Holds an optional id plus nullable hour and minute, which fill TimeProvider.
 */
package com.nordator.app.db.data

import time.TimeProvider

data class TimeDB(
    var id: Int? = null,
    override var hour: Int? = null,
    override var minute: Int? = null
) : TimeProvider
