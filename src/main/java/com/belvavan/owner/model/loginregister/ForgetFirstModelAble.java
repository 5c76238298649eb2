/*
 * Contract for checking a note and storing a name, returning success.
 */
package com.belvavan.owner.model.loginregister;

public interface ForgetFirstModelAble {
	boolean setName(String name,String note);
}
