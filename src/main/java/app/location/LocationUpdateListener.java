/*
 * Callback contract that receives a Location each time one is delivered.
 */
package app.location;

import android.location.Location;

public interface LocationUpdateListener {
    void onLocationChanged(Location location);
}
