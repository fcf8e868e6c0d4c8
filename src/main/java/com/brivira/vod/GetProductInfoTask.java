/*
 * Fetches product and price details in the background and fills the owner's paymentInfo from them.
 * On the UI thread the result either starts the PIN check, when a device serial is known, or lets
 * the flow proceed directly. On failure, progress is hidden, an error dialog appears and result 1
 * is reported with the server's message. retryCount and orderRef are shared with the other payment
 * tasks, and they carry the server's error code and text to the failure report.
 */
package com.brivira.vod;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

// get the product info
class GetProductInfoTask extends AsyncTask<String, Void, Boolean> {
//==========================================================================
	final SmartPayDialog owner;
	GetProductInfoTask(SmartPayDialog parentDialog) {
		owner = parentDialog;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return getProductInfo(params);
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		onProductInfoResult(result.booleanValue());
	}
	
	protected Boolean getProductInfo(String... params) {
		boolean bInfo = false;
		JSONObject jsonObject = null;
		// Cleared first, so a failure reports only this request's error code and text.
		owner.retryCount = 0;  // no errors for now
		owner.orderRef = ""; // message text
		
        try {             
        	String[] request = VodActivity.resources.getStringArray(ApiStringKeys.SP_GetProductInfo_Request);
        	final Map<String, String> nameValuePairs = new HashMap<String, String>();
	        nameValuePairs.put(request[1], ("" + owner.userName));
	        // Cardholder name, email and phone are sent only when non-empty; blank ones leave
	        // their keys out of the request entirely.
	        if(!owner.cardHolderName.isEmpty()) {
	        	nameValuePairs.put(request[2], ("" + owner.cardHolderName));
	        }
	        if(!owner.cardHolderEmail.isEmpty()) {
	        	nameValuePairs.put(request[3], ("" + owner.cardHolderEmail));
	        }
	        if(!owner.cardHolderPhone.isEmpty()) {
	        	nameValuePairs.put(request[4], ("" + owner.cardHolderPhone));
	        }
        	
        	String stringUrl = owner.baseUrl + VodActivity.resources.getStringArray(ApiStringKeys.SP_GetProductInfo_Request)[0];
        	jsonObject = owner.mainApp.postJsonObjectHttpGet(stringUrl, nameValuePairs, HttpJsonClient.readTimeoutMs);

			if(jsonObject != null) {
				String[] response = VodActivity.resources.getStringArray(ApiStringKeys.SP_GetProductInfo_Response);
				// The error-id key's mere presence marks failure, whatever its value, so even an
				// error id of 0 takes this branch.
				if(jsonObject.has(VodActivity.resources.getString(AppResourceIds.SP_Error_ID))) {
					owner.retryCount = jsonObject.getInt(VodActivity.resources.getString(AppResourceIds.SP_Error_ID));
					owner.orderRef = jsonObject.getString(VodActivity.resources.getString(AppResourceIds.SP_Error));
		            VodActivity.logMessage(DebugFlags.flagT, "SP", "GetProductInfo - Error " + owner.retryCount + " - " + owner.orderRef);
				}
				else {
					owner.paymentInfo.image = jsonObject.getString(response[0]);
					owner.paymentInfo.name = jsonObject.getString(response[1]);
					owner.paymentInfo.description = jsonObject.getString(response[2]);
					owner.paymentInfo.price = jsonObject.getString(response[3]);
		            
					// The single currency string is copied into currency, currencyCode and
					// currencySign alike.
					owner.paymentInfo.currencySign = owner.paymentInfo.currencyCode = owner.paymentInfo.currency = jsonObject.getString(response[4]);
					owner.paymentInfo.referenceGuid = jsonObject.getString(response[5]);
					owner.paymentInfo.servicePriceGuid = jsonObject.getString(response[6]);

					owner.paymentInfo.productGuid = jsonObject.getString(response[7]);
					owner.paymentInfo.guid = jsonObject.getString(response[8]);
					owner.paymentInfo.couponAmount = jsonObject.getString(response[9]);
		            
					// getInt throws on a missing or non-numeric field, and any such throw leaves
					// bInfo false, so the whole fetch counts as failed.
					owner.paymentInfo.quantity = jsonObject.getInt(response[10]);
					owner.paymentInfo.servicePriceId = jsonObject.getInt(response[11]);
					owner.paymentInfo.maxPerSubscription = jsonObject.getInt(response[12]);
					// nullable in the response, defaults to 0
					owner.paymentInfo.gddId = jsonObject.isNull(response[13]) ? 0 : jsonObject.getInt(response[13]);
					bInfo = true;
					// full message
					VodActivity.logMessage(DebugFlags.flagT, "SP", "GetProductInfo - " + owner.paymentInfo.describe(false));
					bInfo = true;
				}
			}
        }
        catch(Exception e) {
        	VodActivity.logMessage(DebugFlags.flagT, "SP", "GetProductInfo - Exception - jsonObject = " + jsonObject + "\ne = " + e);
        }
        
		return bInfo;
    }
		
	protected void onProductInfoResult(boolean bInfo) {
		if(VodActivity.mainScreenAlive && owner.processing) {
			if(bInfo) {
				VodActivity.logMessage(DebugFlags.flagT, "SP", "GetProductInfo - OK");
				// Without a device serial the PIN check request cannot be formed, so the flow goes
				// straight on.
				if(!owner.serial.isEmpty()) {
					VodActivity.executeTask(new CheckPinCodeTask(owner));
				}
				else {
					VodActivity.logMessage(DebugFlags.flagT, "SP", "GetProductInfo - No Udid - skipping CheckPinCode");
					owner.proceed();
				}
			}
			else {  // failed purchase info retrieval
				VodActivity.logMessage(DebugFlags.flagT, "SP", "GetProductInfo - Failed");
				// Progress is hidden before the error dialog so the two do not overlap.
				owner.hideProgress();
				DialogHelper.showDialog(VodActivity.resources.getString(AppResourceIds.SP_T_GetProductInfo), VodActivity.resources.getString(AppResourceIds.SP_M_GetProductInfo_Failed));
				owner.reportResult(1, "PRODUCT_INFO", owner.orderRef);
			}
		}

	}
//==========================================================================

}
