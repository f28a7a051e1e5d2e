// Stand-in for XXPermissions' com.hjq.permissions.OnPermissionCallback.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** Called when at least one permission is granted; all tells whether every one was. */
    void onGranted(List<String> permissions, boolean all);
}
