/*
 * Callbacks that ResumePauseNotifier sends to every registered listener on resume and on pause.
 */
package com.mitemex.meiyin.helper;

public interface ResumePauseListener {
	public void onResumeNotified();

	public void onPauseNotified();

}
