/*
 * Turns an integer status code from 0 to 9 into a Status constant through a switch, with one case
 * for each code from NONE up to ADDED. It never returns null.
 */
package app.download.model;

public final class DownloadStatusMapper {

    public static Status toStatus(int value) {
        Status status;
        switch (value) {
            case 0:
                status = Status.NONE;
                break;
            case 1:
                status = Status.QUEUED;
                break;
            case 2:
                status = Status.DOWNLOADING;
                break;
            case 3:
                status = Status.PAUSED;
                break;
            case 4:
                status = Status.COMPLETED;
                break;
            case 5:
                status = Status.CANCELLED;
                break;
            case 6:
                status = Status.FAILED;
                break;
            case 7:
                status = Status.REMOVED;
                break;
            case 8:
                status = Status.DELETED;
                break;
            case 9:
                status = Status.ADDED;
                break;
            // Negative codes and codes above 9, such as 10, land here and read as NONE, the same
            // result as code 0.
            default:
                status = Status.NONE;
                break;
        }
        return status;
    }
}
