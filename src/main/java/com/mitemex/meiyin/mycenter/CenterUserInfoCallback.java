/*
 * Profile reply handler for the center page. It compares the fetched head picture URL and username
 * with the cached values passed in at construction. It reloads the avatar and rewrites the name
 * view only when a value changed. One SharedPreferences editor is shared between the avatar
 * listener and the account write.
 */
package com.mitemex.meiyin.mycenter;

import android.content.SharedPreferences;
import android.widget.TextView;

import com.meiyin100.meiyin.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mitemex.meiyin.loginregister.account.UserInfo;
import com.mitemex.meiyin.network.ResultCallback;

class CenterUserInfoCallback implements ResultCallback {

	final MyCenterMainActivity activity;
	final SharedPreferences preferences;
	final String cachedHeadPicUrl;
	final String cachedAccount;
	
	CenterUserInfoCallback(MyCenterMainActivity activity, SharedPreferences preferences, final String cachedHeadPicUrl, final String cachedAccount) {
		this.activity = activity;
		this.preferences = preferences;
		this.cachedHeadPicUrl = cachedHeadPicUrl;
		this.cachedAccount = cachedAccount;
	}
	
	public void onMessage(String message) {
	}
	
	/**
	 * Applies fetched profile data, touching the avatar and the stored account only when they
	 * differ from the cached values.
	 */
	public void applyUserInfo(UserInfo info) {
		String headpicUrl = info.getHeadPicUrl();
		String account = info.getUsername();
		// One editor serves both branches; if neither value changed, nothing here commits it.
		SharedPreferences.Editor editor = preferences.edit();
		// An empty head picture URL skips the reload; the editor is handed to
		// HeadPicCacheListener, which commits it after the image loads.
		if(!android.text.TextUtils.isEmpty(headpicUrl) && !headpicUrl.equals(cachedHeadPicUrl))
			ImageLoader.getInstance().displayImage(headpicUrl, activity.headImage, activity.headOptions, new HeadPicCacheListener(this, editor, headpicUrl));
		
		// getUsername must not return null, or equals throws.
		if(!account.equals(cachedAccount)) {
			((TextView)activity.findViewById(R.id.userName)).setText(info.getUsername());
			editor.putString("account", account);  
			// commit writes synchronously on the calling thread. Example: cached account a and
			// fetched b shows b and stores account b, while a fetched a writes nothing.
			editor.commit();
		}
	}
	
	@Override
	public void onFailure(Object arg0) {
		// Failures are cast to String and ignored by the empty onMessage.
		onMessage((String)arg0);
	}

	@Override
	public void onSuccess(Object arg0) {
		applyUserInfo((UserInfo)arg0);
	}
	
}
