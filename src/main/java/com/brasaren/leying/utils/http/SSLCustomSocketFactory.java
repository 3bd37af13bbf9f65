/*
 * Declares an empty public class with no fields or methods.
 */
package com.brasaren.leying.utils.http;

public class SSLCustomSocketFactory{

}
