package eventbus

import org.greenrobot.eventbus.EventBus

/**
 * The app's one event bus: greenrobot's default EventBus. Subscribers use
 * org.greenrobot.eventbus.Subscribe.
 */
object EventBusHolder {
    val eventBus: EventBus
        get() = EventBus.getDefault()
}
