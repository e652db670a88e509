package com.brinedor.helpr.calendar;

import java.io.Serializable;

/**
 * A saved schedule. timeFlag is 1 when a time of day was chosen and 0 for an all-day item whose
 * timeMillis is midnight. dateText is year.month.day.
 */
public class ScheduleItem implements Serializable{

	/**
	 * Keep this value unchanged while serialized instances written earlier must still deserialize.
	 */
	private static final long serialVersionUID = -1357649628683182746L;
	
	private int id;
	private int timeFlag;
	private String content;
	private String dateText;
	private long timeMillis;
	
	public ScheduleItem(){}
	
	
	public ScheduleItem(int id, int timeFlag,String content,String dateText,long timeMillis){
		this.id=id;
		this.timeFlag=timeFlag;
		this.content=content;
		this.dateText=dateText;
		this.timeMillis=timeMillis;
	}
	
	
	/**
	 * @return the timeMillis
	 */
	public long getTimeMillis() {
		return timeMillis;
	}
	/**
	 * @param timeMillis the timeMillis to set
	 */
	public void setTimeMillis(long timeMillis) {
		this.timeMillis = timeMillis;
	}
	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * @return the timeFlag
	 */
	public int getTimeFlag() {
		return timeFlag;
	}
	/**
	 * @param timeFlag the timeFlag to set
	 */
	public void setTimeFlag(int timeFlag) {
		this.timeFlag = timeFlag;
	}
	/**
	 * @return the content
	 */
	public String getContent() {
		return content;
	}
	/**
	 * @param content the content to set
	 */
	public void setContent(String content) {
		this.content = content;
	}
	/**
	 * @return the dateText
	 */
	public String getDate() {
		return dateText;
	}
	/**
	 * @param dateText the dateText to set
	 */
	public void setDate(String dateText) {
		this.dateText = dateText;
	}
	
	
}
