package ru.evtatia.sdk.auth.net

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.evtatia.sdk.auth.getGson

/**
 * Retrofit for the sign-in service at [baseUrl], over the client from [createHttpClient].
 */
internal fun createSignInRetrofit(baseUrl: String, client: OkHttpClient): Retrofit = Retrofit.Builder()
    .baseUrl(baseUrl)
    .client(client)
    .addConverterFactory(GsonConverterFactory.create(getGson()))
    .build()
