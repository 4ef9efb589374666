package navigation

/**
 * How MultipleStackNavigator animates a tab switch.
 */
enum class TransitionType {
    FADE_IN_OUT,
}
