package app.tour.state

data class AlreadyDownloadedState(
    val code: String,
) : TourState {
    // The channel part is always empty, so it only shifts the hash.
    override fun hashCode(): Int = code.hashCode() * 31

    /**
     * Prints an empty channel so the text keeps a code-and-channel shape.
     */
    override fun toString(): String = "AlreadyDownloaded(code=$code, channel=)"
}
