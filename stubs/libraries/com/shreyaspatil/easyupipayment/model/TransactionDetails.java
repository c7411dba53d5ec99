/*
 * Holds only an id and a status, fewer fields than the library's details carry.
 */
package com.shreyaspatil.easyupipayment.model;

/** Stand-in for EasyUpiPayment's TransactionDetails (not served here): how a payment ended. */
public class TransactionDetails {

    private final String transactionId;
    private final TransactionStatus transactionStatus;

    public TransactionDetails(String transactionId, TransactionStatus transactionStatus) {
        this.transactionId = transactionId;
        this.transactionStatus = transactionStatus;
    }

    public TransactionStatus getTransactionStatus() {
        return transactionStatus;
    }

    @Override
    public String toString() {
        return "TransactionDetails{transactionId=" + transactionId + ", status=" + transactionStatus + "}";
    }
}
