package com.mitemex.meiyin.mycenter;

import com.mitemex.meiyin.mycenter.model.ListParser;
import com.mitemex.meiyin.mycenter.model.TextEntry;
import com.mitemex.meiyin.network.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns fetched notices into TextEntry rows for the activity's newsAdapter. Failures are ignored,
 * since onMessage does nothing.
 */
class NewsCallback implements ResultCallback {
  final MyNewsMainActivity activity;

  NewsCallback(MyNewsMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(Object message) {
    this.onMessage((String) message);
  }

  public void onMessage(String message) {}

  public void onNewsLoaded(List listParsers) {
    List<TextEntry> items = new ArrayList<TextEntry>();
    // A null result leaves the list empty, so the adapter is given no rows.
    if (listParsers != null) {
      for (ListParser lp : (List<ListParser>) listParsers) {
        TextEntry listParser = new TextEntry();
        listParser.setSubtitle(lp.getSubtitle());
        listParser.setTitle(lp.getTitle());
        listParser.setContent(lp.getContent());
        items.add(listParser);
      }
    }
    this.activity.newsAdapter.setItems(items);
  }

  @Override
  public void onSuccess(Object results) {
    onNewsLoaded((List) results);
  }

}
