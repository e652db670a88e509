/*
 * Declares an empty public class with no fields or methods.
 */
package com.brinedor.helpr.violation;

public class ViolationPlaceholder {
}
