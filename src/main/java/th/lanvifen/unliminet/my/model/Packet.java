/*
 * A plain data holder for one package offer. It carries the code and type, three flags, a price, a
 * day count and several text attributes. The code and type start out null, and their getters throw
 * an uninitialized-property exception until they are set. Every other text field starts as an
 * empty string. Each String setter rejects a null argument through the Kotlin intrinsic check, so
 * only the two required fields can begin unset.
 */
package th.lanvifen.unliminet.my.model;

import kotlin.jvm.internal.Intrinsics;

public final class Packet {
    /**
     * Public and unset by default; getCode and toString throw while this is null, but direct field
     * reads do not.
     */
    public String code;
    /**
     * Same contract as code: getType throws while this is unset, and the public field can still be
     * read as null.
     */
    public String type;
    private boolean wifi;
    private boolean renewal;
    private boolean arrival;
    private int price;
    private int day;
    /**
     * These text attributes default to "" so that reading them before any set returns an empty
     * string rather than null.
     */
    private String social = "";
    private String data = "";
    private String high = "";
    private String low = "";
    private String call = "";
    private String cancel = "";
    private String timelimit = "";

    public boolean getArrival() {
        return this.arrival;
    }

    public String getCall() {
        return this.call;
    }

    public String getCancel() {
        return this.cancel;
    }

    public String getCode() {
        if (this.code != null) {
            return this.code;
        }
        Intrinsics.throwUninitializedPropertyAccessException("code");
        throw null;
    }

    public String getData() {
        return this.data;
    }

    public int getDay() {
        return this.day;
    }

    public String getHigh() {
        return this.high;
    }

    public String getLow() {
        return this.low;
    }

    public int getPrice() {
        return this.price;
    }

    public boolean getRenewal() {
        return this.renewal;
    }

    public String getSocial() {
        return this.social;
    }

    public String getTimelimit() {
        return this.timelimit;
    }

    public String getType() {
        if (this.type != null) {
            return this.type;
        }
        Intrinsics.throwUninitializedPropertyAccessException("type");
        throw null;
    }

    public boolean getWifi() {
        return this.wifi;
    }

    public void setArrival(boolean arrival) {
        this.arrival = arrival;
    }

    public void setCall(String call) {
        // The "<set-?>" label is the name the intrinsic reports when a null is passed here.
        Intrinsics.checkParameterIsNotNull(call, "<set-?>");
        this.call = call;
    }

    public void setCancel(String cancel) {
        Intrinsics.checkParameterIsNotNull(cancel, "<set-?>");
        this.cancel = cancel;
    }

    public void setCode(String code) {
        Intrinsics.checkParameterIsNotNull(code, "<set-?>");
        this.code = code;
    }

    public void setData(String data) {
        Intrinsics.checkParameterIsNotNull(data, "<set-?>");
        this.data = data;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setHigh(String high) {
        Intrinsics.checkParameterIsNotNull(high, "<set-?>");
        this.high = high;
    }

    public void setLow(String low) {
        Intrinsics.checkParameterIsNotNull(low, "<set-?>");
        this.low = low;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRenewal(boolean renewal) {
        this.renewal = renewal;
    }

    public void setSocial(String social) {
        Intrinsics.checkParameterIsNotNull(social, "<set-?>");
        this.social = social;
    }

    public void setTimelimit(String timelimit) {
        Intrinsics.checkParameterIsNotNull(timelimit, "<set-?>");
        this.timelimit = timelimit;
    }

    public void setType(String type) {
        Intrinsics.checkParameterIsNotNull(type, "<set-?>");
        this.type = type;
    }

    public void setWifi(boolean wifi) {
        this.wifi = wifi;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.code != null) {
            // Joins the code, high value, day count and price. For example, code "C", high "H",
            // day 7 and price 49 give "C: H 7 day(s) 49 baht".
            return stringBuilder.append(this.code).append(": ").append(this.high).append(' ').append(this.day).append(" day(s) ").append(this.price).append(" baht").toString();
        }
        Intrinsics.throwUninitializedPropertyAccessException("code");
        throw null;
    }
}
