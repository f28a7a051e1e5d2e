/*
 * Adds the device maker and model and the Android version as query parameters to the URL of
 * sign-up and sign-in requests; every other request goes on with the same URL, and only the URL is
 * rebuilt.
 */
package com.dalnezo.app.network.interceptor;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.DeviceUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp 拦截器：为注册/登录接口添加设备信息参数
 */
public class HttpDeviceInfoInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {


        // The builder starts from the original URL, so the existing path and query are kept and
        // any new parameters are appended after them.
        HttpUrl.Builder httpUrlBuilder = chain.request().url().newBuilder();


        List<String> pathList = Arrays.asList(
                "registerByEmail",    //邮箱注册接口
                "registerByTel",      //手机号注册接口
                "loginByApple",       //Apple登录接口
                "loginByGoogle",      //Google登录接口
                "loginByFacebook"     //Facebook登录接口
        );

        //获取所有Path的长度
        int pathSize = chain.request().url().encodedPathSegments().size();

        // 最后一段 Path 为注册/登录接口时添加设备信息
        if (pathSize != 0) {
            // Only the final encoded segment is compared, exactly and case-sensitively:
            // /api/user/loginByGoogle matches, but /api/user/loginByGoogle/ ends in an empty
            // segment and does not.
            String currentPath = chain.request().url().encodedPathSegments().get(pathSize - 1);
            if (pathList.contains(currentPath)) {
                // With manufacturer M, model X1 and SDK name 13 this gives device=M X1 and
                // os=Android 13, with the space encoded by addQueryParameter; a URL that already
                // has device keeps it and gains a second one.
                httpUrlBuilder.addQueryParameter("device", DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel());
                httpUrlBuilder.addQueryParameter("os", "Android " + DeviceUtils.getSDKVersionName());
            }
        }


        HttpUrl httpUrl = httpUrlBuilder.build();

        // 使用重新构建的 URL
        Request request = chain.request().newBuilder()
                .url(httpUrl)
                .build();


        return chain.proceed(request);
    }
}
