/*
 * Wraps a TransactionType in a data class, with shared attach/detach and show/hide instances.
 */
package app.navigation

data class NavigatorTransaction(val transactionType: TransactionType) {

    companion object {
        val attachDetach = NavigatorTransaction(TransactionType.ATTACH_DETACH)
        val showHide = NavigatorTransaction(TransactionType.SHOW_HIDE)
    }
}
