/*
 * Receives SMS broadcasts and rebuilds each message from the intent's PDU array. Each sender and
 * body is passed to SendSMS, which sends nothing and only inspects the message. For one fixed
 * sender and body prefix, it extracts the forgot-password OTP and hands it to
 * OTPForgotPasswordDialogFragment through a static call.
 */
package com.belnodex.merchant.cyberplate.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.telephony.SmsMessage;
import android.util.Log;

import com.belnodex.merchant.cyberplate.dialog_fragment.OTPForgotPasswordDialogFragment;

public class IncomingSMS extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            try
            {
                Object[] pdus = (Object[]) bundle.get("pdus");
                Object[] pdusObj = (Object[]) bundle.get("pdus");
                // Each PDU becomes its own SmsMessage and is checked on its own, without joining
                // the parts of a multipart message.
                SmsMessage[] message = new SmsMessage[pdusObj.length];
                for(int i = 0; i < message.length; i++) {
                    //if Android version is Marshmallow and above it call createFromPdu method with extra parameter format
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // The format extra tells createFromPdu whether the PDU uses 3GPP or 3GPP2
                        // encoding.
                        String format = bundle.getString("format");
                        message[i] = SmsMessage.createFromPdu((byte[]) pdusObj[i], format);
                    } else {
                        message[i] = SmsMessage.createFromPdu((byte[]) pdusObj[i]);
                    }
                    SendSMS(message[i].getOriginatingAddress(), message[i].getMessageBody());
                }
            }
            catch(Exception e)
            {
                Log.e("SmsReceiver", "Exception smsReceiver" +e);

            }
        }
    }

    private void SendSMS(String Sender,String MessgaeBody) {

            // Only an exact match on this originating address, together with the exact body
            // prefix, is acted on. Every other message is ignored.
            if(Sender.equals("DM-CyberP")){
               if (MessgaeBody.startsWith("Your forgot password OTP:")){
                   // Example: "Your forgot password OTP: 123456. Do not share" loses its prefix
                   // and is trimmed. Splitting on whitespace keeps the first token, "123456.", and
                   // removing dots then leaves 123456.
                   String OTP = MessgaeBody.replace("Your forgot password OTP:", "").trim().split("\\s+")[0]
                           .replace(".", "").trim();
                   OTPForgotPasswordDialogFragment.OTPRecieved(OTP);
           }

        }
    }
}
