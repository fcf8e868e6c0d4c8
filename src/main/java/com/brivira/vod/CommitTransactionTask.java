/*
 * Posts the payment commit in the background and routes the outcome on the UI thread. The request
 * always carries the user name and the owner's errorMessage. Card number, expiry, CVV, layout
 * variant and price text are added only when cancelled is false. A first reply field of 0 means
 * failure, and its code and text go into retryCount and orderRef. Any other value stores amount
 * and currency and counts as success. On success the flow moves to PIN setup, or ends through
 * fail(0) when cancelled is set. On failure a dialog is shown and result 1 is reported.
 */
package com.brivira.vod;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

// post user's credit card info on payment gate
class CommitTransactionTask extends AsyncTask<String, Void, Boolean> {
//==========================================================================	
	final SmartPayDialog owner;
	CommitTransactionTask(SmartPayDialog parentDialog) {
		owner = parentDialog;
	}
	
	@Override
	protected Boolean doInBackground(String... params) {
		return commitTransaction(params);
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		onCommitResult(result.booleanValue());
	}
	
	protected Boolean commitTransaction(String... params) {
		boolean bCommit = false;
		JSONObject jsonObject = null;
		// These are cleared up front, so a failure report carries only this call's error code and
		// text.
		owner.retryCount = 0;  // no errors for now
		owner.orderRef = ""; // message text
		
        try {
        	String[] request = VodActivity.resources.getStringArray(ApiStringKeys.SP_CommitTransaction_Request);
	        final Map<String, String> nameValuePairs = new HashMap<String, String>();
	        nameValuePairs.put(request[1], ("" + owner.userName));  
	        nameValuePairs.put(request[2], ("" + owner.errorMessage));  
				
        	if(!owner.cancelled) {
	        	nameValuePairs.put(request[3], ("" + owner.cardNumber));
				nameValuePairs.put(request[4], ("" + owner.expMonthText));
				nameValuePairs.put(request[5], ("" + owner.expYear));
				nameValuePairs.put(request[6], ("" + owner.cvv));
				nameValuePairs.put(request[7], ("" + owner.layoutVariant));
				nameValuePairs.put(request[8], ("" + owner.priceText));
	        }
			
        	String stringUrl = owner.baseUrl + request[0];
        	jsonObject = owner.mainApp.postJsonObjectHttpGet(stringUrl, nameValuePairs, HttpJsonClient.requestTimeoutMs);
        	
			if(jsonObject != null) {
				String[] response = VodActivity.resources.getStringArray(ApiStringKeys.SP_CommitTransaction_Response);
				// getInt throws if the field is missing, which lands in the catch and returns
				// false.
				int errorId = jsonObject.getInt(response[0]);
				if(errorId == 0) {
					owner.retryCount = jsonObject.getInt(VodActivity.resources.getString(AppResourceIds.SP_Error_ID));
					owner.orderRef = jsonObject.getString(VodActivity.resources.getString(AppResourceIds.SP_Error));
		            VodActivity.logMessage(DebugFlags.flagT, "SP", "CommitTransaction - Error " + owner.retryCount + " - " + owner.orderRef);
				}
				else {
					String sAmount = jsonObject.getString(response[1]);
					// A null, empty or "0" amount skips parsing and stores 0. For example, "12.50"
					// becomes 12.5, and an unparsable "abc" falls back to 0.0.
					if(sAmount != null && !sAmount.isEmpty() && !sAmount.equals("0")) { // exception prevention
						try {
							owner.amount = Double.parseDouble(sAmount);
						}
						catch(Exception e2) {
							owner.amount = 0.0;
							VodActivity.logMessage(DebugFlags.flagT, "SP", "CommitTransaction - Exception - Double.parseDouble(" + sAmount + ")\ne = " + e2);
						}
					}
					else owner.amount = 0; 
		            owner.currency = jsonObject.getString(response[2]); 
		            bCommit = true; // successfully made payment
		            VodActivity.logMessage(DebugFlags.flagT, "SP", "CommitTransaction - success = " + bCommit);
				}
			}
        }
        catch(Exception e) {
        	VodActivity.logMessage(DebugFlags.flagT, "SP", "CommitTransaction - Exception - jsonObject = " + jsonObject + "\ne = " + e);
        }
        
		return bCommit;
	}
	
	protected void onCommitResult(boolean bCommit) {
		// Results that arrive after the screen closed or processing stopped are ignored.
		if(VodActivity.mainScreenAlive && owner.processing) {
			if(bCommit) {
				VodActivity.logMessage(DebugFlags.flagT, "SP", "CommitTransaction - OK");
				if(!owner.cancelled) {
					owner.showPincodeSetup();
				}
				else {
					owner.hideProgress();
		            // success
					owner.fail(0, "COMMIT"); // done
				}
			}
			else {
				VodActivity.logMessage(DebugFlags.flagT, "SP", "CommitTransaction - Failed");
				owner.hideProgress();
	
				DialogHelper.showDialog(VodActivity.resources.getString(AppResourceIds.SP_T_Commit), VodActivity.resources.getString(AppResourceIds.SP_M_Commit_Failed));
	
				owner.reportResult(1, "COMMIT", owner.orderRef);
			}
		}
		
	}
//==========================================================================	
}
