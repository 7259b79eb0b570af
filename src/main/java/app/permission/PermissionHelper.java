/*
 * Checks and requests one group of runtime permissions and answers a pending plugin call with the
 * outcome. Context, activity and the pending MethodResult come from static references on
 * PluginProvider: an unset reference throws the uninitialized-property error, and a cleared one
 * throws PluginNotInitializedException. requestPermissions sends the whole array with a fixed
 * request code. The platform's reply reaches onRequestPermissionsResult, which answers that code
 * with true or false, or repeats the request once when rationaleShown allows it. The permissions
 * field must be set before any of these calls.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import channel.MethodResult;
import channel.PermissionResultListener;
import errors.PluginNotInitializedException;
import kotlin.jvm.internal.Intrinsics;
import provider.PluginProvider;

import java.lang.ref.Reference;

public final class PermissionHelper implements PermissionResultListener {
    /**
     * The permissions asked for together. hasPermissions reads only index 0, and the rationale
     * check reads indexes 0 and 1.
     */
    public String[] permissions;
    /**
     * While true, a denial may lead to one more request instead of an immediate false.
     * onRequestPermissionsResult clears it before repeating, so at most one retry follows each
     * time it is set.
     */
    public boolean rationaleShown;

    /**
     * Returns true when the array is empty or when its first entry is granted. Later entries are
     * not checked, so {A, B} with only A granted still gives true.
     */
    public final boolean hasPermissions() {
        try {
            String[] permissions = this.permissions;
            if (permissions.length > 0) {
                String permission = permissions[0];
                Reference<Context> contextRef = PluginProvider.context;
                if (contextRef == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }

                Context context = contextRef.get();
                if (context == null) {
                    throw new PluginNotInitializedException("Tried to get one of the methods but the 'PluginProvider' has not initialized");
                }

                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }

            return true;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final boolean onRequestPermissionsResult(int requestCode,
                                                     String[] permissions, int[] grantResults) {
        try {
            Intrinsics.checkNotNullParameter(permissions, "permissions");
            Intrinsics.checkNotNullParameter(grantResults, "grantResults");
            // Only the request code that requestPermissions sends is handled here. Any other code
            // returns false and leaves the pending result untouched.
            if (88560 != requestCode) {
                return false;
            }

            boolean granted = true;
            // Only the first grant result decides. For example, {GRANTED, DENIED} counts as
            // granted. An empty array, which the platform delivers when a request is interrupted,
            // counts as denied.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }

            // A null reference means no result was ever set and leads to the
            // uninitialized-property error below. A reference whose target is gone throws
            // PluginNotInitializedException instead.
            Reference<MethodResult> resultRef = PluginProvider.result;
            if (resultRef != null) {
                MethodResult result = resultRef.get();
                if (result == null) {
                    throw new PluginNotInitializedException("Tried to get one of the methods but the 'PluginProvider' has not initialized");
                }

                if (granted) {
                    result.success(Boolean.TRUE);
                    return true;
                }

                // With rationaleShown set, a denial repeats the request, with no answer yet, if the
                // platform would show a rationale for either of the first two permissions, and
                // answers false otherwise. rationaleShown is cleared first, so a second denial goes
                // to the else branch and answers false.
                if (this.rationaleShown) {
                    String[] requested = this.permissions;
                    Reference<Activity> activityRef = PluginProvider.activity;
                    if (activityRef == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }

                    Activity activity = activityRef.get();
                    if (activity == null) {
                        throw new PluginNotInitializedException("Tried to get one of the methods but the 'PluginProvider' has not initialized");
                    }

                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, requested[0])
                            || ActivityCompat.shouldShowRequestPermissionRationale(activity, requested[1])) {
                        this.rationaleShown = false;
                        this.requestPermissions();
                    } else {
                        result.success(Boolean.FALSE);
                    }
                } else {
                    result.success(Boolean.FALSE);
                }

                // At this point every path has either answered the result or sent a new request,
                // so the callback is reported as handled.
                return true;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("result");
                throw null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Uses the same request code that onRequestPermissionsResult matches. The answer arrives later
     * through that callback, not as a return value.
     */
    public final void requestPermissions() {
        try {
            Reference<Activity> activityRef = PluginProvider.activity;
            if (activityRef == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }

            Activity activity = activityRef.get();
            if (activity == null) {
                throw new PluginNotInitializedException("Tried to get one of the methods but the 'PluginProvider' has not initialized");
            }

            ActivityCompat.requestPermissions(activity, this.permissions, 88560);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
