/*
 * Shows a contact form whose Send button checks four fields in order and, once all are filled,
 * hands an email intent to a chooser and then leaves the screen. onCreate grows the top bar by
 * getStatusBarHeight and looks up the fields once, and the send listener reads their text at tap
 * time.
 */
package com.veltemex.premiumtips;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

public class ContactActivity extends Activity {

	EditText edtFirstName;
	EditText edtLastName;
	EditText edtEmail;
	EditText edtMessage;
	
	LinearLayout lnBack;
	LinearLayout lnSend;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact);
		
		// Back in the top bar acts like the system back key and leaves this screen.
		lnBack = (LinearLayout) findViewById(R.id.lnBack);
		lnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		// extend the top bar under the translucent status bar
		int statusBarHeight = getStatusBarHeight();
        LinearLayout topBar = (LinearLayout) findViewById(R.id.topbar);
        ViewGroup.LayoutParams params = topBar
                .getLayoutParams();
        // Worked example: a 56 px bar with a 24 px status bar becomes 80 px tall, and the 24 px
        // top padding keeps its content below the status bar.
        params.height = params.height + statusBarHeight;
        topBar.setLayoutParams(params);
        topBar.setPadding(0, statusBarHeight, 0, 0);
		
        edtFirstName = (EditText) findViewById(R.id.edtFirstName);
        edtLastName = (EditText) findViewById(R.id.edtLastName);
        edtEmail = (EditText) findViewById(R.id.edtEmail);
        edtMessage = (EditText) findViewById(R.id.edtMessage);
        
        lnSend = (LinearLayout) findViewById(R.id.lnSend);
        lnSend.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only the first empty field is reported per tap; a field holding only spaces is
				// not equal to "" and passes.
				if (edtFirstName.getText().toString().equals("")) {
					Toast.makeText(ContactActivity.this, "Please input the First Name", Toast.LENGTH_SHORT).show();
				}
				
				else if (edtLastName.getText().toString().equals("")) {
					Toast.makeText(ContactActivity.this, "Please input the Last Name", Toast.LENGTH_SHORT).show();
				}
				
				else if (edtEmail.getText().toString().equals("")) {
					Toast.makeText(ContactActivity.this, "Please input the Email", Toast.LENGTH_SHORT).show();
				}
				
				else if (edtMessage.getText().toString().equals("")) {
					Toast.makeText(ContactActivity.this, "Please input the Message", Toast.LENGTH_SHORT).show();
				}
				
				else {
					String email = edtEmail.getText().toString();
		        	String subject = edtFirstName.getText().toString() + " " + edtLastName.getText().toString();
		        	String message = edtMessage.getText().toString();

		        	Intent send = new Intent(Intent.ACTION_SEND);
		        	// The typed address becomes the recipient, and the subject joins first and
		        	// last name with one space, so "A" and "B" give "A B".
		        	send.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
		        	send.putExtra(Intent.EXTRA_SUBJECT, subject);
		        	send.putExtra(Intent.EXTRA_TEXT, message);
		        	send.setType("message/rfc822");

		        	startActivity(Intent.createChooser(send, "Choose an Email client :"));
		        	
		        	// Runs right after the chooser is launched, so the form is left once the email
		        	// app takes over.
		        	onBackPressed();
				}
			}
		});
        
	}
	
	public int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the platform has no such dimension, so result stays 0 and
        // the top bar keeps its layout height.
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelOffset(resourceId);
        }
        return result;
    }
}
