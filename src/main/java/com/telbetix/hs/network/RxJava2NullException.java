/*
 * Unchecked exception with no fields, constructors or message of its own.
 */
package com.telbetix.hs.network;

public class RxJava2NullException extends RuntimeException {
}
