/*
 * Runs a background check of whether the server answers 1 for this user name and device serial,
 * and stores the answer in the owner's cancelled flag. doInBackground posts the request.
 * onPostExecute then, on the UI thread, shows PIN entry when the flag is set and otherwise lets
 * the payment flow proceed.
 */
package com.brivira.vod;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class CheckPinCodeTask extends AsyncTask<String, Void, Boolean> {
	
	final SmartPayDialog owner;
	
	protected CheckPinCodeTask(SmartPayDialog outerInstance) {
		owner = outerInstance;
	};
	
	
	@Override
	protected Boolean doInBackground(String... params) 
	{
		return checkPinCode(params);
	}
	
	
	@Override
	protected void onPostExecute(Boolean result) {
		onCheckPinResult(result.booleanValue());
	}
	
	protected Boolean checkPinCode(String... params) {
		JSONObject jsonObject = null;
		// The flag is reset first, so a null reply, an error key or an exception all return false.
		owner.cancelled = false;
		
        try {             
        	String[] request = VodActivity.resources.getStringArray(ApiStringKeys.SP_CheckPinCode_Request);
        	final Map<String, String> nameValuePairs = new HashMap<String, String>();
	        nameValuePairs.put(request[1], ("" + owner.userName));
	        nameValuePairs.put(request[2], ("" + owner.serial));
	        
        	// Element 0 of the request array is the path appended to the base URL, and elements 1
        	// and 2 are the parameter names.
        	String stringUrl = owner.baseUrl + VodActivity.resources.getStringArray(ApiStringKeys.SP_CheckPinCode_Request)[0];
        	jsonObject = owner.mainApp.postJsonObjectHttpGet(stringUrl, nameValuePairs, HttpJsonClient.readTimeoutMs);

			if(jsonObject != null) {
				String[] response = VodActivity.resources.getStringArray(ApiStringKeys.SP_CheckPinCode_Response);
				// If the reply has an error key, that takes precedence: the flag stays false, so
				// the flow proceeds without PIN entry.
				if(jsonObject.has(VodActivity.resources.getString(AppResourceIds.SP_Error))) {
					String sErr = jsonObject.getString(VodActivity.resources.getString(AppResourceIds.SP_Error));
		            VodActivity.logMessage(DebugFlags.flagT, "SP", "CheckPinCode - Error - " + sErr);
				}
				else {
					// Only an exact 1 in the first response field sets the flag; 0, 2 or any other
					// value leaves it false.
					if(jsonObject.getInt(response[0]) == 1) {
						owner.cancelled = true;
					}
		            VodActivity.logMessage(DebugFlags.flagT, "SP", "CheckPinCode - bResult = " + owner.cancelled);
				}
			}
        }
        catch(Exception e) {
        	VodActivity.logMessage(DebugFlags.flagT, "SP", "CheckPinCode - Exception - jsonObject = " + jsonObject + "\ne = " + e);
        }
        
		return owner.cancelled;
	}
	
	protected void onCheckPinResult(boolean bCheckPin) {
		// The result is dropped if the main screen has gone or the owner stopped processing while
		// the request was running.
		if(VodActivity.mainScreenAlive && owner.processing) {
			if(bCheckPin) {
				VodActivity.logMessage(DebugFlags.flagT, "SP", "CheckPinCode - OK");
				owner.showPincodeEntry();
			}
			else {
				VodActivity.logMessage(DebugFlags.flagT, "SP", "CheckPinCode - Failed");
				owner.proceed();
			}
		}
	}
}
