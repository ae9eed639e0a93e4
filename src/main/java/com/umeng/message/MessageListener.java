package com.umeng.message;

import com.umeng.message.EntryCallback;

/**
 * Single-method listener that receives an EntryCallback through onEntry.
 */
public interface MessageListener {

	/**
	 * Called with an entry callback.
	 * 
	 * @param callback
	 *            The callback passed to the listener.
	 */
	public void onEntry(EntryCallback callback);

}
