/*
 * Lets the user type an English prefix, browse matching words from the bundled dictionary
 * database, and tap a word to see up to four Hindi meanings in a custom font. When a speech engine
 * is ready, the tapped word is also spoken aloud. Each edit of the search box runs a prefix query
 * through getDictionary. A tap runs getDBID to find the word's row id, then getMalWord to fill the
 * shared malWords array, which the click handler formats. Speech starts up in three steps:
 * onCreate asks for a voice-data check, onActivityResult creates the engine, and onInit configures
 * it.
 */
package com.cyviNex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EnglishToHindiSearch extends Activity implements TextToSpeech.OnInitListener {
	

	private EditText editTxtSearch;
	private ListView listViewWords;
	EventDataSQLHelper dictionaryData;
	private SQLiteDatabase dictionaryDB;
	/**
	 * Written by getMalWord from index 0 and read by the click handler; only indices 0 to 3 are
	 * ever written, so the other slots of the 25 are not used.
	 */
	private String[] malWords;
	private EditText editTxtResult;   	
	private EditText editTxtSelected;
	private AdView adView;
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TEST_DEVICE_ID = "";
    private static final String TAG = "E2MDBLog";
    /**
     * Request code that ties the voice-data check started in onCreate to its answer in
     * onActivityResult.
     */
    private int MY_DATA_CHECK_CODE = 0;
    /**
     * Text of the last tapped list item; it is spoken, used as the lookup key and shown in the
     * selected-word box.
     */
    String engWord;
	boolean isVisible=false;
	/**
	 * True only while onCreate is running; it is set to false as its last step.
	 */
	public boolean onLoad = true;
	/**
	 * Becomes true once voice data passes the check, and false again if the engine fails to start;
	 * it guards the speak call in the click handler, since tts is null until the check answers.
	 */
	boolean speechActivated = false;
	   
	private TextToSpeech tts; 
	IntentFilter filter = null;
	private Intent ChannelChangeListenerIntent = null;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        filter = new IntentFilter(); 
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		isVisible = true;
		
		Intent checkIntent = new Intent();
        checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        // The answer arrives later in onActivityResult, so the engine does not exist while the
        // rest of onCreate runs.
        startActivityForResult(checkIntent, MY_DATA_CHECK_CODE); 
        
        // Recolors the native title bar when the window has one; on themes without it findViewById
        // returns null and the block is skipped.
        View title = getWindow().findViewById(android.R.id.title);
        if (null != title) {
          ViewParent parent = title.getParent();
          if (null != parent && parent instanceof View) {
            ((View) parent).setBackgroundColor(Color.RED);
            setTitle(EventDataSQLHelper.titleBar);
          }
        }
        
        setContentView(R.layout.englishtohindisearch);
    	setVolumeControlStream(AudioManager.STREAM_MUSIC);
    	
		// With no active network, adView stays null and no ad is requested; onDestroy checks for
		// that null.
		if(isNetworkAvailable()) {
	        adView = (AdView) findViewById(R.id.adView_etoh);       
		    AdRequest adRequest = new AdRequest.Builder()
		    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		    .addTestDevice(TEST_DEVICE_ID)
		    .build();

		    adView.loadAd(adRequest);
	    }	
		    
    	
		editTxtSearch = (EditText) findViewById(R.id.editTextSearch);
		listViewWords = (ListView) findViewById(R.id.listViewResult);
		editTxtResult = (EditText) findViewById(R.id.editTextResult);
		editTxtSelected = (EditText) findViewById(R.id.selectedString);
			
		malWords = new String[25];

		
        Log.v(TAG, "On Create of EtoMal Search");   	
		// The result box uses a font bundled in assets so the Hindi meanings render in it.
		Typeface font     = Typeface.createFromAsset(getAssets(), "Yogesh_normal.ttf");
		editTxtResult.setTypeface(font);
		editTxtResult.setTextSize(25);
       
    	editTxtSearch.setSingleLine();
		//Enable scaling of the list
		listViewWords.setFastScrollEnabled(true);
		listViewWords.setScrollContainer(true);
		listViewWords.setSmoothScrollbarEnabled(true);
    	
	    	// Opens the read-only copy held by the helper; on failure a message is put in the
	    	// search box and the exception is rethrown, so the activity does not finish starting.
	    	dictionaryData = new EventDataSQLHelper(this);		
	    	try {    	
	    		dictionaryData.openDataBase();
	    	} catch (SQLException sqle) {
	    		Log.e(TAG,"Open Database failed");
	    		editTxtSearch.setText("openDataBase failed");
	    		throw sqle;
	    	}

    	// Every change of the search text, including the one made by code at the end of onCreate,
    	// reruns the prefix search.
    	editTxtSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                getDictionary(editTxtSearch.getText().toString());
            }

            public void beforeTextChanged(CharSequence s, int start, 
              int count, int after){

            }

            public void onTextChanged(CharSequence s, int start, 
              int before, int count){

            }

	          });

    	listViewWords.setOnItemClickListener(new AdapterView.OnItemClickListener() 
    	{
	        public void onItemClick(AdapterView<?> av, View v, int position, long id) 
	        {	
	        	//find word id
	        	//search for all its meanings
	        	//display in the result 
	        	 int numOfWords=0;
	        	 int id_no=0;
	        	 engWord = listViewWords.getItemAtPosition(position).toString();
	        	 if(speechActivated==true )
	        	 	tts.speak(engWord,TextToSpeech.QUEUE_ADD, null);
	        	 id_no = getDBID(engWord);
	        	 Log.e(TAG,"Word id is" + id_no);
	             // A return of -1, meaning no meanings were found, skips the loop below, so the
	             // result box is set to empty text.
	             numOfWords = getMalWord(id_no);
	             Log.e(TAG,"Number of Mal Words is" + numOfWords);
	            // Builds a numbered list with one meaning per line; for meanings A and B the text
	            // is "(1)A", a newline, then "(2)B", with no newline after the last one.
	            String textStr ="";
	            for(int i=0;i<numOfWords;i++) {
	            	textStr = textStr + "(" + Integer.toString(i+1) + ")" + malWords[i];
		            if(i<numOfWords-1)
		            	textStr = textStr + "\n";
		        	}
		            editTxtResult.setText(textStr);
		            editTxtSelected.setText(engWord);
		            editTxtResult.setTextColor(Color.BLACK);
	        
	        }
	      });          
    	// Shows words starting with A at startup; setting the text afterwards fires the watcher,
    	// which runs the same query again, and setSelection(1) puts the cursor after that single
    	// character.
    	getDictionary("A");
    	editTxtSearch.setText("A");
    	editTxtSearch.setSelection(1);        
        onLoad =false;
    }
    
    /**
     * Creates the engine only when voice data passes the check. Otherwise it offers to open the
     * voice-data installer; if no activity handles that request, the exception is swallowed and
     * speech stays off.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == MY_DATA_CHECK_CODE) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                tts = new TextToSpeech(this, this);   
                speechActivated = true;
            }
            else {
            	DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                        case DialogInterface.BUTTON_POSITIVE:
                           //Yes button clicked
                        	 try {
                        		 Intent installIntent = new Intent();
                                 installIntent.setAction( TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                                 startActivity(installIntent);
                             } catch (ActivityNotFoundException e) {
                                 
                             }
                        	 break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            //No button clicked
                            break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Would you like to enable 'AUDIBLE ACCENT'in Dictionary software? You will have to connect to internet for installing the supporting application").setPositiveButton("Yes", dialogClickListener)
                    .setNegativeButton("No", dialogClickListener).show();
            }
        }
    }
			    
    //Back Key pressed
   	@Override
  	public boolean onKeyDown(int keyCode, KeyEvent event) {
  		// Back first clears a shown meaning and consumes the key; only a Back with an empty result
  		// box, a repeated Back from a held key, or any other key reaches the default handling.
  		boolean result = false;
  		if ((keyCode == KeyEvent.KEYCODE_BACK)
  				&& (event.getRepeatCount() == 0)) {
  			if(editTxtResult.getText().length()>0) {
        		editTxtResult.setText("");
        		result = true;
  			}
  			else
  				result = super.onKeyDown(keyCode, event);
      	}
  		else
  			result = super.onKeyDown(keyCode, event);
  		return result;
  	}
   	
    
    /**
     * Empties the list by giving it an adapter over a new empty list.
     */
    public void clearList() {
    	List<String> engWordsList = new ArrayList<String>();
    	engWordsList.clear();
        listViewWords.setAdapter(new EngWordAdapter(EnglishToHindiSearch.this, engWordsList));
    }
    
    /**
     * Runs a distinct prefix search on eng_table, ordered by eng_word and capped at 100 rows, and
     * replaces the list adapter each time. For the input "ab" the pattern is "ab%"; SQLite's LIKE
     * ignores ASCII case, so "Abacus" matches too.
     */
    private void getDictionary(String engWord) {
    	List<String> engWordsList = new ArrayList<String>();
    	Cursor cursor = null;
    	int numberOfWords=0;
    	// Empty input clears both the meaning and the list without touching the database.
    	if(engWord.length()==0) {
    		editTxtResult.setText("");
    		engWordsList.clear();
    		listViewWords.setAdapter(new EngWordAdapter(EnglishToHindiSearch.this, engWordsList));
		} else {
    		// Any meaning shown for an earlier word is cleared, because the list it came from is
    		// being replaced.
    		if(editTxtResult.getText().length() > 0) {
        		editTxtResult.setText("");
        	}
			// Each search opens the helper's database and closes it again at the end of this
			// method.
			dictionaryDB = dictionaryData.getReadableDatabase();
	    	cursor = dictionaryDB.query(true, "eng_table", 
	    			new String[] {
	    				"_id",
	    				"eng_word"
	    				},
	    				"eng_word like ?",
	    				new String[] { engWord+'%'},
	    				null, null, 
	    				"eng_word", "100"); 
	    	if (cursor != null && cursor.moveToFirst()) {
	        	while (!cursor.isAfterLast()) {
	        		engWordsList.add(cursor.getString(1)); 
	        		cursor.moveToNext();
	        		numberOfWords++;
	        		}	        		
	    		}  else {
		        	engWordsList.clear();
		        	engWordsList.add("No Words found");
		            listViewWords.setAdapter(new EngWordAdapter(EnglishToHindiSearch.this, engWordsList));
		    }  
	    	// More than 95 rows means the 100-row cap may have cut off results, so a hint row is
	    	// appended; with 96 matches the list shows 97 entries.
	    	if (numberOfWords > 95)
	    		engWordsList.add("There could be more words.Please enter more characters to refine the search");
	        listViewWords.setAdapter(new EngWordAdapter(EnglishToHindiSearch.this, engWordsList));
	        cursor.close();
	        dictionaryDB.close();
    	}
    }
    
    /**
     * Finds the row id of the tapped word. The pattern has no wildcard, so LIKE matches the whole
     * word apart from ASCII case. Returns the first matching row's _id, or -1 when no row matches.
     */
    private int getDBID(String word) {
    	SQLiteDatabase db =  dictionaryData.getReadableDatabase();
    	Cursor cursor = null;
    	int id;
    	cursor = db.query(true, "eng_table",
    			new String[] {"_id", "eng_word"},
    			"eng_word like ?",
    			new String[] { word},
    			null, null, null, null);
    	
    	if (cursor != null && cursor.moveToFirst()) {
    		id = cursor.getInt(0);
    		Log.e(TAG,"Returning getDBID. Id is:" + id);
    		cursor.close();
            db.close();
    		return id;
    	} else {
    		cursor.close();
    		db.close();
    		return -1;
    	}
    }
    
    /**
     * Copies the second column of each mal_table row whose id equals the argument into malWords,
     * stops after four rows, and returns how many were copied, or -1 when no row matches. With six
     * matching rows it stores the first four and returns 4.
     */
    private int getMalWord(int id) {
    	
    	Log.e(TAG,"Starting getMalWord");
    	
    	SQLiteDatabase db =  dictionaryData.getReadableDatabase();
    	Cursor cursor = null;
    	int i=0;
    	
    	// The id is an int, so building the selection by concatenation yields a plain numeric
    	// comparison such as id=42.
    	cursor = db.query("mal_table",
    			null,
    			"id=" + id,
    			null,    			
    			null, null, null);
    	if (cursor != null && cursor.moveToFirst()) {
        	// At most four meanings are collected
        	while (!cursor.isAfterLast()) {
        		malWords[i] = cursor.getString(1);
        		i++;
        		cursor.moveToNext();
        		if (i>3)
        			break;
        		}      
        	cursor.close();
            db.close();
           	Log.e(TAG,"Returning getMalWord");
           	if(i==0)
           		i = 1;
        	return i;	    		
    	} else {   
    		cursor.close();
    		db.close();
    		Log.e(TAG,"No Words found");
    		return -1;
    	} 
    }
    
   /**
    * Releases the speech engine, the ad view and the helper's databases, in that order, before the
    * framework teardown.
    */
   public void onDestroy() {
    	if (tts != null) {
    		tts.stop(); 
    		tts.shutdown();
    	}
    	
    	if(adView != null)
    		adView.destroy();
    	
    	dictionaryData.close();
    	super.onDestroy();
    	System.gc();
    	Runtime.getRuntime().gc();
    	isVisible = false;
    	try {
    		if(ChannelChangeListenerIntent != null) {
    			ChannelChangeListenerIntent  = null;
    		}
    	}catch(Exception e) {
    		
    	}
    }
    
    /**
     * Counts any active network as available, without checking whether it is actually connected.
     */
    public boolean isNetworkAvailable() {
    	ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // test for connection
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null) 
        	return true;
        else  
        	return false; 
    }
    
    /**
     * A missing or unsupported UK English voice is only logged. speechActivated is already true,
     * so speak is still called on taps. An engine that fails to start shows a message and turns
     * speech off.
     */
    public void onInit(int status) {
        	if (status == TextToSpeech.SUCCESS) {
		         // Set preferred language to UK English.                
		         int result = tts.setLanguage(Locale.UK);
	             // A pitch of 1 is the engine's normal pitch.
	             tts.setPitch(1); // set pitch level
		         if (result == TextToSpeech.LANG_MISSING_DATA
		                  || result == TextToSpeech.LANG_NOT_SUPPORTED) {
		            Log.e(TAG, "Language is not available.");
		         }
         }
      	 else if (status == TextToSpeech.ERROR) {
             speechActivated = false;
             Toast.makeText(this, "Error occurred while initializing Text-To-Speech engine", Toast.LENGTH_LONG).show();
        }
      }
    
    // Check for Active Network
	@Override
    protected void onResume() {
    	// Requests a fresh ad each time the activity returns to the foreground with an active
    	// network, so a footer left empty while offline can be filled later.
    	super.onResume();
    	isVisible = true;
    	
		if(isNetworkAvailable()) {
	        adView = (AdView)findViewById(R.id.adView_etoh);       
		    AdRequest adRequest = new AdRequest.Builder()
		    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		    .addTestDevice(TEST_DEVICE_ID)
		    .build();

		    adView.loadAd(adRequest);
	    }
	}
    
	
	@Override
    protected void onPause() {
    	super.onPause();
    	// Only the flag changes here; the ad and the speech engine keep running until onDestroy.
    	isVisible = false;
    }
}
