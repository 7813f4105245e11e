package com.cyviNex;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Wraps the dictionary file that is copied out of the assets and opened read-only. The static
 * fields are shared between activities: MalLetterSearch carries the letter picked in Hindiletters
 * to Hinditoenglish.
 */
public class EventDataSQLHelper extends SQLiteOpenHelper 
{ 
	private static final int DATABASE_VERSION = 15;
	public static String MalLetterSearch;
	private static final String TAG = "SQLite";
	/**
	 * The folder where SQLiteOpenHelper keeps DB_NAME for the given context, with a trailing
	 * slash. checkDataBase, copyDataBase and openDataBase all depend on it.
	 */
	private final String DB_PATH;
	private static String DB_NAME = "my_dictionary.db";
	public static boolean isActiavted = false; 
	public static boolean isMessageSent = false;
	public static boolean appOnLoad = true;
	public static String titleBar= "Example Soft Ltd";
	private SQLiteDatabase myDataBase;
	private final Context myContext;
	
		public EventDataSQLHelper(Context context) 
		{
			super(context, DB_NAME, null, DATABASE_VERSION);
			this.myContext = context;
			DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
		}
 
	     //Copies your own database into the system folder unless it is already there. ServiceClass
	     //and the menu's buttons may ask at once, so one copy runs at a time and the next finds it.
		public void createDataBase() throws IOException 
		{	synchronized (EventDataSQLHelper.class) {
			boolean dbExist = checkDataBase();
			Log.e(TAG,"Creating the Database");
			if(dbExist){
				//do nothing - database already exist
			}else {
			   	Log.e(TAG,"Copying the Database");
				new File(DB_PATH).mkdirs();
				try {
					copyDataBase();
				} catch (IOException e) {
		    	   	Log.e(TAG,"Error copying database");
					throw new Error("Error copying database");
				}
	    	}
			}
	    }
 
		//Check if the database already exist to avoid re-copying the file each time you open the application.
		//return true if it exists, false if it doesn't
		public boolean checkDataBase(){
			File dbFile = new File(DB_PATH + DB_NAME);
		  	    return dbFile.exists();
		}
 
		/**
	     * Copies your database from your local assets-folder to the just created empty database in the system folder, from where it can be accessed and handled.
	     * This is done by transferring bytestream.
		 */
	
		public void copyDataBase1() throws IOException
		{
			Log.e(TAG, "Starting DB Copy");
		    //Open your local db as the input stream
		    InputStream myInput = myContext.getAssets().open(DB_NAME);
		    // Path to the just created empty db
		    String outFileName = DB_PATH + DB_NAME;
		    Log.e(TAG, "Copying to " + outFileName);
		    //Open the empty db as the output stream
		    OutputStream myOutput = new FileOutputStream(outFileName);
	    	Log.e(TAG, "Created OP Stream");
		    //transfer bytes from the inputfile to the outputfile
		    byte[] buffer = new byte[1024];
		    Log.e(TAG, "Created buffer 4");
		    try {
		       int length;
		       while ((length = myInput.read(buffer))>0) {
		        myOutput.write(buffer, 0, length);
		       }
		    } catch (Exception e) {
			 Log.e(TAG, "Loop failed" + e);
			 throw new IOException("Loop failed", e);
		    }
		    Log.e(TAG, "DB Write over");
		    //Close the streams
		    myOutput.flush();
		    myOutput.close();
		    myInput.close();
		    Log.e(TAG,"Database copied");
		}
		
		// Rebuilds the database by concatenating the split asset parts in order into a side file,
		// which takes DB_NAME only once it is whole, so checkDataBase never sees a partial copy
		private void copyDataBase() throws IOException
		{
		    File Path = myContext.getDir("Data", Context.MODE_PRIVATE);
		    File DBFile = new File(Path,DB_NAME);
		    
		    String outFileName = DB_PATH+DB_NAME;
		    Log.e(TAG, "Start DB Copy");
		    //Open your local db as the input stream
		    AssetManager am    = myContext.getAssets();	    
		    OutputStream os    = new FileOutputStream(outFileName + "-part");
		    InputStream  is    = null; 
		    DBFile.createNewFile();
		    byte[] b = new byte[1024];
		   	String[] Files = am.list("");
        	Arrays.sort(Files); 
        	String fn="ubund01";
        	Log.e(TAG, "0");
		    is = am.open(fn);
		    int r; 
		    while ((r=is.read(b))!=-1) {
		            os.write(b, 0, r);
		    }
		    
		    is.close();
		    fn="symbi332";
		    Log.e(TAG, "1");
		    is = am.open(fn);
		    
		    while ((r=is.read(b))!=-1) {
		            os.write(b, 0, r);
		    }
		    
		    is.close();
		    fn="andro212";
		    Log.e(TAG, "2");
		    is = am.open(fn);
		    
		    while ((r=is.read(b))!=-1) {
		            os.write(b, 0, r);
		    }
		    
		    is.close();fn="winmob586";
		    Log.e(TAG, "3");
		    is = am.open(fn);
		    
		    while ((r=is.read(b))!=-1) {
		            os.write(b, 0, r);
		    }
		    
		    is.close();fn="blackb67x";
		    Log.e(TAG, "4");
		    is = am.open(fn);
		    
		    while ((r=is.read(b))!=-1) {
		            os.write(b, 0, r);
		    }
		    
		    is.close();fn="iphon22XE";
		    Log.e(TAG, "5");
		    is = am.open(fn);
		    
		    while ((r=is.read(b))!=-1) {
		            os.write(b, 0, r);
		    }
		    
		    is.close();fn="devicedrv32";
		    Log.e(TAG, "6");
		    is = am.open(fn);
		    
		    while ((r=is.read(b))!=-1) {
		            os.write(b, 0, r);
		    }
		    is.close();
		    os.close();
		    if (!new File(outFileName + "-part").renameTo(new File(outFileName)))
		    	throw new IOException("Cannot rename " + outFileName + "-part");
		   
		    Log.e(TAG,"DB Copied");
		}
	public void openDataBase() throws SQLException {
	 
        //Open the database
        String myPath = DB_PATH + DB_NAME;
    	// Read-only, so this throws SQLException if the file has not been copied yet.
    	myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
	}
 
 
	@Override
	public synchronized void close() {
    	if(myDataBase != null)
    		myDataBase.close();
    	super.close();
	}		
	/**
	 * Empty, so the helper never builds or changes tables itself. All tables come from the copied
	 * file.
	 */
	@Override
		public void onCreate(SQLiteDatabase db) {
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
	}
