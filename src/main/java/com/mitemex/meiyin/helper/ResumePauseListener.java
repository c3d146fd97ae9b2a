package com.mitemex.meiyin.helper;

public interface ResumePauseListener {
	public void onResume2();

	public void onPause2();

}
