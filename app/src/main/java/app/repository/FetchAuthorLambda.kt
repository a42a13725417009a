package app.repository

/**
 * Fetches one author by id and returns its data as Success, or any thrown exception as Failure2.
 */
internal suspend fun fetchAuthorLambda(
    repository: AuthorRepository,
    authorId: String
): Outcome {
    return try {
        val author = repository.authorApi.getAuthor(null, null, authorId)
        Outcome.Success(author.data)
    } catch (e: Exception) {
        Outcome.Failure2(e)
    }
}
