package com.dalnezo.app.service;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalnezo.app.api.ApiUtil;
import com.dalnezo.app.api.XCallBack;
import com.dalnezo.app.event.PowerBankReturnedEvent;
import com.dalnezo.app.managers.UserManager;
import com.dalnezo.app.model.NotificationModel;
import com.dalnezo.app.utils.DialogUtil;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.greenrobot.eventbus.EventBus;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "FirebaseMessageService";


    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        super.onMessageReceived(message);

        Log.d(TAG, "onMessageReceived: ");

        // All fields come from the data payload. A missing key gives null, which TextUtils.isEmpty
        // treats as empty.
        String rent_no = message.getData().get("rent_no");
        String msg_type = message.getData().get("msg_type");
        String body = message.getData().get("body");
        String title = message.getData().get("title");

        // rent_no wins: a message carrying it only posts the event. Otherwise a text message needs
        // this exact type plus a non-empty body and title, or it is ignored. Messages arrive on a
        // worker thread, so the dialog is shown on the main thread, over the top screen if one is
        // open.
        if (!TextUtils.isEmpty(rent_no)) {
            EventBus.getDefault().post(new PowerBankReturnedEvent(rent_no, false));
        } else if ("normal_text_message".equals(msg_type) && !TextUtils.isEmpty(body) && !TextUtils.isEmpty(title)) {
            NotificationModel remoteMessageNotification = new NotificationModel(title, body);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (ActivityUtils.getTopActivity() != null) {
                    DialogUtil.showRemoteNotificationDialog(remoteMessageNotification);
                }
            });
        }


    }

    //token 更新时执行此方法
    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        Log.d(TAG, "new token");

        //token改变 更新后台 如果没登录 不管
        // When the user is not logged in, the new token is not sent from here.
        if (UserManager.userIsLogin()) {
            sendTokenToServer(token);
        }

    }

    private void sendTokenToServer(String token) {
        ApiUtil.Companion.sendTokenToServer(token, new XCallBack() {
            @Override
            public void success(@Nullable String message) {
            }

            @Override
            public void fail(String message) {
                // Success is ignored. Only failures reach the user, as a toast with the failure
                // message.
                ToastUtils.showShort(message);
            }
        });
    }


}
