/*
 * A single WeChat Pay version constant that carries its string code. The entries list is built in
 * a field initializer, which runs after the constant exists, so it holds WeChatPayV1.
 */
package payments;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WeChatPayVersion {
    WeChatPayV1("wechat_pay_beta=v1");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String code;

    WeChatPayVersion(String code) {
        this.code = code;
    }

    public static EnumEntries<WeChatPayVersion> getEntries() {
        return $ENTRIES;
    }

    public final String getCode() {
        return this.code;
    }
}
