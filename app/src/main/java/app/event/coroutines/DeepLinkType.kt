package app.event.coroutines

/**
 * The kinds of deep link that the main screen routes by its "deeplink-type" extra. Each value is
 * also the first path segment (or the host) of a link of that kind; "quest" is the value that
 * the tour code screen puts in the extra.
 */
enum class DeepLinkType(val value: String) {
    LOGIN_MAGIK("login_magik"),
    STORE("store"),
    ACCOUNT("account"),
    TOURS("tours"),
    AI_GENERATION("ai_generation"),
    QUEST("quest"),
}
