/*
 * Holds one photo's metadata (a numeric category, a sort position, a title, a path and a creation
 * time kept as text) as a mutable bean. It is Serializable, so it can be written out on its own or
 * inside another serializable object such as a wrapper holding it.
 */
package com.brinedor.helpr.secretalbum;

import java.io.Serializable;

public class PhotoInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private int category;
	private int sortIndex;
	private String title;
	private String path;
	/**
	 * Stored as a plain string; nothing here parses or checks its format.
	 */
	private String createTime;
	
	/**
	 * Leaves both ints at 0 and every string null until the setters fill them in.
	 */
	public PhotoInfo(){
		
	}
	
	public PhotoInfo(int category,int sortIndex,String title,String path,String createTime){
		this.category = category;
		this.sortIndex = sortIndex;
		this.title = title;
		this.path = path;
		this.createTime = createTime;
	}

	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public int getSortIndex() {
		return sortIndex;
	}

	public void setSortIndex(int sortIndex) {
		this.sortIndex = sortIndex;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	
	
}
