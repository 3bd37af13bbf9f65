/*
 * Receives codes 0 to 3 and the parsed item from onDataResponse.
 */
package com.letv.component.core.async;

public interface TaskCallBack {

	void callback(int errorCode, String message, Object item);

}
