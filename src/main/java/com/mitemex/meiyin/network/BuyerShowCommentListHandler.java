/*
 * Response handler for a comment list. It parses the response array with Comment.parseList, hands
 * the list to the callback, then calls owner.refresh. A failure message is forwarded unchanged.
 */
package com.mitemex.meiyin.network;

import android.app.Activity;

import com.mitemex.meiyin.common.model.ApiResponse;
import com.mitemex.meiyin.mycenter.model.Comment;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;

class BuyerShowCommentListHandler extends ProgressResponseHandler {
  final MeiYinApi owner;
  final Activity errorActivity;
  final ResultCallback callback;
  
  BuyerShowCommentListHandler(MeiYinApi owner, Activity context, Activity errorActivity, ResultCallback callback) {
    super(context);
    this.owner = owner;
    this.errorActivity = errorActivity;
    this.callback = callback;
  }

  @Override
  public void onSuccess(Header[] headers, ApiResponse object) {
    List<Comment> comments = new ArrayList<Comment>();
    JSONArray commentsArray = object.getArray();
    // A missing array is not an error: the callback receives an empty list.
    if (commentsArray != null) {
      try {
        comments = Comment.parseList(commentsArray);
      } catch (JSONException e) {
        // On a parse error the callback hears about it only if handleError returns true, and
        // refresh is skipped either way.
        if (owner.handleError(errorActivity, 100000)) {
          callback.onFailure("\u83b7\u53d6\u5931\u8d25");
        }
        return;
      }
    }
    callback.onSuccess(comments);
    
    owner.refresh();
  }

  @Override
  public void onFailure(String errorMessage) {
    callback.onFailure(errorMessage);
  }
}
