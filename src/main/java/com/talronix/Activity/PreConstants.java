/*
 * Holds one global flag, isfirstopened, which starts false.
 */
package com.talronix.Activity;

public class PreConstants {

    public static boolean isfirstopened=false;
}
