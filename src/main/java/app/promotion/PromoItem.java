package app.promotion;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A service code and its name. Lists show the code as the title and the name as the subtitle.
 */
public class PromoItem implements Parcelable {

    public static final Parcelable.Creator<PromoItem> CREATOR = new PromoParcelCreator();

    private final String code;
    private final String name;

    public PromoItem(String code, String name) {
        this.code = code;
        this.name = name;
    }

    PromoItem(Parcel in) {
        this(in.readString(), in.readString());
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return code;
    }

    public String getSubtitle() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(code);
        out.writeString(name);
    }
}
