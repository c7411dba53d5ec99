package com.shreyaspatil.easyupipayment;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.shreyaspatil.easyupipayment.listener.PaymentStatusListener;
import com.shreyaspatil.easyupipayment.model.PaymentApp;
import com.shreyaspatil.easyupipayment.model.TransactionDetails;
import com.shreyaspatil.easyupipayment.model.TransactionStatus;

/**
 * Stand-in for EasyUpiPayment (not served here), a UPI payment service: no money moves, so every
 * payment it starts ends unpaid, and its listener hears that the transaction failed. Only a
 * test's own call to {@link #payNextForTest()} makes the next payment report success.
 */
public class EasyUpiPayment {

    private static boolean payNext;

    private final String transactionId;
    private PaymentStatusListener listener;

    private EasyUpiPayment(Builder builder) {
        transactionId = builder.transactionId;
    }

    /** For tests only: the next payment started reports SUCCESS. */
    public static void payNextForTest() {
        payNext = true;
    }

    public void setPaymentStatusListener(PaymentStatusListener listener) {
        this.listener = listener;
    }

    /** Ends the payment on the main thread, as the UPI app's answer would arrive. */
    public void startPayment() {
        // The library opens a UPI app through an intent. This stub starts no activity: the status
        // is fixed here and reaches the listener after a post to the main looper.
        final TransactionStatus status = payNext ? TransactionStatus.SUCCESS : TransactionStatus.FAILURE;
        payNext = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onTransactionCompleted(new TransactionDetails(transactionId, status));
                }
            }
        });
    }

    public static class Builder {
        private String transactionId;

        public Builder(Activity activity) {
        }

        public Builder with(PaymentApp paymentApp) {
            return this;
        }

        public Builder setPayeeVpa(String vpa) {
            return this;
        }

        public Builder setPayeeName(String name) {
            return this;
        }

        public Builder setTransactionId(String transactionId) {
            this.transactionId = transactionId;
            return this;
        }

        public Builder setTransactionRefId(String transactionRefId) {
            return this;
        }

        public Builder setPayeeMerchantCode(String merchantCode) {
            return this;
        }

        public Builder setDescription(String description) {
            return this;
        }

        public Builder setAmount(String amount) {
            return this;
        }

        public EasyUpiPayment build() {
            return new EasyUpiPayment(this);
        }
    }
}
