/*
 * Turns an integer error code into an Error constant through one switch. Codes -1 through 11 map
 * one by one, codes 12, 14 and 18 have no case, and codes 13 through 31 map apart from those gaps.
 * Any code without a case comes back as UNKNOWN, the same constant -1 gives, so a caller cannot
 * tell an unlisted code from -1.
 */
package app.download.model;

public final class DownloadErrorMapper {

    /**
     * Never returns null: every branch, default included, assigns error before the single return.
     */
    public static Error toError(int value) {
        Error error;
        switch (value) {
            case -1:
                error = Error.UNKNOWN;
                break;
            case 0:
                error = Error.NONE;
                break;
            case 1:
                error = Error.FILE_NOT_CREATED;
                break;
            case 2:
                error = Error.CONNECTION_TIMED_OUT;
                break;
            case 3:
                error = Error.UNKNOWN_HOST;
                break;
            case 4:
                error = Error.HTTP_NOT_FOUND;
                break;
            case 5:
                error = Error.WRITE_PERMISSION_DENIED;
                break;
            case 6:
                error = Error.NO_STORAGE_SPACE;
                break;
            case 7:
                error = Error.NO_NETWORK_CONNECTION;
                break;
            case 8:
                error = Error.EMPTY_RESPONSE_FROM_SERVER;
                break;
            case 9:
                error = Error.REQUEST_ALREADY_EXIST;
                break;
            case 10:
                error = Error.DOWNLOAD_NOT_FOUND;
                break;
            case 11:
                error = Error.FETCH_DATABASE_ERROR;
                break;
            // There is no case 12, so toError(12) drops to default and returns UNKNOWN.
            case 13:
                error = Error.REQUEST_WITH_ID_ALREADY_EXIST;
                break;
            case 15:
                error = Error.REQUEST_NOT_SUCCESSFUL;
                break;
            // There is no case 14, so 14 reaches default as well.
            case 16:
                error = Error.UNKNOWN_IO_ERROR;
                break;
            case 17:
                error = Error.FILE_NOT_FOUND;
                break;
            // There is no case 18, so 18 also reads as UNKNOWN.
            case 19:
                error = Error.FETCH_FILE_SERVER_URL_INVALID;
                break;
            case 20:
                error = Error.INVALID_CONTENT_HASH;
                break;
            case 21:
                error = Error.FAILED_TO_UPDATE_REQUEST;
                break;
            case 22:
                error = Error.FAILED_TO_ADD_COMPLETED_DOWNLOAD;
                break;
            case 23:
                error = Error.FETCH_FILE_SERVER_INVALID_RESPONSE;
                break;
            case 24:
                error = Error.REQUEST_DOES_NOT_EXIST;
                break;
            case 25:
                error = Error.ENQUEUE_NOT_SUCCESSFUL;
                break;
            case 26:
                error = Error.COMPLETED_NOT_ADDED_SUCCESSFULLY;
                break;
            case 27:
                error = Error.ENQUEUED_REQUESTS_ARE_NOT_DISTINCT;
                break;
            case 28:
                error = Error.FAILED_TO_RENAME_INCOMPLETE_DOWNLOAD_FILE;
                break;
            case 29:
                error = Error.FAILED_TO_RENAME_FILE;
                break;
            case 30:
                error = Error.FILE_ALLOCATION_FAILED;
                break;
            case 31:
                error = Error.HTTP_CONNECTION_NOT_ALLOWED;
                break;
            // Catches codes below -1, the gaps 12, 14 and 18, and anything above 31; for example,
            // toError(32) returns UNKNOWN.
            default:
                error = Error.UNKNOWN;
                break;
        }
        return error;
    }
}
