package com.brivavan.nekostory;

/**
 * Receives the result of an asynchronous call, such as the text of the input dialog.
 */
public interface Callback {
	void callback(Object obj);
}
