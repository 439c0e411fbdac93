/*
 * Holds one entry's code together with whether and when it was opened. The code must be set before
 * getCode or toString is called, because both throw an uninitialized-property exception while it
 * is null.
 */
package th.lanvifen.unliminet.my.model;

import kotlin.jvm.internal.Intrinsics;

public final class NewEntry {
    private boolean opened;
    private String openedDate;
    public String code;

    public String getCode() {
        if (code == null) {
            Intrinsics.throwUninitializedPropertyAccessException("code");
            throw null;
        }
        return code;
    }

    public boolean getOpened() {
        return this.opened;
    }

    public String getOpenedDate() {
        return this.openedDate;
    }

    public void setCode(String code) {
        Intrinsics.checkParameterIsNotNull(code, "<set-?>");
        this.code = code;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public void setOpenedDate(String openedDate) {
        this.openedDate = openedDate;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (code != null) {
            // Produces "code: openedDate", for example "A1: null" when no date has been set.
            return stringBuilder.append(code).append(": ").append(this.openedDate).toString();
        }
        Intrinsics.throwUninitializedPropertyAccessException("code");
        throw null;
    }
}
