// Stand-in for an outside library (com.jaydenxiao.common MVP base) that no registry serves for this API; written from its callers.
package com.jaydenxiao.common.baserx;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/** Keeps a presenter's subscriptions so they end with it. */
public class RxManager {
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public void add(Subscription m) {
        subscriptions.add(m);
    }

    public void clear() {
        subscriptions.clear();
    }
}
