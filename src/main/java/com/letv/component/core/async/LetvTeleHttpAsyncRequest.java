/*
 * Request with a null context and callback, so onDataResponse reports nothing.
 */
package com.letv.component.core.async;

public abstract class LetvTeleHttpAsyncRequest extends LetvHttpAsyncRequest {

	protected LetvTeleHttpAsyncRequest() {
		super(null, null);
	}
}
