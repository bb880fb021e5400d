/*
 * Unchecked signal thrown by the cache interceptor when no network is connected.
 */
package com.dralenia.itmanager.api;

public final class NoNetworkException extends RuntimeException {
}
