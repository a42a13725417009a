/*
 * Flow kinds that Gson reads and writes under exactly the constant spellings.
 */
package payment.spay;

import com.google.gson.annotations.SerializedName;

public enum SdkFlowType {
    @SerializedName("APP_2_APP")
    APP_2_APP,
    @SerializedName("OIDC_2_APP")
    OIDC_2_APP,
    @SerializedName("APP_2_WEB")
    APP_2_WEB,
}
