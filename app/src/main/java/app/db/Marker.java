/*
 * Declares an empty interface, adding a type with no members.
 */
package app.db;

public interface Marker {}
