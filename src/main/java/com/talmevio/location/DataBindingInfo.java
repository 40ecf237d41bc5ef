/*
 * Declares an empty public class with no fields or methods.
 */
package com.talmevio.location;

public class DataBindingInfo {
}
