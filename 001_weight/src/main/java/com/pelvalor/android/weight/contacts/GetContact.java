/*
 * Reads the device address book and the SIM state. Getcontacts walks the contacts cursor in
 * localized display-name order. For each contact flagged as having a phone number, it runs a
 * second query on the phone table and keeps only that contact's first number. readSIMCard maps the
 * TelephonyManager SIM state to a SIMStatus code.
 */
package com.pelvalor.android.weight.contacts;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;

import java.util.ArrayList;

public class GetContact {

	/**
	 * 读取通讯录联系人，每个联系人取第一个电话号码
	 *
	 * @param mContext
	 * @return ArrayList<ContactEntity>，查询不到联系人时返回null
	 */
	public ArrayList<ContactEntity> Getcontacts(Context mContext) {

		// Stays null unless the contacts cursor has at least one row, so both a null cursor and an
		// empty one give null.
		ArrayList<ContactEntity> mContactArrayList = null;
		try {
					Cursor cur = mContext.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
							null,null,null, "display_name COLLATE LOCALIZED ASC"); // 取得通信录列表
					if (cur == null) {
						return mContactArrayList;
					}
					if (cur.moveToFirst()) {
						mContactArrayList = new ArrayList<ContactEntity>();
						// Column indices are looked up once and reused for each row.
						int idColumn = cur.getColumnIndex(ContactsContract.Contacts._ID);
						int displayNameColumn = cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
						do {
							ContactEntity mContactVo=new ContactEntity();
							String contactId = cur.getString(idColumn);
							String disPlayName = cur.getString(displayNameColumn);
							// HAS_PHONE_NUMBER is read as an int; only a value above 0 triggers
							// the phone query, otherwise mobilePhone stays null.
							int phoneCount = cur.getInt(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
							mContactVo.name = disPlayName;

							if(phoneCount > 0){
								// Filters phone rows by this contact's id; when a contact has
								// several numbers, only the first row returned is used.
								Cursor phones = mContext.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI
										,null,ContactsContract.CommonDataKinds.Phone.CONTACT_ID +  " = " + contactId, null, null);

								if (phones.moveToNext()) {
									String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
									mContactVo.mobilePhone =  phoneNumber;
								}
								if(phones != null) phones.close();
							}

							// Only name and mobilePhone are set here; id and the other fields keep
							// their defaults.
							mContactArrayList.add(mContactVo);
						} while (cur.moveToNext());
					}
					if (cur != null) {
						cur.close();
					}



		} catch (Exception e) {
			// Any exception returns the entries collected so far, possibly null, instead of
			// throwing.
			return mContactArrayList;
		}

		return mContactArrayList;
	}

	/**
	 * 判断手机卡状态
	 *
	 * @return SIMStatus中的状态值
	 */
	public int readSIMCard(Context mContext) {
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		// Stays UNKNOWN_STATUS for any SIM state not handled by a case below.
		int simState = SIMStatus.UNKNOWN_STATUS;

		// Each listed TelephonyManager state maps to one SIMStatus code; for example,
		// SIM_STATE_READY gives NORMAL (5).
		switch (tm.getSimState()) {

			case TelephonyManager.SIM_STATE_ABSENT://TelephonyManager.SIM_STATE_ABSENT无卡
				simState = SIMStatus.NO_SIM;
				break;

			case TelephonyManager.SIM_STATE_NETWORK_LOCKED://TelephonyManager.SIM_STATE_NETWORK_LOCKED需要NetworkPIN解锁
				simState = SIMStatus.NEED_UNLOCK_NETWORK_PIN;
				break;

			case TelephonyManager.SIM_STATE_PIN_REQUIRED://TelephonyManager.SIM_STATE_PIN_REQUIRED需要PIN解锁
				simState = SIMStatus.NEED_UNLOCK_PIN;
				break;

			case TelephonyManager.SIM_STATE_PUK_REQUIRED://TelephonyManager.SIM_STATE_PUK_REQUIRED需要PUK解锁
				simState = SIMStatus.NEED_UNLOCK_PUK;
				break;

			case TelephonyManager.SIM_STATE_READY://TelephonyManager.SIM_STATE_READY良好
				simState = SIMStatus.NORMAL;
				break;

			case TelephonyManager.SIM_STATE_UNKNOWN://TelephonyManager.SIM_STATE_UNKNOWN未知
				simState = SIMStatus.UNKNOWN_STATUS;
				break;

		}
		return simState;
	}

}
