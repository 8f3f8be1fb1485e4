package app.core;

import com.google.android.gms.common.ConnectionResult;

/**
 * Callback that receives the ConnectionResult when a Google Play services connection fails.
 */
public interface ConnectionFailedListener {

    void onConnectionFailed(ConnectionResult result);
}
