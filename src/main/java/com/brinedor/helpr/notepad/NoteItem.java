package com.brinedor.helpr.notepad;

/**
 * One note: its text, the day it was saved ("yyyy/M/d"), and its background and pet drawables.
 * The background presets of BackgroundRepository are NoteItems without text.
 */
public class NoteItem {
	public String content;
	public String date;
	public int bgResId;
	public int petResId;
}
