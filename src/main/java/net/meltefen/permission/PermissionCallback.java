package net.meltefen.permission;

/**
 * The answer to a permission request.
 */
public interface PermissionCallback {

    void onGranted();

    void onDenied(String permission);
}
