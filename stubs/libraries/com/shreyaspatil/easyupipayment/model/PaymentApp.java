package com.shreyaspatil.easyupipayment.model;

/** Stand-in for EasyUpiPayment's PaymentApp (not served here): the UPI app asked to pay. */
public enum PaymentApp {
    ALL, PAYTM, PHONE_PE, GOOGLE_PAY
}
