package app.promotion;

public final class FavoriteEvent {
   public static final FavoriteEvent.FavoriteEventCompanion companion;
   private static String favoriteEvent;

   static {
      companion = new FavoriteEvent.FavoriteEventCompanion((d.c.b.b_2)null);
      // The static getter and the companion both return this one value, so every caller shares the
      // same "favoriteChanged" string.
      favoriteEvent = "favoriteChanged";
   }

   public static final String getFavoriteEvent() {
      return favoriteEvent;
   }

   public static final class FavoriteEventCompanion {
      private FavoriteEventCompanion() {
      }

      public FavoriteEventCompanion(d.c.b.b_2 marker) {
         this();
      }

      public final String getFavoriteEvent() {
         return FavoriteEvent.getFavoriteEvent();
      }
   }
}
