/*
 * Wraps a SQLite database named Promotion that has two tables. Code is filled from a raw text
 * resource whenever the tables are created or upgraded; Widget maps a badge id to a code string.
 * The constructor only records the resource id and builds the open helper. Table creation and the
 * import happen on the first getReadableDatabase or getWritableDatabase call, made from
 * insertWidget or getCode. getCode reads through queryTable, which hands back a cursor already on
 * its first row.
 */
package app.promotion;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class WidgetDatabase {

  /**
   * This is static, so every instance shares it, and the most recently constructed WidgetDatabase
   * decides which resource importLines reads.
   */
  private static int rawResourceId;

  private final PromotionOpenHelper helper;

  public WidgetDatabase(Context context, int rawResourceId) {
    this.helper = new PromotionOpenHelper(context);
    WidgetDatabase.rawResourceId = rawResourceId;
  }

  /** Queries a given table */
  private Cursor queryTable(String table, String selection, String[] selectionArgs, String[] columns) {
    // Returns null when the query yields no rows, closing the cursor first. Otherwise the cursor
    // sits on its first row and the caller must close it.
    SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
    builder.setTables(table);
    Cursor cursor = builder.query(helper.getReadableDatabase(), columns, selection, selectionArgs, null, null, null);
    if (cursor == null) return null;
    if (!cursor.moveToFirst()) {
      cursor.close();
      return null;
    }
    return cursor;
  }

  /** No-op logging hook. */
  private static void log(String text) {
  }

  /** This creates/opens the database. */
  private static class PromotionOpenHelper extends SQLiteOpenHelper {

    private final Context context;
    /**
     * Holds the handle passed to onCreate or onUpgrade so insertPromotion can write during the
     * import. It is assigned only inside those callbacks.
     */
    private SQLiteDatabase database;

    PromotionOpenHelper(Context context) {
      super(context, DATABASE_NAME, null, DATABASE_VERSION);
      this.context = context;
    }

    private long insertPromotion(String table, String type, String code, String day, String price, String data,
                                 String high, String low, String remark, String postpaid) {
      ContentValues values = new ContentValues();
      values.put("code", code);
      values.put("day", day);
      // A type containing social is split on underscores: the first part is stored as type and the
      // second as social, so net_social gives type net and social social. Other types are stored
      // unchanged.
      if (type.contains("social")) {
        String[] rts = TextUtils.split(type, "_");
        values.put("type", rts[0]);
        values.put("social", rts[1]);
      } else {
        values.put("type", type);
      }
      // Only the text before the first underscore is kept, so 99_x stores 99, and a price with no
      // underscore is stored whole.
      String[] rts = TextUtils.split(price, "_");
      values.put("price", rts[0]);
      if (data != null) values.put("data", data.trim());
      if (high != null) values.put("high", high.trim());
      if (low != null) values.put("low", low.trim());
      if (remark != null) values.put("remark", remark.trim());
      // Any non-empty postpaid field, even one made only of spaces, stores 1; a null or empty
      // field stores 0.
      values.put("postpaid", TextUtils.isEmpty(postpaid) ? 0 : 1);
      // SQLiteDatabase.insert returns the new row id, or -1 when the row could not be added.
      return database.insert(table, null, values);
    }

    /** Loads the promotion code from the file */
    private void loadSource() {
      log("loadSource is loading");
      importLines();
      log("loadSource completed");
    }

    /** Imports lines from the file to the database */
    private void importLines() {
      final InputStream inputStream = context.getResources().openRawResource(rawResourceId);
      final BufferedReader input = new BufferedReader(new InputStreamReader(inputStream));
      try {
        String inputLine;
        while ((inputLine = input.readLine()) != null) {
          // Fields are split on ;; in the order type, code, day, price, data, then the optional
          // high, low, remark and postpaid. Lines with fewer than two fields are skipped.
          String[] rts = TextUtils.split(inputLine, ";;");
          if (rts.length < 2) {
            continue;
          }
          // The first five fields are trimmed here. The optional ones are passed as read and
          // trimmed in insertPromotion, except postpaid, which is only tested for emptiness.
          long rowId = insertPromotion("Code", rts[0].trim(), rts[1].trim(), rts[2].trim(), rts[3].trim(), rts[4].trim(),
              rts.length > 5 ? rts[5] : null,
              rts.length > 6 ? rts[6] : null,
              rts.length > 7 ? rts[7] : null,
              rts.length > 8 ? rts[8] : null);
          // A failed row is logged by its code, and the import goes on with the next line.
          if (rowId < 0) {
            Log.e("Database", "unable to add: " + rts[1]);
          }
        }
        input.close();
      } catch (IOException e) {
        // An IOException ends the import; rows already inserted stay in the table.
        Log.e("Database", "unable to add promotion: " + e);
      }
    }

    /** Called when it is time to create the database. */
    @Override public void onCreate(SQLiteDatabase database) {
      // Runs when no database file exists yet. Both tables are created, and Code is then filled
      // from the resource.
      log("onCreate " + database);
      this.database = database;
      this.database.execSQL(
          "CREATE TABLE Code ("
              + "_id INTEGER PRIMARY KEY autoincrement not null, "
              + "code TEXT, "
              + "type TEXT, "
              + "social TEXT, "
              + "day TEXT, "
              + "price INTEGER, "
              + "data TEXT, "
              + "high TEXT, "
              + "low TEXT, "
              + "postpaid INTEGER, "
              + "remark TEXT)");
      this.database.execSQL("CREATE TABLE Widget (_id INTEGER PRIMARY KEY, code TEXT)");
      loadSource();
    }

    /** Called when it is time to upgrade the database. */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
      // Code is always dropped and reloaded, so raising DATABASE_VERSION refreshes the promotions.
      // Widget is kept, and is created only when the old version is below 24, so badge mappings
      // survive upgrades.
      log("Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
      this.database = database;
      this.database.execSQL("DROP TABLE IF EXISTS Code");
      this.database.execSQL(
          "CREATE TABLE Code ("
              + "_id INTEGER PRIMARY KEY autoincrement not null, "
              + "code TEXT, "
              + "type TEXT, "
              + "social TEXT, "
              + "day TEXT, "
              + "price INTEGER, "
              + "data TEXT, "
              + "high TEXT, "
              + "low TEXT, "
              + "postpaid INTEGER, "
              + "remark TEXT)");
      if (oldVersion < 24) {
        this.database.execSQL("CREATE TABLE Widget (_id INTEGER PRIMARY KEY, code TEXT)");
      }
      loadSource();
    }
  }

  /**
   * Raising this number makes existing installs run onUpgrade the next time the database is
   * opened.
   */
  private static final int DATABASE_VERSION = 66;

  private static final String DATABASE_NAME = "Promotion";

  private static final String[] allColumns = new String[] {
      "type", "code", "day", "price", "data", "high", "low", "postpaid", "remark", "_id", "social"
  };

  public long insertWidget(int badgeId, String promoName) {
    ContentValues values = new ContentValues();
    // _id is the Widget primary key, so inserting a badgeId that already has a row fails and
    // returns -1. The database is closed after the insert.
    values.put("_id", badgeId);
    values.put("code", promoName);
    final SQLiteDatabase db = this.helper.getWritableDatabase();
    final long l = db.insert("Widget", null, values);
    db.close();
    return l;
  }

  private static final String[] codeColumns = new String[] {
      "_id", "code"
  };

  public String getCode(int badgeId) {
    // The badge id is bound as a string argument. A null cursor means there is no row, so null is
    // returned.
    Cursor c = queryTable("Widget", "_id = ? ", new String[]{""+badgeId}, codeColumns);
    if (c == null) return null;
    String code = c.getString(c.getColumnIndex("code"));
    c.close();
    return code;
  }
}
