/*
 * Unchecked exception for OTP length problems; MISSING_LENGTH is one prebuilt shared instance with
 * a fixed message.
 */
package payment.spay;

public final class OtpLengthException extends IllegalStateException {
  public static final OtpLengthException MISSING_LENGTH = new OtpLengthException("Please specify the length of the otp view");
  
  public OtpLengthException(String paramString) {
    super(paramString);
  }
}
