/*
 * Declares an empty class with no fields or methods.
 */
package org.telvonor.utils;

public class InteractiveGUI {
}
