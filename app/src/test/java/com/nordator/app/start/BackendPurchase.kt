package com.nordator.app.start

import com.google.gson.JsonParser
import java.time.LocalDate
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import stubs.backend.BackendServer

private var purchases = 0L

/**
 * Pays for a seat of the product's slot on the stand-in (10:00 on one of the next seven days, in turn, unless given: the
 * suite shares one stand-in, whose slots hold 20 seats) and returns the booking's access code.
 */
fun buyTour(server: BackendServer, productId: Int, date: LocalDate = LocalDate.now().plusDays(1 + purchases++ % 7), time: String = "10:00", email: String = "ann@example.com"): String {
    val client = OkHttpClient()
    fun post(path: String, json: String) = client.newCall(
        Request.Builder().url(server.baseUrl() + path).post(json.toRequestBody("application/json".toMediaType())).build()
    ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject.getAsJsonObject("data") }
    val payment = post(
        "v2/payments/",
        """{"product":$productId,"date":"$date","time":"$time","currency":"EUR",
           "reservations":[{"passengers":[{"pricingCategoryId":"1"}]}],"customer":{"email":"$email","fullName":"Ann Lee"}}"""
    )
    val id = payment.get("id").asInt
    server.state.markPaid(id)
    return post("v2/payments/$id/", """{"confirmationCode":"${payment.get("confirmationCode").asString}"}""").get("access").asString
}
