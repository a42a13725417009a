package app.media2

/**
 * How a screen got its name in [ScreenInfo]; the screen tracker's default is a manual tag on an
 * activity.
 */
enum class UserRepository {
    ACTIVITY_MANUAL
}
