package app.location;

import android.location.Location;

import com.onesignal.common.events.IEventNotifier;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Provider for getting the current device location.
 */
public interface LocationProvider extends IEventNotifier {
    // Start listening for location updates
    Object start(Continuation<? super Unit> continuation);
    // Stop listening for location updates
    Object stop(Continuation<? super Unit> continuation);
    // Last known location
    Location getLastLocation();
    /**
     * These overrides come from IEventNotifier and type the listener as Object, so this interface
     * never checks its type.
     */
    @Override
    boolean getHasSubscribers();
    @Override
    void subscribe(Object listener);
    @Override
    void unsubscribe(Object listener);
}
