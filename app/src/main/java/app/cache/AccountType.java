/*
 * Lists four account kinds as enum constants, with no fields or methods.
 */
package app.cache;

public enum AccountType {
    Regular,
    Silent,
    EvChargingServer,
    EvChargingUser
}
