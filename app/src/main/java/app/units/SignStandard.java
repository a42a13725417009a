/*
 * The two sign standards a setting can take: MUTCD or VIENNA.
 */
package app.units;

public enum SignStandard {
    MUTCD,
    VIENNA,
}
