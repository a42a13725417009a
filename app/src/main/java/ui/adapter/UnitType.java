/*
 * Two unit choices: density-independent pixels or raw pixels.
 */
package ui.adapter;

public enum UnitType {
	DP, Px
}
