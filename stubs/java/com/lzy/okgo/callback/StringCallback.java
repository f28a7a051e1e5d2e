// Stand-in for OkGo 3's com.lzy.okgo.callback.StringCallback: the body as text, on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class StringCallback {
    public abstract void onSuccess(Response<String> response);

    /** Called for a non-2xx status or a failed connection. */
    public void onError(Response<String> response) {
        if (response.getException() != null) response.getException().printStackTrace();
    }
}
