/*
 * Nullable date with an id, whose year, month and day fields override DateParts properties.
 */
package com.nordator.app.db.data

import dates.DateParts

data class DateDB(
    var id:Int? = null,
    override var year: Int? = null,
    override var month: Int? = null,
    override var day:Int? = null
): DateParts
