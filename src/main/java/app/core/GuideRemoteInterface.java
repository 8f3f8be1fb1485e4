/*
 * Marker interface that extends Android's IInterface and adds no methods of its own.
 */
package app.core;

import android.os.IInterface;

public interface GuideRemoteInterface extends IInterface {}
