/*
 * Holds one account entry in mutable fields, filled one by one or through the constructor. The
 * save listeners store month zero-based and dateMillis as epoch milliseconds.
 */
package com.brinedor.helpr.account;

public class AccountRecord {
	public long dateMillis;
	public int month;
	public int year;
	public float amount;
	public String comment;
	public String categoryName;
	public int categoryId;

	public AccountRecord() {
		
	}
	
	public AccountRecord(int categoryId, String categoryName, long dateMillis,
			float amount, int year, int month, String comment) {
		super();
		this.categoryId = categoryId;
		this.categoryName = categoryName;
		this.dateMillis = dateMillis;
		this.amount = amount;
		this.year = year;
		this.month = month;
		this.comment = comment;
	}

}
