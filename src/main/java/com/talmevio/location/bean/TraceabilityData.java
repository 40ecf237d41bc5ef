/*
 * Empty type with no fields or methods of its own.
 */
package com.talmevio.location.bean;

public class TraceabilityData {
}
