package com.umeng.message;

/**
 * Callback handed to MessageListener.onEntry. It declares nothing yet: the listener only passes
 * it along.
 */
public interface EntryCallback {

}
