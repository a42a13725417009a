/*
 * Wraps a delegate that parses a Data envelope and returns only its data field, or null when
 * either is null.
 */
package com.nordator.app.core.converter

import androidx.annotation.Keep
import okhttp3.ResponseBody
import retrofit2.Converter

@Keep
class DataConverter<Any>(
    private val delegate: Converter<ResponseBody, *>?
) : Converter<ResponseBody, Any> {

    override fun convert(value: ResponseBody): Any? {
        return (delegate?.convert(value) as Data<Any?>?)?.data
    }
}
