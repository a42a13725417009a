package app.solbera

/** Calls the repository with [cyleRo] and returns its result. */
class FetchByCodeAction(
    private val owner: SolbeRaViewModel,
    private val cyleRo: String,
) {
    /**
     * The repository call runs on the caller's dispatcher, with no switch to IO.
     */
    suspend fun execute() = owner.repository.deleteByCode(cyleRo)
}
