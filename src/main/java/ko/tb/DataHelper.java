/*
 * Wraps one writable SQLite database that holds word-game questions in KelimeOyunuV1 and key/value
 * user data in UserInfo. EksikSoruEkle adds questions with viewed=0. selectAll draws one random
 * unviewed question of a given letter count and marks it viewed, and GosterimClear makes that
 * letter count's questions available again. OpenHelper creates no tables, so both tables must
 * already exist in the database file.
 */
package ko.tb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DataHelper{

private static final String DATABASE_NAME = "KelimeDB1.db";
private static final int DATABASE_VERSION = 12;
private static final String TABLE_NAME = "KelimeOyunuV1";
private Context context;

private SQLiteDatabase db;




private SQLiteStatement insertStmt;
private static final String INSERT = "insert into " 
+ TABLE_NAME + "(soru) values (?)";

private Random mRnd = new SecureRandom();


public DataHelper(Context context) {
    this.context = context;
    OpenHelper openHelper = new OpenHelper(this.context);
    this.db = openHelper.getWritableDatabase();
    
}

public long insert(String Soru,String Cevab) {
    // The statement is recompiled on each call and binds only the question text; executeInsert
    // returns the new row id or -1.
    this.insertStmt = this.db.compileStatement(INSERT);
    this.insertStmt.bindString(1, Soru);
    return this.insertStmt.executeInsert();
}

public void deleteAll() {
    this.db.delete(TABLE_NAME, null, null);
}

public boolean isTableExists(String tableName) {
    Cursor cursor = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[] {String.valueOf(tableName)});
    if(cursor!=null) {
        if(cursor.getCount()>0) {
            cursor.close();
            return true;
        }
        cursor.close();
    }
    return false;
}

public void close() {
    this.db.close();
}

public List<String[]> selectAll(int harfSayisi) {
    List<String[]> list = new ArrayList<String[]>();
    // LIMIT 1 means the list holds at most one row; it is empty when every question of that letter
    // count has viewed set.
    String SqlQuery = "SELECT * FROM " + TABLE_NAME + " WHERE harf=" + harfSayisi +" and viewed = '0' ORDER BY RANDOM() LIMIT 1";
    Cursor cursor = this.db.rawQuery(SqlQuery, null);
    if (cursor.moveToFirst()) {
        do { 
            list.add(new String[] {cursor.getString(1), cursor.getString(2), cursor.getString(3)});
        } while (cursor.moveToNext());
    }
    if (cursor != null && !cursor.isClosed()) {
                cursor.close();
        }
    if(list.size()!=0){
	             ContentValues dataToInsert = new ContentValues();
	         	 dataToInsert.put("viewed", 1);
	         	 // Setting viewed to 1 keeps this question from being drawn again until
	         	 // GosterimClear resets its letter count.
	         	 this.db.update ("KelimeOyunuV1", dataToInsert, "id = '"+list.get(0)[0]+"'", null);
    }
	
    return list;
  }

public void GosterimClear(int HarfSayi){
	
    ContentValues dataToInsert = new ContentValues();
	dataToInsert.put("viewed", 0);
	this.db.update ("KelimeOyunuV1", dataToInsert, "harf = '"+HarfSayi+"'", null);
	
}

public String lastid() {
    String value = null;

    // Returns the highest id as text, or null when the table is empty.
    String SqlQuery = "SELECT id FROM " + TABLE_NAME + " ORDER BY id desc LIMIT 1";
    Cursor cursor = this.db.rawQuery(SqlQuery, null);
    if (cursor.moveToFirst()) {
        value = cursor.getString(0);
    }
    cursor.close();
    return value;
  }

public String Guid() {
    String value = null;

    String SqlQuery = "SELECT Value FROM " + "UserInfo" + " WHERE key = 'guid'";
    Cursor cursor = this.db.rawQuery(SqlQuery, null);
    if (cursor.moveToFirst()) {
        value = cursor.getString(0);
    }
    cursor.close();

  	if ( value==null || value.equals("")){
 	
   	String guid = "";

   	// Each nextInt(999999999) adds 1 to 9 digits, so a new guid has 5 to 45 digits.
   	for (int i = 0 ; i < 5; i++)
   	guid += mRnd.nextInt(999999999);

	ContentValues dataToInsert = new ContentValues();
	dataToInsert.put("Key", "guid");
	dataToInsert.put("value", guid);
	// The update only changes an existing 'guid' row, so the value persists only if that row is
	// already present.
	this.db.update ("UserInfo", dataToInsert, "Key = 'guid'", null);
	return guid;}else{
		return value;
	}
  }

public void ScoreSave(int Score) {
	
    String value = null;
    
    String SqlQuery = "SELECT Value FROM " + "UserInfo" + " WHERE key = 'MaxScore'";
    Cursor cursor = this.db.rawQuery(SqlQuery, null);
    if (cursor.moveToFirst()) {
        value = cursor.getString(0);
    }
    cursor.close();

  	// Requires a MaxScore row holding integer text; with 120 stored, a score of 150 replaces it
  	// while 100 leaves it unchanged.
  	if ( Integer.parseInt(value)<Score ){
  		
		ContentValues dataToInsert = new ContentValues();
		dataToInsert.put("value", Score);
		this.db.update ("UserInfo", dataToInsert, "Key = 'MaxScore'", null);
		
  	}
	return;
  }

public void setSettings(String SetKey,String SetValue) {
	  
    try{
    	
    	ContentValues dataToInsert = new ContentValues();
    	dataToInsert.put("value", SetValue);
    	// Only existing keys are changed; failures are logged, not thrown.
    	this.db.update ("UserInfo", dataToInsert, "Key = ?", new String[] {String.valueOf(SetKey)});
    }catch(Exception e){
    	Log.e("ERROR", "ERROR IN CODE: " + e.toString());
        e.printStackTrace();
    }
	return;
  }  

public String getSettings(String GetKey){
	
	String value = null;
	
	try{
		String SqlQuery = "SELECT Value FROM " + "UserInfo" + " WHERE key = ?";
		Cursor cursor = this.db.rawQuery(SqlQuery, new String[] {String.valueOf(GetKey)});
		if (cursor.moveToFirst()) {
			value = cursor.getString(0);
			}
		cursor.close();
	}catch(Exception e){
		Log.e("ERROR", "ERROR IN CODE: " + e.toString());
	    e.printStackTrace();
	}
	// Returns null when the key is absent or the query fails.
	return value;  	
}

public void EksikSoruEkle(String Soru,String Cevap, int harf){
	
	ContentValues dataToInsert = new ContentValues();
	dataToInsert.put("soru", Soru);
	dataToInsert.put("cevap", Cevap);
	// ConnectXML passes the answer's length here, and selectAll filters on it.
	dataToInsert.put("harf", harf);
	dataToInsert.put("viewed", 0);
	this.db.insert(TABLE_NAME, null, dataToInsert);
	return;
}

public class soru{
    public int ID;
    public String Soru;
    public soru(int id, String soruText) {
    	 this.ID = id;
    	 this.Soru = soruText;
	}
}

private static class OpenHelper extends SQLiteOpenHelper {

    OpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    } 

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w("Example",
                "Upgrading database, this will drop tables and recreate.");
        // Only the questions table is dropped; UserInfo keeps its data across upgrades.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

}

}
