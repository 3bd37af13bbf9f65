/*
 * Declares an empty class with no fields or methods.
 */
package com.letv.component.core.http.cache;

public class HttpCache {

}
