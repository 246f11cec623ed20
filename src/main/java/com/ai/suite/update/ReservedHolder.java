/*
 * An empty public class with no fields or methods.
 */
package com.ai.suite.update;

public class ReservedHolder {

}
