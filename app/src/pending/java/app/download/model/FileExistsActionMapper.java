/*
 * Maps 1 to INCREMENT_FILE_NAME, 2 to DO_NOT_ENQUEUE_IF_EXISTING and 3 to UPDATE_ACCORDINGLY;
 * every other int gives REPLACE_EXISTING.
 */
package app.download.model;

public final class FileExistsActionMapper {

    public static FileExistsOption toFileExistsOption(int value) {
        return value != 1 ? value != 2 ? value != 3 ? FileExistsOption.REPLACE_EXISTING : FileExistsOption.UPDATE_ACCORDINGLY : FileExistsOption.DO_NOT_ENQUEUE_IF_EXISTING
                : FileExistsOption.INCREMENT_FILE_NAME;
    }
}
