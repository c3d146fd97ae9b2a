// Stand-in for xUtils 2's RequestCallBack (com.lidroid.xutils.http.callback): the type of
// HttpUtils.send's callback, which the app always passes as null.
package com.lidroid.xutils.http.callback;

/**
 * No methods, unlike xUtils' onSuccess and onFailure.
 */
public abstract class RequestCallBack<T> {
}
