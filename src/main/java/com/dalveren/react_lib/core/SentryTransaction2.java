package com.dalveren.react_lib.core;

import io.sentry.ITransaction;

/**
 * A Sentry transaction started by SentryReporter.startTransaction.
 */
public class SentryTransaction2 {

    private ITransaction transaction;

    public void setTransaction(ITransaction transaction) {
        this.transaction = transaction;
    }

    public void finish() {
        if (transaction != null) {
            transaction.finish();
        }
    }
}
