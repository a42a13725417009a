package app.integrations

/** Place search by text, as the Application hands its Places client to it. */
interface AppServices {
    suspend fun searchPlaces(maxResults: Int, query: String): List<PlaceResult>
}
