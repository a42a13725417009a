/*
 * Maps -1 to LOW and 1 to HIGH; 0 and every other int give NORMAL.
 */
package app.download.model;

public final class PriorityMapper {

    public static Priority toPriority(int value) {
        return value != -1 ? value != 0 ? value != 1 ? Priority.NORMAL : Priority.HIGH : Priority.NORMAL : Priority.LOW;
    }
}
