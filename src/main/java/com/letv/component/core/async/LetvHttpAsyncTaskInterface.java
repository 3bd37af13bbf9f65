/*
 * Declares an interface with no members in the async package.
 */
package com.letv.component.core.async;

public interface LetvHttpAsyncTaskInterface {
}
