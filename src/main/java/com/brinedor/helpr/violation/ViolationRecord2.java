package com.brinedor.helpr.violation;

import java.io.Serializable;

/**
 * Serializable value record for one violation, also used as one city of the lookup with its query
 * rules. The fields are package-private, so classes in this package can read and write them
 * without the accessors.
 */
public class ViolationRecord2 implements Serializable{
	/**
	 * Fixed so that instances serialized earlier still deserialize after compatible field changes.
	 * Changing this value makes previously stored instances unreadable.
	 */
	private static final long serialVersionUID = -3558740333420812069L;
	String plate;
	String time;
	String location;
	String reason;
	int fine;
	int points;
	boolean handled;
	boolean appealed;
	boolean paid;
	int count;
	int status;
	String city;

	// A city of the lookup, with the province it belongs to and which of the engine, class (VIN)
	// and registration numbers it needs, each with its length (0: any length).
	String provinceCode;
	String province;
	String cityName;
	String cityCode;
	String abbr;
	boolean engineRequired;
	boolean classRequired;
	boolean registRequired;
	int engineLength;
	int classLength;
	int registLength;
	
	
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getPlate() {
		return plate;
	}

	public void setPlate(String plate) {
		this.plate = plate;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public boolean isHandled() {
		return handled;
	}

	public void setHandled(boolean handled) {
		this.handled = handled;
	}

	public int getFine() {
		return fine;
	}

	public void setFine(int fine) {
		this.fine = fine;
	}

	public boolean isPaid() {
		return paid;
	}

	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public int getPoints() {
		return points;
	}

	public void setPoints(int points) {
		this.points = points;
	}

	public boolean isAppealed() {
		return appealed;
	}

	public void setAppealed(boolean appealed) {
		this.appealed = appealed;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
