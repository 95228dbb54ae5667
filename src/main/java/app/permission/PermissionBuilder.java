/*
 * Wraps one host activity so callers can chain configuration and then get a PermissionRequest.
 * Both constructors settle on a FragmentActivity, and each of the three request methods builds its
 * request through permissions(...).
 */
package app.permission;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import request.PermissionRequest;

/**
 * Starts a runtime permission request for an activity or a fragment's activity. The flag setters
 * (logging, retry, dialog) are accepted and have no effect.
 */
public class PermissionBuilder {
    private final FragmentActivity activity;

    public PermissionBuilder(FragmentActivity activity) {
        this.activity = activity;
    }

    public PermissionBuilder(Fragment fragment) {
        // requireActivity() throws IllegalStateException when the fragment is not attached, so
        // build this only after attachment.
        this.activity = fragment.requireActivity();
    }

    public PermissionBuilder setLogging(boolean enabled) {
        // Returns this unchanged so a chain of setters can go on straight to a request method.
        return this;
    }

    public PermissionBuilder setVerbose(boolean enabled) {
        return this;
    }

    public PermissionBuilder setDebug(boolean enabled) {
        return this;
    }

    public PermissionBuilder setEnabled(boolean enabled) {
        return this;
    }

    public PermissionBuilder setShowDialog(boolean enabled) {
        return this;
    }

    public PermissionBuilder setRetryable(boolean enabled) {
        return this;
    }

    /**
     * Each call builds a new PermissionRequest; nothing is cached between calls.
     */
    public PermissionRequest permissions(String... permissions) {
        return new PermissionRequest(activity, permissions);
    }

    public PermissionRequest request(String... permissions) {
        return permissions(permissions);
    }

    /**
     * A single permission goes through the varargs path as a one-element array.
     */
    public PermissionRequest permission(String permission) {
        return permissions(permission);
    }
}
