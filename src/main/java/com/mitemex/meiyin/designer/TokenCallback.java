/*
 * Receives a token request made by DesignPicHandler. On success it stores the new token on the
 * order activity and sends message 3 to continue submission; on failure it only re-enables the
 * submit button.
 */
package com.mitemex.meiyin.designer;

import com.mitemex.meiyin.network.ResultCallback;

class TokenCallback implements ResultCallback {
    final DesignPicHandler outer;

    TokenCallback(DesignPicHandler handler) {
        outer = handler;
    }

    @Override
    public void onFailure(Object errMessage) {
        enableSubmit((String) errMessage);
    }

    public void enableSubmit(String errMessage) {
        outer.activity.setSubmitEnabled(true);
    }

    @Override
    public void onSuccess(Object value) {
        setToken((String) value);
    }

    public void setToken(String newToken) {
        outer.activity.token = newToken;
        outer.activity.handler.sendEmptyMessage(3);
    }
}
