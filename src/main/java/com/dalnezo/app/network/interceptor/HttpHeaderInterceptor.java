/*
 * Marks every outgoing request with the app's identity: app_id, app_version and platform go in
 * both as query parameters and as headers, and sign-up and sign-in calls also get device and os
 * query parameters. The bearer token is read from SPUtils and the language from LanguageUtil on
 * each call, so a change to either applies from the next request.
 */
package com.dalnezo.app.network.interceptor;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dalnezo.app.utils.LanguageUtil;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp 拦截器：设置请求头
 */
public class HttpHeaderInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {


        HttpUrl.Builder httpUrlBuilder = chain.request().url().newBuilder();


        // These three parameters are added whatever the path; for version name 2.1.0, app_version
        // becomes a_2.1.0.
        httpUrlBuilder.addQueryParameter("app_id", "DalneZo");
        httpUrlBuilder.addQueryParameter("app_version", "a_" + AppUtils.getAppVersionName());
        httpUrlBuilder.addQueryParameter("platform", "android");


        List<String> pathList = Arrays.asList(
                "registerByEmail",   //邮箱注册接口
                "registerByTel",     //手机号注册接口
                "loginByApple",      //Apple登录接口
                "loginByGoogle",     //Google登录接口
                "loginByFacebook"    //Facebook登录接口
        );

        //获取所有Path的长度
        int pathSize = chain.request().url().encodedPathSegments().size();

        // 最后一段 Path 为注册/登录接口时添加设备信息
        if (pathSize != 0) {
            // Only the last encoded segment is checked, with an exact, case-sensitive match
            // against the five names above, so a trailing slash makes it an empty string that
            // matches none.
            String currentPath = chain.request().url().encodedPathSegments().get(pathSize - 1);
            if (pathList.contains(currentPath)) {
                httpUrlBuilder.addQueryParameter("device", DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel());
                httpUrlBuilder.addQueryParameter("os", "Android " + DeviceUtils.getSDKVersionName());
            }
        }

        HttpUrl httpUrl = httpUrlBuilder.build();

        // addHeader appends rather than replaces, so a same-named header already on the request
        // stays beside the new one; with no stored sp_token the fallback makes the header read
        // Bearer null.
        Request request = chain.request()
                .newBuilder()
                .addHeader("Authorization", "Bearer " + SPUtils.getInstance().getString("sp_token", "null"))
                .addHeader("app_id", "DalneZo")
                .addHeader("platform", "android")
                .addHeader("app_version", "a_" + AppUtils.getAppVersionName())
                .addHeader("lan", LanguageUtil.getCurrentLocale())
                //替换新的Url，否则使用原先request的url不会启用上面重新构建的Url
                .url(httpUrl)
                .build();

        return chain.proceed(request);
    }
}
