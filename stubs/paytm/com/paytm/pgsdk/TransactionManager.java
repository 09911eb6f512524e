// Stand-in for the Paytm All-in-One SDK's (com.paytm.pgsdk) TransactionManager. Billing can't be had here, so
// every transaction ends UNPAID: the payment page (PaytmPGActivity) returns status TXN_FAILURE to the calling
// activity and reports a cancelled transaction to the callback. Only a test's own call to setTestResult may
// mark the next payment as made.
package com.paytm.pgsdk;

import android.app.Activity;
import android.content.Intent;

public class TransactionManager {
    static final String STATUS_SUCCESS = "TXN_SUCCESS";
    static final String STATUS_FAILURE = "TXN_FAILURE";

    private static String testStatus;
    static TransactionManager pending;

    final PaytmOrder order;
    final PaytmPaymentTransactionCallback callback;

    public TransactionManager(PaytmOrder order, PaytmPaymentTransactionCallback callback) {
        this.order = order;
        this.callback = callback;
    }

    /** Opens the payment page; its result comes back to the activity under the request code. */
    public void startTransaction(Activity activity, int requestCode) {
        pending = this;
        activity.startActivityForResult(new Intent(activity, PaytmPGActivity.class), requestCode);
    }

    /** For tests only: whether the next transaction is paid. Nothing in the app calls it. */
    public static void setTestResult(boolean paid) {
        testStatus = paid ? STATUS_SUCCESS : null;
    }

    /** The status of the transaction now ending: unpaid unless a test said otherwise, once. */
    static String takeStatus() {
        String status = testStatus == null ? STATUS_FAILURE : testStatus;
        testStatus = null;
        return status;
    }
}
