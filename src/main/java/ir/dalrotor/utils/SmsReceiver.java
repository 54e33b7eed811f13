/*
 * Filters broadcasts down to retrieved-SMS results and hands the message text to the listener that
 * was set last. It does nothing until setListener has been called.
 */
package ir.dalrotor.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Receives the SMS that the SMS Retriever API hands to the app (SMS_RETRIEVED_ACTION) and passes
 * its text to the listener. Timeouts and other failures pass nothing.
 */
public class SmsReceiver extends BroadcastReceiver {

    /** Takes the text of a retrieved SMS. */
    public interface SmsListener {
        void onSmsReceived(String message);
    }

    private SmsListener listener;

    public void setListener(SmsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) return;
        Bundle extras = intent.getExtras();
        // Without extras or a listener the broadcast is dropped, not queued, so an SMS that
        // arrives before setListener is lost.
        if (extras == null || listener == null) return;
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        // Only a SUCCESS status leads to the listener; any other status code, or a missing status,
        // ends the call here.
        if (status != null && status.getStatusCode() == CommonStatusCodes.SUCCESS) {
            listener.onSmsReceived(extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE));
        }
    }
}
