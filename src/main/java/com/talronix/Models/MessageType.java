/*
 * Four distinct int constants that label a message as sent or received and as text or image.
 */
package com.talronix.Models;

public class MessageType {

    public static final int SENT_TEXT = 1;
    public static final int SENT_IMAGE = 2;
    public static final int RECEIVED_TEXT = 3;
    public static final int RECEIVED_IMAGE = 4;

}
