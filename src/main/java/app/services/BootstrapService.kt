package app.services

/**
 * A service that ServiceRegistry bootstraps, in list order, before any service starts.
 */
interface BootstrapService {
    fun bootstrap()
}
