/*
 * Stores the chosen language code in SharedPreferences under "Language" and applies it to a
 * context's Resources, limited to the English and French entries of the built-in list.
 * initLanguage must run before applyLanguage. applyLanguage changes Locale.getDefault, so a later
 * first-time initLanguage would store the applied language rather than the system one.
 */
package com.dalnezo.app.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.dalnezo.app.model.LanguageModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageUtil {

    private final static List<LanguageModel> sLanguageModelList = new ArrayList<LanguageModel>() {{
        add(new LanguageModel("English", "en"));
        add(new LanguageModel("Français", "fr"));
    }};

    public static List<LanguageModel> getLanguageModelList() {
        return sLanguageModelList;
    }

    public static final String TAG = "LanguageUtil";

    public static void initLanguage() {
        if (!SPUtils.getInstance().contains("Language")) {
            setLocale(Locale.getDefault().getLanguage());
            Log.d(TAG, "initLanguage:" + Locale.getDefault().getLanguage());
        }
    }

    public static void applyLanguage(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();

        // A code outside the list, such as "de" stored by initLanguage on a German system, leaves
        // locale null. The code then falls back to Locale.US and overwrites the stored code with
        // "en".
        String currentLocale = getCurrentLocale();
        Locale locale = null;
        for (LanguageModel languageModel : sLanguageModelList) {
            if (currentLocale.equals(languageModel.getCode())) {
                locale = new Locale(languageModel.getCode(), languageModel.getCountry());
                // The selected flag is set on the same list entries that getLanguageModelList
                // returns to callers.
                languageModel.setSelected(true);
            }
        }

        if (locale == null) {
            locale = Locale.US;
            setLocale(Locale.ENGLISH.getLanguage());
        }

        Log.d(TAG, "applyLanguage:" + locale.getLanguage());
        configuration.setLocale(locale);
        configuration.locale = locale;
        // Also changes the JVM default, so later Locale.getDefault calls return the applied locale
        // instead of the system one.
        Locale.setDefault(locale);
        resources.updateConfiguration(configuration, displayMetrics);

    }

    public static String getCurrentLocale() {
        return SPUtils.getInstance().getString("Language", Locale.ENGLISH.getLanguage());
    }

    /**
     * Only stores the code. The change takes effect on the next applyLanguage call.
     */
    public static void setLocale(String languageCode) {
        SPUtils.getInstance().put("Language", languageCode);
    }
}
