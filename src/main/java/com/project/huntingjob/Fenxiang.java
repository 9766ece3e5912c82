/*
 * Sends a typed message as an SMS to a phone number. The number is either typed in or filled in
 * from a contact chosen in the system contact picker. The pick returns through onActivityResult
 * under request code 300, which looks up the contact's phone rows and writes the number into
 * edtPhoneNo. The send button reads both fields at click time, so a picked number can still be
 * edited before sending.
 */
package com.project.huntingjob;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.gsm.SmsManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class Fenxiang extends BaseActivity {
	private Button btnContact=null;
	private Button send=null;
	private EditText message =null;
	private TextView fenxiang_tv_finish=null;
	private EditText edtPhoneNo=null;
	
	@Override
	public void onClick(View v) {
		OnClickBar(v);
		
	}

	@Override
	protected void loadViewLayout() {
		 setContentView(R.layout.fenxiang);
	}

	@Override
	protected void findViewById() {
		  btnContact = (Button) findViewById(R.id.btnContact);
		  send = (Button) findViewById(R.id.send);
		  message = (EditText) findViewById(R.id.message);
		  fenxiang_tv_finish=(TextView) findViewById(R.id.fenxiang_tv_finish);
		  edtPhoneNo = (EditText) findViewById(R.id.edtPhoneNo);
		  btnContact.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_PICK,
						ContactsContract.Contacts.CONTENT_URI);
				// Request code 300 is the only case onActivityResult handles.
				startActivityForResult(intent, 300);				
				
			}
		});
		  fenxiang_tv_finish.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Fenxiang.this.finish();
				
			}
		});	  
		  send.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String thetel=edtPhoneNo.getText().toString();
				String themessage=message.getText().toString();
				// An empty number or an empty message blocks sending. Whitespace-only text counts
				// as non-empty.
				if(thetel.equals("")||themessage.equals("")){
				Toast.makeText(Fenxiang.this, "电话号码不能为空",Toast.LENGTH_LONG).show();	
				}
				else{
					SmsManager sms = SmsManager.getDefault();// 创建默认的短信管理器 
		            // No sent or delivery intents are passed. The success toast therefore only
		            // means the message was handed to SmsManager, not that it was delivered.
		            sms.sendTextMessage(thetel, null, themessage, null, null);//发送短信							    
					Toast.makeText(Fenxiang.this, "发送信息成功",Toast.LENGTH_LONG).show();		
				}			
			}
		});
	}
	@Override
	protected void setListener() {
		
	}
	@Override
	protected void processLogic() {
		
	}
	/**
	 * Holds the most recently read number from the contact lookup.
	 */
	String phoneNumber;
	@Override
	public void onActivityResult(int reqCode, int resCode, Intent data) {
		super.onActivityResult(reqCode, resCode, data);
		switch (reqCode) {
		case 300:
			if (resCode == Activity.RESULT_OK) {
				Uri contactData = data.getData();
				// Reads the picked contact's row to get its _ID and HAS_PHONE_NUMBER, which
				// arrives as a string and is parsed as an int.
				Cursor c = managedQuery(contactData, null, null, null, null);
				c.moveToFirst();

				//查看是否有电话
				String telcount = c
						.getString(c
								.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
				int idColumn = c.getColumnIndex(ContactsContract.Contacts._ID);
				String contactId = c.getString(idColumn);
				// A value of 0 skips the phone query, so the number field keeps its previous text.
				if (Integer.parseInt(telcount) > 0) {
					// Selects phone rows by building the contact id into the selection string,
					// with no selection arguments.
					Cursor phones = getContentResolver()
							.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
									null,
									ContactsContract.CommonDataKinds.Phone.CONTACT_ID
											+ " = " + contactId, null, null);
					//多个电话
					
					if (phones.moveToFirst()) {
						// Each row overwrites the edit box, so with several numbers the last row
						// wins. For rows 111 then 222, the field ends up showing 222.
						do {
							phoneNumber = phones
		   							.getString(phones
		   									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
							System.out.println(phoneNumber+">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
							// This looks up the same edtPhoneNo view held in the field, and it is
							// re-fetched on each pass.
							TextView tv=(TextView)this.findViewById(R.id.edtPhoneNo);
							tv.setText(phoneNumber);//这里将电话号码显示在编辑框中
		   				} while (phones.moveToNext());
		   				}

				}
			}
			break;
		
		default:
			break;
		}
	}

}
