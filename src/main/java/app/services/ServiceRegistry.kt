/*
 * Calls bootstrap() on each bootstrap service in list order, and separately start() on each
 * startable service in list order.
 */
package app.services

class ServiceRegistry(
    private val _bootstrapServices: List<BootstrapService>,
    private val _startableServices: List<StartableService>,
) {
    fun bootstrap() {
        for (service in _bootstrapServices) {
            service.bootstrap()
        }
    }

    fun start() {
        for (service in _startableServices) {
            service.start()
        }
    }
}
