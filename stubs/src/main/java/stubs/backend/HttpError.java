/* Part of the backend stand-in (see BackendServer): an error answered with its status and {"detail": message}. */
package stubs.backend;

class HttpError extends RuntimeException {
    final int status;

    HttpError(int status, String message) {
        super(message);
        this.status = status;
    }
}
