/*
 * Final class declaring no fields, methods or constructors of its own.
 */
package app.fileio;

public final class FileStoreDefaults {
}
