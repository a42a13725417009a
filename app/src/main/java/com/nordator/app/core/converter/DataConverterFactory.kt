/*
 * Retrofit converter factory that chooses how each response body is parsed. Methods carrying the
 * Raw annotation get a lenient Gson converter for the declared type as-is. Other methods get a
 * DataConverter around a later factory's converter for Data of that type. Any exception during
 * lookup is swallowed and null is returned, so Retrofit moves on to other registered factories.
 */
package com.nordator.app.core.converter

import androidx.annotation.Keep
import annotations.Raw
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type

@Keep
class DataConverterFactory: Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {

        var converter: DataConverter<Any>? = null

        try {
            for (annotation in annotations) {
                if (annotation.annotationClass == Raw::class) {
                    // Raw responses are parsed as-is, without unwrapping the Data envelope
                    val gson = GsonBuilder().setLenient().create()
                    if (gson == null) {
                        throw NullPointerException("gson == null")
                    }
                    val adapter = gson.getAdapter(TypeToken.get(type))
                    return GsonConverterFactory.create(gson).responseBodyConverter(type, annotations, retrofit)
                }
            }
            // nextResponseBodyConverter skips this factory, so a later one must handle the
            // envelope; for a declared type List<Item>, the delegate parses Data<List<Item>>.
            converter = DataConverter<Any>(retrofit.nextResponseBodyConverter<Any>(
                this,
                TypeToken.getParameterized(Data::class.java, type).type,
                annotations
            ) )
        } catch (e: Exception) {
        }
        return converter
    }
}
