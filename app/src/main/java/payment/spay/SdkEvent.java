/*
 * Event codes; each constant keeps a short string in code. For LCStart and LCEnd, name() and code
 * are equal, while for RQ_GOOD they differ.
 */
package payment.spay;

public enum SdkEvent {
    NONE("None"),
    TOUCH("Touch"),
    RQ("RQ"),
    RQ_GOOD("RQGood"),
    RQ_FAIL("RQFail"),
    RS_GOOD("RSGood"),
    RS_FAIL("RSFail"),
    ST_GET_GOOD("STGetGood"),
    ST_GET_FAIL("STGetFail"),
    ST_SAVE("STSave"),
    ST_REMOVE("STRemove"),
    LC("LC"),
    LCStart("LCStart"),
    LCEnd("LCEnd"),
    MA("MA"),
    MAC("MAC"),
    SC("SC"),
    EX("EX"),
    ;

    public final String code;

    SdkEvent(String code) {
        this.code = code;
    }
}
