/*
 * Two visibility states: visible or invisible.
 */
package ui.adapter;

public enum Visibility {
	Visible, Invisible
}
