/*
 * ListResult for a timeout. All its instances are equal and share one fixed hash code. toString
 * returns fixed text that names TimeoutException rather than this class.
 */
package payment.spay;

public final class TimeoutError extends ListResult {

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof TimeoutError)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final String toString() {
        return "TimeoutException(description=Время ожидания ответа от сервера истекло)";
    }

    @Override
    public final int hashCode() {
        return 1337660109;
    }
}
