/*
 * Rebuilds PromoItem objects from a Parcel through PromoItem's Parcel constructor, and allocates
 * PromoItem arrays of the requested size.
 */
package app.promotion;

import android.os.Parcel;
import android.os.Parcelable;

final class PromoParcelCreator implements Parcelable.Creator<PromoItem> {
   public PromoItem createFromParcel(Parcel in) {
      return new PromoItem(in);
   }

   public PromoItem[] newArray(int size) {
      return new PromoItem[size];
   }
}
