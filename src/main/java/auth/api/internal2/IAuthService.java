package auth.api.internal2;

import android.os.IInterface;

/**
 * Marker interface; AuthClient returns an in-process implementer without wrapping it.
 */
public interface IAuthService extends IInterface {
}
