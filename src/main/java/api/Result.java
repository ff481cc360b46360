/*
 * Declares a result type that exposes a Play services Status.
 */
package api;

import com.google.android.gms.common.api.Status;

public interface Result{
 Status getStatus();
}
