// Stand-in for com.hjq.permissions.XXPermissions: asks the activity (a ComponentActivity) for the
// permissions not yet granted and reports the granted ones. With all granted already (e.g. granted
// through Robolectric's ShadowApplication) it calls back at once.
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Unlike the library, denied permissions reach no callback, so a request where none is granted
 * calls nothing; the context must also be a ComponentActivity, whose result registry runs the
 * request.
 */
public class XXPermissions {
    private static int requestCount;
    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private ActivityResultLauncher<String[]> launcher;

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String permission) {
        permissions.add(permission);
        return this;
    }

    public XXPermissions permission(String[] permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (missing.isEmpty()) {
            callback.onGranted(permissions, true);
            return;
        }
        launcher = ((ComponentActivity) context).getActivityResultRegistry().register(
                "XXPermissions" + requestCount++, new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    launcher.unregister();
                    List<String> granted = new ArrayList<>(permissions);
                    for (Map.Entry<String, Boolean> r : result.entrySet()) {
                        if (!r.getValue()) granted.remove(r.getKey());
                    }
                    if (!granted.isEmpty()) callback.onGranted(granted, granted.size() == permissions.size());
                });
        launcher.launch(missing.toArray(new String[0]));
    }
}
