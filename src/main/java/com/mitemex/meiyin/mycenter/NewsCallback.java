/*
 * Turns notice results into TextEntry rows for the notice screen's adapter. onSuccess casts the
 * result to a List and copies subtitle, title and content from each Notice. Failures go to an
 * empty onMessage, so nothing is shown to the user.
 */
package com.mitemex.meiyin.mycenter;

import com.mitemex.meiyin.mycenter.model.Notice;
import com.mitemex.meiyin.mycenter.model.TextEntry;
import com.mitemex.meiyin.network.ResultCallback;

import java.util.ArrayList;
import java.util.List;

class NewsCallback implements ResultCallback {
  final MyNewsMainActivity activity;

  NewsCallback(MyNewsMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(Object message) {
    // The failure payload is cast to String, so any other type throws ClassCastException.
    this.onMessage((String) message);
  }

  public void onMessage(String message) {}

  public void onNewsLoaded(List notices) {
    List<TextEntry> items = new ArrayList<TextEntry>();
    // A null result leaves the list empty, so the adapter is given no rows.
    if (notices != null) {
      // This cast is unchecked. Every element must be a Notice, or the loop throws.
      for (Notice notice : (List<Notice>) notices) {
        TextEntry entry = new TextEntry();
        entry.setSubtitle(notice.getSubtitle());
        entry.setTitle(notice.getTitle());
        entry.setContent(notice.getContent());
        items.add(entry);
      }
    }
    // setItems is called even for a null result, which replaces the old rows with an empty list.
    this.activity.newsAdapter.setItems(items);
  }

  @Override
  public void onSuccess(Object results) {
    onNewsLoaded((List) results);
  }

}
