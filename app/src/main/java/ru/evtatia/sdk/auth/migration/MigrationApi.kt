package ru.evtatia.sdk.auth.migration

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import ru.evtatia.sdk.auth.migration.method.MigrationRequest
import ru.evtatia.sdk.auth.migration.method.MigrationResponse

/**
 * The sign-in service's migration process, which moves an account of the older sign-in into it.
 */
internal interface MigrationApi {

    @POST("migration")
    suspend fun migration(@Body request: MigrationRequest): Response<MigrationResponse>
}
