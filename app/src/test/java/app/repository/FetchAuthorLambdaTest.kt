package app.repository

import api.AuthorApi
import app.billing.Failure2
import app.billing.Success
import com.nordator.app.network.data.author.AuthorResponse
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.InetSocketAddress

/**
 * The author profile job: AuthorRepository's AuthorApi fetches v2/authors/{nickname}/ and
 * fetchAuthorLambda unwraps the data field, or turns an HTTP error into Failure2.
 */
class FetchAuthorLambdaTest {
    private lateinit var server: HttpServer
    private val requested = mutableListOf<String>()

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            requested += path
            val (code, body) = if (path == "/v2/authors/anna/") {
                200 to """{"data":{"name":"Anna","nickname":"anna","rating":4.5,
                    "reviews":[{"text":"Great","rating":5}]}}"""
            } else {
                404 to """{"detail":"Not found"}"""
            }
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    private fun repository() = AuthorRepository(
        Retrofit.Builder()
            .baseUrl("http://127.0.0.1:${server.address.port}/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(AuthorApi::class.java)
    )

    @Test
    fun fetchesAndUnwrapsTheAuthorOrFails() = runBlocking {
        val found = fetchAuthorLambda(repository(), "anna")
        val author = (found as Success).value as AuthorResponse
        assertEquals("Anna", author.nameSafe)
        assertEquals("4.5", author.ratingFormatted)
        assertEquals("Great", author.reviews!!.single().text)

        val missing = fetchAuthorLambda(repository(), "nobody")
        assertTrue(missing is Failure2)
        assertEquals(listOf("/v2/authors/anna/", "/v2/authors/nobody/"), requested)
    }
}
