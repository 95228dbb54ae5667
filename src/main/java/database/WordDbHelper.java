/*
 * The SQLite helper of the English-word screens: one table per word list (junior, senior, CET4,
 * CET6, graduate) and custom_words, each with the columns word and translate. On first use the
 * tables are made and the level tables are filled from the asset words.json
 * ({"junior":[{"word":"","translate":""}],...}).
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.daldalin.mibandvelabox.utils.GsonHelper;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class WordDbHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "velabox_words.db";
    public static final int DB_VERSION = 1;
    public static final String WORDS_ASSET = "words.json";
    public static final String[] TABLES = {"junior", "senior", "CET4", "CET6", "graduate", "custom_words"};

    private final Context context;

    public WordDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context.getApplicationContext();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : TABLES) {
            db.execSQL("CREATE TABLE " + table + " (word TEXT, translate TEXT)");
        }
        Type type = new TypeToken<Map<String, List<Map<String, String>>>>() {
        }.getType();
        Map<String, List<Map<String, String>>> lists = GsonHelper.fromAsset(context, WORDS_ASSET, type);
        for (String table : TABLES) {
            List<Map<String, String>> words = lists.get(table);
            if (words == null) {
                continue;
            }
            for (Map<String, String> word : words) {
                ContentValues values = new ContentValues();
                values.put("word", word.get("word"));
                values.put("translate", word.get("translate"));
                db.insert(table, null, values);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
