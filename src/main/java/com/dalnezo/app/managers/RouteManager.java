/*
 * Static helpers that send the user elsewhere: the main screen, web pages in a Custom Tab, a share
 * sheet, email, the dialer, and the Instagram, Facebook, WhatsApp and Google Play apps. Helpers
 * aimed at a specific app either pin its package or check that it is installed, and fall back to a
 * browser, the store listing or a printed exception when that fails. None of them keep state.
 */
package com.dalnezo.app.managers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalnezo.app.components.MainActivity;
import com.dalnezo.app.utils.PermissionUtil;

public class RouteManager {

    public static void showMainPage(Context context) {
        // Clears the whole back stack first, so MainActivity ends up as the only screen.
        ActivityUtils.finishAllActivities();
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    public static void openUrlInBrowser(Context context, String url) {
        Log.d("RouteManager", "openUrlInBrowser: ");
        if (url == null) {
            return;
        }
        if (!url.startsWith("http")) {
            url = "https://" + url;
        }

        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        customTabsIntent.launchUrl(context, Uri.parse(url));

    }

    public static void shareWithText(Context context, String shareText) {
        // Plain-text share; the chooser shows a picker even when a default share target exists.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        shareIntent.setType("text/plain");
        // "Share to friend" title
        Intent chooserIntent = Intent.createChooser(shareIntent, "Share to friend");
        context.startActivity(chooserIntent);
    }

    public static void openEmail(Activity activity, String email, String title) {
        // A mailto: URI with ACTION_SENDTO limits the chooser to email apps; title labels the
        // chooser, not the email subject.
        Uri uri = Uri.parse("mailto:" + email);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        activity.startActivity(Intent.createChooser(intent, title));
    }


    public static void callPhone(FragmentActivity activity, String number) {
        // The dial intent is built only inside the permission callback; ACTION_DIAL opens the
        // dialer with the number filled in without placing the call.
        PermissionUtil.requestCallPhonePermission(activity, () -> {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        });
    }

    /**
     * 跳转到Instagram
     */
    public static void openInstagram(Activity activity, String username) {
        // 首先尝试在 Instagram 应用中打开页面
        Uri uri = Uri.parse("http://instagram.com/_u/" + username);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Pinning the package makes startActivity throw when the app is missing, and the catch
        // then opens the plain web profile. The /_u/ path is used only for the app attempt.
        intent.setPackage("com.instagram.android");
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            // 如果 Instagram 应用未安装或者失败了，尝试在浏览器中打开
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + username));
            activity.startActivity(webIntent);
        }

    }

    /**
     * 跳转到Facebook Page
     */
    public static void openFacebookPage(Activity activity, String facebookId) {
        // 首先尝试在 Facebook 应用中打开页面
        String url = "https://www.facebook.com/" + facebookId;
        try {
            // getApplicationInfo throws when the app is absent; a disabled app is sent to the same
            // catch by throwing explicitly.
            if (!activity.getPackageManager().getApplicationInfo("com.facebook.katana", 0).enabled) {
                throw new Exception("Facebook is disabled");
            }
            String urlToUse;
            int versionCode = activity.getPackageManager().getPackageInfo("com.facebook.katana", 0).versionCode;
            // The installed version code picks the link form: at or above 3002850 the full page
            // URL is wrapped in a facewebmodal link, otherwise the id goes into a page link.
            if (versionCode >= 3002850) {
                urlToUse = "fb://facewebmodal/f?href=" + url;
            } else {
                urlToUse = "fb://page/" + facebookId;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlToUse));
            activity.startActivity(intent);
        } catch (Exception e) {
            // 如果 Facebook 应用未安装或者失败了，尝试在浏览器中打开
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(webIntent);
        }
    }

    /**
     * 跳转到WhatsApp
     *
     * @param phone whatsapp电话
     */
    public static void openWhatsApp(String phone) {
        // The package is pinned to the WhatsApp app; if starting fails, the catch shows a toast
        // and opens WhatsApp's store listing.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + phone));
        intent.setPackage("com.whatsapp");
        try {
            ActivityUtils.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showLong("Please install WhatsApp first");
            openGooglePlay("com.whatsapp");
            e.printStackTrace();
        }
    }

    /**
     * 跳转到 Google Play 商店
     */
    public static void openGooglePlay(String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            // Targets the Play Store app; if starting it throws, the exception is only printed and
            // nothing else opens.
            intent.setPackage("com.android.vending");
            ActivityUtils.startActivity(intent);
        } catch (Exception anfe) {
            anfe.printStackTrace();
        }
    }


}
