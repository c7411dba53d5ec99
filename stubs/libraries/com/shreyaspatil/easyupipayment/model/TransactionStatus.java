package com.shreyaspatil.easyupipayment.model;

/** Stand-in for EasyUpiPayment's TransactionStatus (not served here). */
public enum TransactionStatus {
    SUCCESS, FAILURE, SUBMITTED
}
