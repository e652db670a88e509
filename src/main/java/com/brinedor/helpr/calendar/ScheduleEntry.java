package com.brinedor.helpr.calendar;

/**
 * One dated occurrence of a schedule. When built by ScheduleAddActivity.addScheduleItem, month holds
 * 1-12.
 */
public class ScheduleEntry {
	private int entryId;
	private int flags;
	private int index;
	private int month;
	private int year;
	private int day;
	private int repeatType;

	/**
	 * Every field starts at 0 and is filled through the setters.
	 */
	public ScheduleEntry(){}

	/**
	 * flags and index are not set here and stay 0.
	 */
	public ScheduleEntry(int entryId,int year,int month, int day, int repeatType){
		this.entryId=entryId;
		this.month=month;
		this.year=year;
		this.day=day;
		this.repeatType=repeatType;
	}

	public int getEntryId() {
		return entryId;
	}

	public void setEntryId(int entryId) {
		this.entryId = entryId;
	}

	/**
	 * @return the flags
	 */
	public int getFlags() {
		return flags;
	}

	/**
	 * @param flags the flags to set
	 */
	public void setFlags(int flags) {
		this.flags = flags;
	}

	/**
	 * @return the index
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * @param index the index to set
	 */
	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * @return the month
	 */
	public int getMonth() {
		return month;
	}

	/**
	 * @param month the month to set
	 */
	public void setMonth(int month) {
		this.month = month;
	}

	/**
	 * @return the year
	 */
	public int getYear() {
		return year;
	}

	/**
	 * @param year the year to set
	 */
	public void setYear(int year) {
		this.year = year;
	}

	/**
	 * @return the day
	 */
	public int getDay() {
		return day;
	}

	/**
	 * @param day the day to set
	 */
	public void setDay(int day) {
		this.day = day;
	}

	/**
	 * @return the repeatType
	 */
	public int getRepeatType() {
		return repeatType;
	}

	/**
	 * @param repeatType the repeatType to set
	 */
	public void setRepeatType(int repeatType) {
		this.repeatType = repeatType;
	}
	
	

}
