/*
 * Runs GetContact against a contacts provider backed by an in-memory SQLite database, which
 * Robolectric registers under the contacts authority, so its queries read the rows the test
 * inserts. One case expects null with no contacts, then one entry per contact in stored order with
 * only its first phone number. The other sets each SIM state on the telephony shadow and checks
 * the SIMStatus that readSIMCard returns.
 */
package com.pelvalor.android.weight.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GetContactTest {

	/** The device's contacts provider: contacts and their phone rows, returned in the order stored. */
	public static class ContactsProvider extends ContentProvider {
		SQLiteDatabase db;

		@Override
		public boolean onCreate() {
			db = SQLiteDatabase.create(null);
			// Column names follow ContactsContract's constants, such as data1 for Phone.NUMBER and
			// contact_id for Phone.CONTACT_ID, so the caller's projections and selections match
			// them.
			db.execSQL("CREATE TABLE contacts (_id INTEGER, display_name TEXT, has_phone_number INTEGER)");
			db.execSQL("CREATE TABLE phones (contact_id INTEGER, data1 TEXT)");
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			// Only the phone URI reaches the phones table; every other URI reads contacts.
			String table = uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI) ? "phones" : "contacts";
			return db.query(table, projection, selection, args, null, null, null);
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void getcontactsKeepsEachContactsFirstNumber() {
		Application app = RuntimeEnvironment.getApplication();
		// The returned instance exposes db, so rows can be added after the provider is registered.
		ContactsProvider provider = Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
		// With no contacts at all, the result is expected to be null rather than an empty list.
		assertNull(new GetContact().Getcontacts(app));

		provider.db.execSQL("INSERT INTO contacts VALUES (?, ?, ?)", new Object[] { 7, "Zoe", 1 });
		// Zoe (id 7) is stored before Adam (id 3), so the expected order follows storage, not id
		// or name. Adam has has_phone_number 0 and no phone rows, so his mobilePhone is expected
		// to be null.
		provider.db.execSQL("INSERT INTO contacts VALUES (?, ?, ?)", new Object[] { 3, "Adam", 0 });
		provider.db.execSQL("INSERT INTO phones VALUES (?, ?)", new Object[] { 7, "13800000001" });
		// Of Zoe's two numbers, only the first one stored is expected to be kept.
		provider.db.execSQL("INSERT INTO phones VALUES (?, ?)", new Object[] { 7, "13800000002" });
		List<ContactEntity> contacts = new GetContact().Getcontacts(app);

		assertEquals(2, contacts.size());
		assertEquals("Zoe", contacts.get(0).name);
		assertEquals("13800000001", contacts.get(0).mobilePhone);
		assertEquals("Adam", contacts.get(1).name);
		assertNull(contacts.get(1).mobilePhone);
	}

	@Test
	public void readSIMCardMapsSimStates() {
		Application app = RuntimeEnvironment.getApplication();
		// NOT_READY and UNKNOWN are both expected to give UNKNOWN_STATUS.
		int[][] states = {
				{ TelephonyManager.SIM_STATE_ABSENT, SIMStatus.NO_SIM },
				{ TelephonyManager.SIM_STATE_NETWORK_LOCKED, SIMStatus.NEED_UNLOCK_NETWORK_PIN },
				{ TelephonyManager.SIM_STATE_PIN_REQUIRED, SIMStatus.NEED_UNLOCK_PIN },
				{ TelephonyManager.SIM_STATE_PUK_REQUIRED, SIMStatus.NEED_UNLOCK_PUK },
				{ TelephonyManager.SIM_STATE_READY, SIMStatus.NORMAL },
				{ TelephonyManager.SIM_STATE_UNKNOWN, SIMStatus.UNKNOWN_STATUS },
				{ TelephonyManager.SIM_STATE_NOT_READY, SIMStatus.UNKNOWN_STATUS } };
		for (int[] state : states) {
			shadowOf((TelephonyManager) app.getSystemService(Application.TELEPHONY_SERVICE)).setSimState(state[0]);
			assertEquals("SIM state " + state[0], state[1], new GetContact().readSIMCard(app));
		}
	}
}
