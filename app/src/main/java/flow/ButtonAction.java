/*
 * Six named button actions as plain enum constants, with no fields.
 */
package flow;

public enum ButtonAction {
    SUBMIT,
    CONTINUE,
    NEXT,
    CANCEL,
    RESEND,
    SELECT
}
