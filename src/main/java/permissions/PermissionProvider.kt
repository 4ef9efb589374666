package permissions

import android.content.Context
import com.onesignal.OneSignal
import com.onesignal.notifications.INotificationsManager

/**
 * Facade over the push SDK (OneSignal): init at app start, and the notification-permission
 * requester that MainActivity asks.
 */
object PermissionProvider {

    fun init(context: Context, appId: String) {
        OneSignal.initWithContext(context, appId)
    }

    /**
     * Throws until init has run, and wherever the SDK's notifications module is absent.
     */
    fun getRequester(): INotificationsManager = OneSignal.Notifications
}
