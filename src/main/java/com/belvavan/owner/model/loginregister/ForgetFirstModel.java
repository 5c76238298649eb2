/*
 * Accepts a name only when the given note matches the note field, then hands the name to
 * insertName and returns its result.
 */
package com.belvavan.owner.model.loginregister;

import org.xutils.DbManager;

public class ForgetFirstModel implements ForgetFirstModelAble {
	private DbManager dbManager;
	private String note;
	@Override
	public boolean setName(String name, String note) {
		// A null field always gives false, whatever note is passed.
		boolean equals = this.note != null && this.note.equals(note);
		if(equals){
			boolean b = insertName(name);
			return b;
		}else {
			return false;
		}

	}

	private boolean insertName(String name) {


		return true;
	}
}
