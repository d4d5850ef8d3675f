/*
 * Stand-in for the callback of the HiPermission runtime-permission library, which no package
 * registry serves: the four answers that HiPermission gives.
 */
package com.hcan.permission;

public interface PermissionCallback {
    void onClose();

    void onFinish();

    void onDeny(String permission, int position);

    void onGuarantee(String permission, int position);
}
