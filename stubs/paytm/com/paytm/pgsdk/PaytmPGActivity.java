// Stand-in for the Paytm All-in-One SDK's (com.paytm.pgsdk) PaytmPGActivity, the payment page. No payment can be
// made here: it ends the pending transaction at once, unpaid (see TransactionManager), tells its callback, and
// returns the "response" JSON to the activity that started it.
package com.paytm.pgsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class PaytmPGActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TransactionManager transaction = TransactionManager.pending;
        TransactionManager.pending = null;
        if (transaction == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        String status = TransactionManager.takeStatus();
        boolean paid = TransactionManager.STATUS_SUCCESS.equals(status);
        String message = paid ? "Txn Success" : "Payment not made";
        Bundle response = new Bundle();
        response.putString("ORDERID", transaction.order.getOrderId());
        response.putString("MID", transaction.order.getMid());
        response.putString("TXNAMOUNT", transaction.order.getAmount());
        response.putString("STATUS", status);
        response.putString("RESPMSG", message);
        JSONObject json = new JSONObject();
        try {
            for (String key : response.keySet()) json.put(key, response.getString(key));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (paid) transaction.callback.onTransactionResponse(response);
        else transaction.callback.onTransactionCancel(message, response);
        setResult(RESULT_OK, new Intent()
                .putExtra("nativeSdkForMerchantMessage", message)
                .putExtra("response", json.toString()));
        finish();
    }
}
