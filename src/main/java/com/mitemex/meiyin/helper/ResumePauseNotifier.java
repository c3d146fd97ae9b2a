/*
 * Keeps a process-wide set of listeners and passes resume and pause events to each of them.
 */
package com.mitemex.meiyin.helper;

import java.util.HashSet;
import java.util.Set;

public class ResumePauseNotifier {
	private static ResumePauseNotifier instance;

	/**
	 * Because this is a set, adding the same listener twice registers it once. The call order
	 * follows the HashSet and is unspecified.
	 */
	private Set<ResumePauseListener> listeners = new HashSet<ResumePauseListener>(3);

	private ResumePauseNotifier() {
	}

	private final static Object lock = new Object();

	public static ResumePauseNotifier getInstance() {
		if (instance == null) {
			instance = new ResumePauseNotifier();
		}
		return instance;
	}

	public void addListener(ResumePauseListener l) {
		synchronized (lock) {
			listeners.add(l);
		}

	}

	public void notifyResume() {
		synchronized (lock) {
			// Callbacks run under the lock while the set is iterated, so a listener must not add
			// or remove listeners from inside them.
			for (ResumePauseListener l : listeners) {
				l.onResumeNotified();
			}
		}

	}

	public void removeListener(ResumePauseListener l) {
		synchronized (lock) {
			listeners.remove(l);
		}
	}

	public void notifyPause() {
		synchronized (lock) {
			for (ResumePauseListener l : listeners) {
				l.onPauseNotified();
			}
		}

	}
}
