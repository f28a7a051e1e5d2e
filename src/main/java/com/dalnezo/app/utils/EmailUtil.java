/*
 * Collects every installed app that handles a mailto: SENDTO intent and offers them in one
 * chooser. When none is found, it shows noAppTip as a toast.
 */
package com.dalnezo.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class EmailUtil {

    /**
     * Shows a chooser of apps that handle mailto:. Each app opens a new mail to recipients.
     */
    public static void openEmail(Activity context, String recipients, String chooseTitle, String noAppTip) {
        Uri uri = Uri.parse("mailto:" + recipients);
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_SENDTO, uri), 0);
        List<String> emailApps = new ArrayList<>();
        List<Intent> targetIntents = new ArrayList<>();
        // Several activities from one package collapse to a single entry. For results from
        // packages A, A and B, the list becomes [A, B].
        for (ResolveInfo resolveInfo : resolveInfos) {
            String packageName = resolveInfo.activityInfo.packageName;
            if (!emailApps.contains(packageName)) {
                emailApps.add(packageName);
                Intent mailIntent = new Intent(Intent.ACTION_SENDTO, uri).setPackage(packageName);
                targetIntents.add(mailIntent);
            }
        }

        if (!targetIntents.isEmpty()) {
            // The first intent becomes the chooser target and is removed from the list, so the
            // rest, passed as initial intents, do not list it twice. For [A, B], the target is A
            // and the extra holds B.
            Intent chosenIntent = Intent.createChooser(targetIntents.remove(0), chooseTitle);
            if (chosenIntent != null) {
                chosenIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetIntents.toArray(new Parcelable[0]));
                ActivityUtils.startActivity(chosenIntent);
            } else {
                Toast.makeText(context, noAppTip, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, noAppTip, Toast.LENGTH_SHORT).show();
        }
    }
}
