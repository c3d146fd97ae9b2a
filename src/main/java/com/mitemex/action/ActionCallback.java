/*
 * Payment result contract in which only onSuccess must be written; both failure hooks have
 * defaults.
 */
package com.mitemex.action;

/**
 * Outcome of ActionManager.pay, on the main thread. A failure falls back to onError, so each
 * implementer overrides onSuccess and one of the other two.
 */
public interface ActionCallback {

    void onSuccess();

    default void onFailure() {
        onError();
    }

    default void onError() {
    }
}
