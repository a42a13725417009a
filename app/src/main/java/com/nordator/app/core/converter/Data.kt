package com.nordator.app.core.converter

import androidx.annotation.Keep

/** The envelope of the API's answers: the payload stands under "data". */
@Keep
class Data<T>(val data: T?)
