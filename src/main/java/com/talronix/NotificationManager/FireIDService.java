/*
 * An empty public class in this package; it declares no fields or methods.
 */
package com.talronix.NotificationManager;

public class FireIDService {
}
