/*
 * Holds what is known about one screen; only name can change, and toString prints the fields under
 * the label Screen.
 */
package app.media2

data class ScreenInfo(
    var name: String = "",
    val isUserTagged: Boolean = false,
    val screenTagType: UserRepository = UserRepository.ACTIVITY_MANUAL,
    val isFragment: Boolean = false,
    val tagger: String = "",
) {
    override fun toString(): String =
        "Screen(name=$name, isUserTagged=$isUserTagged, screenTagType=$screenTagType, " +
            "isFragment=$isFragment, tagger=$tagger)"
}
