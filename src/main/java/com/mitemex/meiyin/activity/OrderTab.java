package com.mitemex.meiyin.activity;

/**
 * One order-list tab: the status type code given to OrderListFragment and its title.
 */
class OrderTab {

    final ListOrderActivity owner;
    int type;
    String title;

    public OrderTab(ListOrderActivity activity, int type, String title) {
        this.owner = activity;
        this.type = type;
        this.title = title;
    }

}
