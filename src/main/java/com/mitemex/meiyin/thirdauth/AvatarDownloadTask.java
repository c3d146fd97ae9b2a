/*
 * Background task that reads the avatar URL from slot 1 of the callback's user info. It loads the
 * image as a bitmap and uploads it as the user's head picture. A null or empty URL does nothing.
 */
package com.mitemex.meiyin.thirdauth;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.mitemex.meiyin.helper.UserInfoManager;
import com.mitemex.meiyin.util.ImageCropper;

class AvatarDownloadTask implements Runnable {

    final LoginResultCallback owner;

    AvatarDownloadTask(LoginResultCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        if(!TextUtils.isEmpty(owner.userInfo[1])) {
            Bitmap bitmap = ImageCropper.loadBitmap(owner.userInfo[1]);
            UserInfoManager.uploadHeadPic(bitmap);
        }
    }

}
