/*
 * Holds the event name favoriteChanged in a static field. It is exposed both through a static
 * getter and through a companion object whose getter delegates to that static getter.
 */
package app.promotion;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FavoriteEvent {
   public static final FavoriteEvent.FavoriteEventCompanion companion;
   private static String favoriteEvent;

   static {
      // The single companion instance is created here. Its public constructor only runs the
      // private one.
      companion = new FavoriteEvent.FavoriteEventCompanion(null);
      favoriteEvent = "favoriteChanged";
   }

   public static final String getFavoriteEvent() {
      return favoriteEvent;
   }

   public static final class FavoriteEventCompanion {
      private FavoriteEventCompanion() {
      }

      public FavoriteEventCompanion(DefaultConstructorMarker marker) {
         this();
      }

      public final String getFavoriteEvent() {
         return FavoriteEvent.getFavoriteEvent();
      }
   }
}
