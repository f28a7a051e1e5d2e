// Stand-in for OkGo 3's com.lzy.okgo.cookie.store.SPCookieStore: cookies kept in SharedPreferences,
// one string set of Set-Cookie texts per host, so they survive restarts.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class SPCookieStore {
    private final SharedPreferences sp;

    public SPCookieStore(Context context) {
        sp = context.getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
    }

    /** A cookie replaces a stored one of the same name and path; expired ones are dropped. */
    public synchronized void saveCookie(HttpUrl url, List<Cookie> cookies) {
        Map<String, Cookie> byName = new LinkedHashMap<>();
        for (Cookie c : stored(url)) byName.put(c.name() + c.path(), c);
        for (Cookie c : cookies) byName.put(c.name() + c.path(), c);
        Set<String> texts = new HashSet<>();
        for (Cookie c : byName.values()) {
            if (c.expiresAt() > System.currentTimeMillis()) texts.add(c.toString());
        }
        sp.edit().putStringSet(url.host(), texts).apply();
    }

    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (Cookie c : stored(url)) {
            if (c.expiresAt() > System.currentTimeMillis() && c.matches(url)) cookies.add(c);
        }
        return cookies;
    }

    private List<Cookie> stored(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (String text : sp.getStringSet(url.host(), new HashSet<>())) {
            Cookie c = Cookie.parse(url, text);
            if (c != null) cookies.add(c);
        }
        return cookies;
    }
}
