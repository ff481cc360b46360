/*
 * One process-wide CompositeSubscription behind a singleton. Callers add each request's
 * subscription and later cancel all of them with unsubscribe; both methods are synchronized, so an
 * add never interleaves with a cancel.
 */
package com.drarebex.senssuncloudv2.utils;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Keeps the running request subscriptions together so that they can be cancelled at once.
 */
public class CompositeSubscriptionUtils {
    private static final CompositeSubscriptionUtils INSTANCE = new CompositeSubscriptionUtils();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public static CompositeSubscriptionUtils getInstance() {
        return INSTANCE;
    }

    public synchronized void addSubscription(Subscription subscription) {
        // Once unsubscribed, an RxJava CompositeSubscription unsubscribes anything added to it at
        // once, so a fresh one is swapped in after each cancel.
        if (subscriptions.isUnsubscribed()) subscriptions = new CompositeSubscription();
        subscriptions.add(subscription);
    }

    public synchronized void unsubscribe() {
        subscriptions.unsubscribe();
    }
}
