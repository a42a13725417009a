/*
 * Two indicator shape choices: oval or rectangle.
 */
package ui.adapter;

public enum IndicatorShape {
	Oval, Rectangle
}
