/*
 * Keeps two SQLite tables: categories, one text row per stored response, and favourites, whose
 * fourteen text columns follow FAV_COLUMNS. onCreate builds both from the constants, and onUpgrade
 * drops and rebuilds them, losing every stored row. Reads walk a cursor in id order and close it
 * in a finally block; each favourite row is read by column name into an array and passed
 * positionally to the Categories_Model constructor.
 */
package com.belnevik.freefullmovies.dbhelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belnevik.freefullmovies.models.Categories;
import com.belnevik.freefullmovies.models.Categories_Model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the configuration response (categories table) and the favourite items (favourites
 * table).
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Raising this runs onUpgrade, which empties both tables.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "freefullmovies.db";

    private static final String TABLE_CATEGORIES = "categories";
    private static final String KEY_ID = "id";
    private static final String KEY_CATEGORIES_DATA = "categories_data";

    private static final String TABLE_FAVOURITES = "favourites";
    /**
     * Nothing makes this column unique, so one item can have several favourite rows.
     */
    private static final String KEY_ITEM_ID = "item_ID";
    // The item fields FavCategoriesActivity shows and opens, in the order of the
    // Categories_Model constructor after id.
    private static final String[] FAV_COLUMNS = {KEY_ITEM_ID, "name", "category_content", "image", "playlist_code",
            "keyword", "isPlaylist", "categoryFavOrUnFav", "pro_url", "pro_type", "pro_direct",
            "pro_genr", "pro_rating", "pro_cast"};

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_CATEGORIES + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_CATEGORIES_DATA + " TEXT)");
        StringBuilder favourites = new StringBuilder("CREATE TABLE " + TABLE_FAVOURITES + " (" + KEY_ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT");
        // For "name" this appends ", name TEXT NOT NULL DEFAULT ''", after the id column.
        for (String column : FAV_COLUMNS) {
            // Empty rather than NULL, since the screens call methods on these values.
            favourites.append(", ").append(column).append(" TEXT NOT NULL DEFAULT ''");
        }
        // The finished statement has the id column followed by the fourteen FAV_COLUMNS.
        db.execSQL(favourites.append(")").toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The drops come before onCreate because its CREATE TABLE statements have no IF NOT EXISTS
        // and would fail on existing tables.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORIES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVOURITES);
        onCreate(db);
    }

    public void addCategories(Categories categories) {
        ContentValues values = new ContentValues();
        values.put(KEY_CATEGORIES_DATA, categories.getCategories_data());
        // Inserting only appends, so older responses stay until deleteCategories runs, and the
        // newest is last in getAllCategories.
        getWritableDatabase().insert(TABLE_CATEGORIES, null, values);
    }

    /** All stored responses, oldest first. */
    public List<Categories> getAllCategories() {
        List<Categories> categories = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_CATEGORIES, new String[]{KEY_ID, KEY_CATEGORIES_DATA},
                null, null, null, null, KEY_ID + " ASC");
        try {
            while (cursor.moveToNext()) {
                // Indexes 0 and 1 follow the projection order: id, then data.
                categories.add(new Categories(cursor.getInt(0), cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
        return categories;
    }

    public void deleteCategories() {
        getWritableDatabase().delete(TABLE_CATEGORIES, null, null);
    }

    /** All favourites, in the order they were stored. */
    public List<Categories_Model> getAllFavUnFav() {
        List<Categories_Model> favourites = new ArrayList<>();
        // A null projection returns all columns, so values are looked up by name below.
        Cursor cursor = getReadableDatabase().query(TABLE_FAVOURITES, null, null, null, null, null, KEY_ID + " ASC");
        try {
            while (cursor.moveToNext()) {
                String[] v = new String[FAV_COLUMNS.length];
                for (int i = 0; i < v.length; i++) {
                    // getColumnIndexOrThrow throws IllegalArgumentException if a named column is
                    // absent from the cursor.
                    v[i] = cursor.getString(cursor.getColumnIndexOrThrow(FAV_COLUMNS[i]));
                }
                // v[0] to v[13] must match the constructor's order after id, so reordering
                // FAV_COLUMNS reorders these arguments.
                favourites.add(new Categories_Model(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_ID)),
                        v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13]));
            }
        } finally {
            cursor.close();
        }
        return favourites;
    }

    /** Removes the favourite rows of the model's item id. */
    public void deleteFavUnFaveCategories(Categories_Model model) {
        // The item id is bound as a selection argument, and every matching row is deleted,
        // duplicates included.
        getWritableDatabase().delete(TABLE_FAVOURITES, KEY_ITEM_ID + " = ?", new String[]{model.getItem_ID()});
    }

    public int getFavUnfavCategoriesCount() {
        // Counts rows, so duplicate rows of one item are each counted.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_FAVOURITES);
    }
}
