/*
 * Holds a public array of classes that callers can read or replace.
 */
package com.app.registry;

public class ClassList {
	/**
	 * Starts as a zero-length array, so it is non-null until reassigned.
	 */
	public Class[] clzz = new Class[0];
}
