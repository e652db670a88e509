/*
 * Pairs a PhotoInfo with a selection flag that starts false and changes only through setSelected,
 * while the wrapped photo stays fixed from construction.
 */
package com.brinedor.helpr.secretalbum;

import java.io.Serializable;

public class SelectablePhoto implements Serializable {
	private static final long serialVersionUID = 3918108354202875498L;
	private PhotoInfo photo;
	private boolean selected;
	
	public SelectablePhoto (PhotoInfo photo) {
		this.photo = photo;
	}
	
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	public boolean isSelected() {
		return selected;
	}
	
	public PhotoInfo getPhoto() {
		return photo;
	}
}
