/*
 * Event carrying the search text for a place query.
 */
package app.generation.state

data class Search(
    val searchText: String,
) : UiEvent()
