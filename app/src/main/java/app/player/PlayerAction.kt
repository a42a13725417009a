package app.player

/** What the generation step asks its fragment to do once the tour's generation has started. */
enum class PlayerAction { OPEN_MAIN_SCREEN }
