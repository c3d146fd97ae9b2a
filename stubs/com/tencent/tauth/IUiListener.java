// Stand-in for the Tencent QQ SDK's IUiListener (com.tencent.tauth): the answer of the sign-in and
// user-info stand-ins, on the main thread.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
