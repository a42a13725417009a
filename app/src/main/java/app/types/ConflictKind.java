/*
 * Lists three conflict kinds: none, and two opposite in/out position cases.
 */
package app.types;

public enum ConflictKind {
    NO_CONFLICT,
    IN_IN_OUT_POSITION,
    OUT_IN_IN_POSITION
}
