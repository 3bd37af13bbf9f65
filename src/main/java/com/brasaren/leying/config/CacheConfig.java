/*
 * Declares an empty public class with no fields or methods.
 */
package com.brasaren.leying.config;

public class CacheConfig {
}
