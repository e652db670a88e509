/*
 * Hosts the notepad screens: it owns the in-memory note list, persists it through NotePadStorage
 * after every change and asks the main fragment to refresh its list. Fragments call goBack,
 * saveNote and removeNote on it, and the hardware back key is routed through goBack.
 */
package com.brinedor.helpr.notepad;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.PreferenceHelper;
import com.brinedor.helpr.home.FullscreenActivity;

import java.util.ArrayList;
import java.util.Calendar;

public class NotePadMainActivity extends FullscreenActivity {
	
	public static String PASSWORD_KEY = "notepad_password_key";
	
	public ArrayList<NoteItem> notes;
	
	/**
	 * Found again by its tag after recreation, so refreshList reaches the fragment that is
	 * actually on screen.
	 */
	NotePadMainFragment mainFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView( R.layout.activity_note_pad_main );
		
		// The fragment is only added on a first launch; on recreation the fragment manager
		// restores it, and adding it again would stack a second copy.
		if ( savedInstanceState == null ) {
			mainFragment = new NotePadMainFragment();
			
			FragmentManager fragmentManager = this.getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.fragment_notepad, mainFragment, "main_fragment");
			transaction.commit();
		} else {
			mainFragment = (NotePadMainFragment) getSupportFragmentManager().findFragmentByTag("main_fragment");
		}
		
		BackgroundRepository noteList = new BackgroundRepository();
		// The stored selection index, defaulting to 0, picks the background entry that is passed
		// to loadNotes.
		int selectIndex = PreferenceHelper.getInt("notepad_select", 0);
		
		notes = NotePadStorage.loadNotes(this, noteList.items.get(selectIndex));
	}
	
	/**
	 * Pops the top back-stack entry, or finishes the activity with a slide animation when the
	 * stack is empty.
	 */
	public void goBack() {
		FragmentManager fragmentManager = this.getSupportFragmentManager();
		if ( fragmentManager.getBackStackEntryCount() > 0 ) {
			fragmentManager.getBackStackEntryCount();
			// With exactly one entry, the add fragment gets the first chance to close its
			// background picker; if it closed one, the back press ends there.
			if ( fragmentManager.getBackStackEntryCount() == 1 ) {
				NotePadAddFragment addFragment = (NotePadAddFragment) fragmentManager.findFragmentByTag("add_fragment");
				boolean bRet = addFragment.dismissBgSelect();
				
				if ( bRet ) return;
			}
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

			fragmentManager.popBackStack(
					fragmentManager.getBackStackEntryAt(
							fragmentManager.getBackStackEntryCount() - 1
							).getId(),
						FragmentManager.POP_BACK_STACK_INCLUSIVE
					);
			transaction.commitAllowingStateLoss();
		}
		
		else {
			this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			finish();
			System.gc();
		}		
	}
	
	public void removeNote(int index) {
		// Out-of-range indexes are ignored, so nothing is removed, saved or refreshed.
		if ( index >= notes.size() || index < 0 ) return;
		
		notes.remove(index);
		
		NotePadStorage.saveNotes(this, notes);
		
		mainFragment.refreshList();
	}
	
	/**
	 * Index -1 adds a new note; a valid index removes the old entry and appends the note at the
	 * end, so an edited note moves to the last position. With 3 notes, index 1 returns 2 and index
	 * -1 returns 3; an index at or past the size returns 0 and saves nothing.
	 */
	public int saveNote(int index, NoteItem note) {
		if ( index >= notes.size() ) return 0;
		
		if ( index != -1 ) 
			notes.remove(index);
		
		Calendar calendar = Calendar.getInstance();
		
		// Calendar months start at 0, hence the +1; the date is year/month/day with no zero
		// padding.
		note.date = String.valueOf(calendar.get(Calendar.YEAR)) + "/" + String.valueOf(calendar.get(Calendar.MONTH) + 1) + "/" + String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
		notes.add(note);
		
		NotePadStorage.saveNotes(this, notes);
		
		mainFragment.refreshList();
		
		return notes.size() - 1;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Only the first back event of a key press is handled and consumed; repeats fall through
		// to the default handling.
		if ( keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 ) {
			goBack();
			
			return true;
		}
		return super.onKeyDown( keyCode, event );
	}
}
