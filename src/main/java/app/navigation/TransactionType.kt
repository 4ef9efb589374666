package app.navigation

/**
 * How a navigator takes a fragment off screen: detached (view destroyed) or hidden (view kept).
 */
enum class TransactionType {
    ATTACH_DETACH,
    SHOW_HIDE,
}
