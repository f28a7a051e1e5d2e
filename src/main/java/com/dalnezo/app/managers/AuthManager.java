/*
 * Drives Google and Facebook sign-in for an activity and exchanges the provider's token with the
 * backend through ThirdPartyLoginViewModel. The constructor registers an activity-result launcher
 * and observes the view model's Google and Facebook results, so the manager has to be built before
 * the activity reaches STARTED, as registerForActivityResult requires. For Google, loginWithGoogle
 * launches the sign-in intent, the result yields an ID token, and sendIdTokenToBackend shows a
 * loading dialog and calls the view model. Facebook follows the same path with an access token.
 * Both observers end in dealWithLoginResult, which saves the token and login state in preferences
 * and then either calls the callback or opens MainActivity.
 */
package com.dalnezo.app.managers;

import android.content.Intent;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.StringDef;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalnezo.app.App;
import com.dalnezo.app.R;
import com.dalnezo.app.components.MainActivity;
import com.dalnezo.app.model.AuthToken;
import com.dalnezo.app.utils.DialogUtil;
import com.dalnezo.app.viewmodel.ThirdPartyLoginViewModel;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;

public class AuthManager {
    /**
     * Login method values; the Google and Facebook ones are saved as "sp_login_method" after a
     * successful backend login.
     */
    public static final String PHONE_LOGIN = "phone";
    public static final String FACEBOOK_LOGIN = "facebook";
    public static final String GOOGLE_LOGIN = "google";
    public static final String TAG = "AuthManger";
    private final AppCompatActivity activity;
    /**
     * May be null; when it is null, a successful login navigates to MainActivity instead of
     * calling back.
     */
    private final LoginCallback callback;

    private final GoogleSignInClient mGoogleSignInClient;
    private final ActivityResultLauncher<Intent> launcher;

    private final ThirdPartyLoginViewModel thirdPartyLoginViewModel;


    /**
     * Source-only annotation that limits a String to the three login constants for lint checks.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({PHONE_LOGIN, FACEBOOK_LOGIN, GOOGLE_LOGIN})
    public @interface LoginMethod {
    }

    public interface LoginCallback {
        void onLoginSuccess();
    }

    public AuthManager(AppCompatActivity activity) {
        this(activity, null);
    }

    public AuthManager(AppCompatActivity activity, LoginCallback callback) {
        this.activity = activity;
        this.callback = callback;

        // Requesting an ID token with the app's client id is what gives handleGoogleSignInResult a
        // token to send; without requestIdToken, getIdToken returns null.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .requestId()
                .requestIdToken(App.getContext().getString(R.string.google_sign_in_client_id))
                .build();

        mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
        // This callback runs for every outcome, including a cancelled picker; the task carries
        // either the account or the ApiException.
        launcher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(result.getData());
            handleGoogleSignInResult(task);
        });

        // The provider is scoped to the activity, so every AuthManager built for the same activity
        // shares one ThirdPartyLoginViewModel and its LiveData.
        thirdPartyLoginViewModel = new ViewModelProvider(activity).get(ThirdPartyLoginViewModel.class);
        // Observed with the activity as owner, so results arrive only while it is at least
        // started. A failed result dismisses the loading dialog and shows a toast, and so does a
        // successful result with null data, through dealWithLoginResult.
        thirdPartyLoginViewModel.getGoogleLiveData().observe(activity, result -> {
            if (result.isSuccess()) {
                dealWithLoginResult(result.getData(), GOOGLE_LOGIN);
            } else {
                DialogUtil.dismissLoading();
                ToastUtils.showLong(R.string.err_login_failed);
            }
        });

        // Same handling as the Google observer, tagged with the Facebook method.
        thirdPartyLoginViewModel.getFacebookLiveData().observe(activity, result -> {
            if (result.isSuccess()) {
                dealWithLoginResult(result.getData(), FACEBOOK_LOGIN);
            } else {
                DialogUtil.dismissLoading();
                ToastUtils.showLong(R.string.err_login_failed);
            }
        });
    }

    /**
     * GOOGLE 登录
     */
    public void loginWithGoogle() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        launcher.launch(signInIntent);
    }

    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        Log.d(TAG, "handleGoogleSignInResult:" + completedTask.isSuccessful());
        try {
            // getResult rethrows the task's failure as ApiException; a cancelled picker lands in
            // the catch with SIGN_IN_CANCELLED.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            String idToken = account.getIdToken();
            sendIdTokenToBackend(idToken);
        } catch (ApiException e) {
            Log.w(TAG, "handleSignInResult:error", e);
            // Network and cancel errors get localized messages; any other code is shown as its
            // status-code name string.
            if (e.getStatusCode() == GoogleSignInStatusCodes.NETWORK_ERROR) {
                ToastUtils.showLong(R.string.err_network_error);
            } else if (e.getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                ToastUtils.showLong(R.string.hint_auth_cancel);
            } else {
                ToastUtils.showLong(CommonStatusCodes.getStatusCodeString(e.getStatusCode()));
            }
        }
    }

    private void sendIdTokenToBackend(String idToken) {
        // The loading dialog is dismissed on failure and on a successful login without a callback;
        // with a callback, dismissing it is left to the caller.
        DialogUtil.showLoading(activity);
        thirdPartyLoginViewModel.loginWithGoogle(idToken);
    }

    /**
     * FACEBOOK 登录
     */
    public void loginWithFacebook() {
        // Each call builds a fresh CallbackManager, registers the result handler on the shared
        // LoginManager, then starts login with that manager.
        CallbackManager callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                // Only the access token string is forwarded; the backend's answer comes back
                // through the Facebook observer.
                sendAccessTokenToBackend(result.getAccessToken().getToken());
            }

            @Override
            public void onCancel() {
                ToastUtils.showLong(R.string.hint_auth_cancel);
            }

            @Override
            public void onError(FacebookException error) {
                ToastUtils.showLong(error.getMessage());
            }
        });
        // Requests the public profile and email read permissions.
        LoginManager.getInstance().logIn(activity, callbackManager, Arrays.asList("public_profile", "email"));
    }

    private void sendAccessTokenToBackend(String accessToken) {
        DialogUtil.showLoading(activity);
        thirdPartyLoginViewModel.loginWithFacebook(accessToken);
    }


    /**
     * 处理服务器登录结果
     */
    private void dealWithLoginResult(AuthToken data, @LoginMethod String method) {
        // Null data means the backend gave no token, and it is handled the same way as a failed
        // result.
        if (data != null) {
            // The token, login flag and method are written before the callback or navigation runs.
            SPUtils.getInstance().put("sp_token", data.getToken());
            SPUtils.getInstance().put("sp_is_login", true);
            SPUtils.getInstance().put("sp_login_method", method);
            if (callback != null) {
                callback.onLoginSuccess();
            } else {
                DialogUtil.dismissLoading();
                // Starts MainActivity, then finishes every activity above it; false keeps
                // MainActivity itself, leaving it on top.
                ActivityUtils.startActivity(MainActivity.class);
                ActivityUtils.finishToActivity(MainActivity.class, false);
            }
        } else {
            DialogUtil.dismissLoading();
            ToastUtils.showLong(R.string.err_login_failed);
        }
    }
}
