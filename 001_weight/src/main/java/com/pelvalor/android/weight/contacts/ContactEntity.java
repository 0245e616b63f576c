/*
 * Plain record for one contact; GetContact fills only name and mobilePhone.
 */
package com.pelvalor.android.weight.contacts;

public class ContactEntity {
	public String id;
	public String name;
	public String mobilePhone;
	public int auth_type_id = 1;
	public int typeId;
	public int tag;
}
