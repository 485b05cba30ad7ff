/*
 * Reads topics and their words from a bundled SQLite file in the application directory. Its
 * SQLiteOpenHelper create and upgrade hooks do nothing, and each query opens the file by path
 * through openDB and closes it through closeDB. The language preference picks between the VI and
 * EN meaning columns, and only the first topic kept is unlocked.
 */
package vn.allador.voca.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.cylerix.jporolibs.util.PrefUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import vn.allador.voca.config.Def;
import vn.allador.voca.config.Utils;
import vn.allador.voca.entry.TopicEntry;
import vn.allador.voca.entry.VocaEntry;
import vn.allador.voca.utils.Config;

public class MainDatabase extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 3;
    private SQLiteDatabase db;
    private Context context;

    public MainDatabase(Context context) {
        super(context, Config.DATABASE_DEFAULT_FILE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Reuses the handle while it is still open; closeDB keeps the reference but closes it, so the
     * next call reopens the file.
     */
    public void openDB() {

        String path = Utils.getApplicationDir(context) + File.separator + Config.DATABASE_DEFAULT_FILE_NAME;

        //Check the SQLlite instance is assigned
        if (this.db != null) {
            //Check the SQLlite instance is opened
            if (this.db.isOpen()) {
                return;
            }
        }

        this.db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void closeDB() {
        if (this.db != null) {
            this.db.close();
        }
    }

    public List<TopicEntry> getTopics() {

        List<TopicEntry> topics = new ArrayList<>();

        openDB();

        // Column indexes below follow this select list: 0 Name, 1 VI, 2 ID, 3 EN, 4 TIME, 5
        // Question_Number, 6 Kana, 7 token.
        Cursor cursor = db.rawQuery("SELECT Name,VI,ID,EN,TIME,Question_Number, Kana, token FROM Categories", null);

        String language = PrefUtil.Companion.getString(context, Def.PREF_NAME_LANGUAGE);

        // Only the exact value vi selects the VI column, and an unset or other language falls back
        // to EN.
        boolean isLocalize = !TextUtils.isEmpty(language) && language.equals("vi");

        while (cursor.moveToNext()) {

            String name = cursor.getString(0);
            String mean = cursor.getString(isLocalize ? 1 : 3);
            String kana = cursor.getString(6);
            String token = cursor.getString(7);

            // Rows with no name or no meaning in the chosen language are dropped and do not count
            // toward the unlock rule below.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(mean)) {
                continue;
            }

            int id = cursor.getInt(2);
            int time = cursor.getInt(4);
            int questionNumber = cursor.getInt(5);

            TopicEntry item = new TopicEntry();
            item.id = id;
            item.name = name;
            item.mean = mean;
            item.kana = kana;
            // Only the first topic added is unlocked: with rows A, B and C where A has no meaning,
            // B becomes the open topic because the list is still empty when it is added.
            item.isUnlock = topics.size() <= 0;
            item.time = time;
            item.questionNumber = questionNumber;
            item.token = token;

            topics.add(item);
        }

        cursor.close();

        closeDB();

        return topics;
    }

    public List<VocaEntry> getVocabularies(int id) {

        List<VocaEntry> vocas = new ArrayList<>();

        String language = PrefUtil.Companion.getString(context, Def.PREF_NAME_LANGUAGE);
        boolean isKana = PrefUtil.Companion.getBoolean(context, Def.PREF_NAME_IS_KANA);

        boolean isLocalize = !TextUtils.isEmpty(language) && language.equals("vi");


        openDB();

        // The category id is bound as a string argument instead of being joined into the SQL text.
        String[] args = new String[]{"" + id};

        Cursor cursor = db.rawQuery("SELECT Name,VI,ID,EN,Romanji,Kana FROM Word WHERE CategoryID = ( ? )", args);

        while (cursor.moveToNext()) {
            String name = cursor.getString(0);
            String mean = cursor.getString(isLocalize ? 1 : 3);
            String romanji = cursor.getString(4);

            int tid = cursor.getInt(2);

            String kana = cursor.getString(5);

            VocaEntry item = new VocaEntry();
            item.id = tid;
            item.name = name;
            item.mean = mean;
            item.romanji = romanji;
            item.kana = kana;

            vocas.add(item);
        }

        cursor.close();

        closeDB();

        return vocas;
    }
}
