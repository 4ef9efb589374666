package app.services

/**
 * A service that ServiceRegistry starts, in list order, after bootstrapping.
 */
interface StartableService {
    fun start()
}
