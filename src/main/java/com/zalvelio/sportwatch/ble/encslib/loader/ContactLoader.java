package com.zalvelio.sportwatch.ble.encslib.loader;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ContactLoader {
	private Context mContext;
	private static ContactLoader mInstance;
	private HashMap<String, ArrayList<String>> contacts;
	
	public static ContactLoader getInstance(){
		if(mInstance == null){
			mInstance = new ContactLoader();
		}
		return mInstance;
	}
	private ContactLoader(){
		contacts = new HashMap<String, ArrayList<String>>();
	}
	
	public void load(Context context){
		mContext = context.getApplicationContext();
		new Thread(){
			@Override
			public void run() {
				try {
					getAllContacts();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
	
	public String getPeopleFromContacts(String phone){
		synchronized(ContactLoader.class){
			for(String people : contacts.keySet()){
				for(String no : contacts.get(people)){
					if(PhoneNumberUtils.compare(no, phone)){
						return people;
					}
				}
			}
			return "";
		}
	}
	
	private void getAllContacts() {  
        Cursor phones = mContext.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, ContactsContract.Contacts.DISPLAY_NAME + " COLLATE LOCALIZED ASC");  
        if(phones==null) return;
        if (phones.moveToFirst()) {
            int idIndex = phones.getColumnIndex(ContactsContract.Contacts._ID);  
            int nameIndex = phones.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME); 
            do {  
                String contactId = phones.getString(idIndex);  
                String name = phones.getString(nameIndex);
                int hasPhone = phones.getInt(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER));  
                ArrayList<String> nos = new ArrayList<String>();
                if (hasPhone > 0) {  
                    Cursor phone = mContext.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);   
                    if(phone.moveToFirst()){
                    	do {
                    		String contactPhone = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)); 
                    		phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                    		nos.add(contactPhone);
                    	}while(phone.moveToNext());
                	}
                    if(nos.size() > 0){
                    	if(!TextUtils.isEmpty(name)){
                    		contacts.put(name, nos);
                    	}
                    }
                    phone.close();  
                }  
            } while (phones.moveToNext());  
        }  
        phones.close();  
    }
}
