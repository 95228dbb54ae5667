/*
 * Asks for runtime permissions and reports one Boolean to a callback. subscribe first checks every
 * permission with ContextCompat and, if none is missing, calls back at once on the calling thread.
 * Otherwise it registers a one-shot launcher in the activity's result registry under a fresh key,
 * launches the system request, and on the result unregisters the launcher before reporting.
 * setCallback, setResultListener and request are plain aliases of subscribe. Each call starts its
 * own request, so two calls show two dialogs and call back twice.
 */
package request;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.atomic.AtomicInteger;

import callbacks.ResultCallback;

/**
 * Asks for a set of runtime permissions and hands the callback one Boolean: true when all are
 * granted. Already granted permissions answer at once; otherwise the system dialog is shown.
 */
public class PermissionRequest {
    /**
     * Shared by all instances, so each registration gets its own key ("permission_request_0",
     * "permission_request_1", …) and concurrent requests never replace each other's callback in
     * the registry.
     */
    private static final AtomicInteger nextKey = new AtomicInteger();

    private final FragmentActivity activity;
    private final String[] permissions;

    public PermissionRequest(FragmentActivity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    public void subscribe(ResultCallback callback) {
        // The loop does not stop at the first denial; the result is the same either way. An empty
        // permissions array leaves this true and answers true without any dialog.
        boolean allGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        if (allGranted) {
            callback.onResult(true);
            return;
        }
        // A one-element holder lets the result lambda reach the launcher, which exists only after
        // register() returns.
        ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String[]> permissionLauncher = activity.getActivityResultRegistry().register(
                "permission_request_" + nextKey.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    // The launcher was registered without a lifecycle owner, so this is the only
                    // place its registry entry is released.
                    launcher[0].unregister();
                    // An empty map, as when the request is cancelled, counts as a denial.
                    callback.onResult(!result.isEmpty() && !result.containsValue(false));
                });
        // Must be set before launch(), or a result delivered immediately would find launcher[0]
        // null.
        launcher[0] = permissionLauncher;
        permissionLauncher.launch(permissions);
    }

    public void setCallback(ResultCallback callback) {
        subscribe(callback);
    }

    public void setResultListener(ResultCallback callback) {
        subscribe(callback);
    }

    public void request(ResultCallback callback) {
        subscribe(callback);
    }
}
