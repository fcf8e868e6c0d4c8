/*
 * Checks that ApiServer answers requests sent through HttpJsonClient.requestJson with JSON holding
 * the keys that the response string arrays name. In each *_Response array an entry is a key name.
 * Each request array holds the path at index 0 and parameter names after it. No activity runs, so
 * the test sets the static fields requestJson reads itself. Three requests are made: channel info,
 * one title's info, and a product lookup. The server's own request log is then checked for the
 * parameters the title request sent.
 */
package com.brivira.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Build;

import com.brivira.server.ApiServer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/** Messages sent the way the tasks send them come back from the server replacement with the keys they read. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ApiServerContractTest {

    @Test
    public void messagesComeBackWithTheKeysTheTasksRead() throws Exception {
        // The log checked at the end is not reset here, which is why the lookup keeps the last
        // matching request.
        ApiServer.start();
        Context context = RuntimeEnvironment.getApplication();
        Resources res = context.getResources();
        // These statics are assigned by hand because no activity is launched to set them.
        HttpJsonClient.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        VodActivity.lineSeparator = "\n";
        // URLs join the production base with the path at index 0 of a request array.
        String api = res.getString(AppResourceIds.BaseUrl_Production);
        Map<String, String> baseParams = new HashMap<>();
        // The first Base_Request parameter carries a device name that the end of the test finds
        // again in the server's log.
        baseParams.put(res.getStringArray(ApiStringKeys.Base_Request)[0], "contract-device");

        // ChannelInfoLoader: a flat object; the manufacturer list admits this device
        String[] ci = res.getStringArray(ApiStringKeys.ChannelInfo_Response);
        // Each call gets its own copy of the base parameters, so a parameter added for one request
        // does not leak into the next.
        JSONObject channel = HttpJsonClient.requestJson(api + res.getStringArray(ApiStringKeys.ChannelInfo_Request)[0],
                new HashMap<>(baseParams), HttpJsonClient.connectTimeoutMs, true, "");
        assertNotNull(channel);
        assertFalse(channel.getString(ci[0]).isEmpty());
        assertTrue(channel.getInt(ci[14]) > 0);
        JSONArray makers = channel.getJSONArray(ci[11]);
        boolean listed = false;
        // The |= keeps a match once found; entries are compared with Build.MANUFACTURER, ignoring
        // case.
        for (int i = 0; i < makers.length(); i++) listed |= Build.MANUFACTURER.equalsIgnoreCase(makers.getString(i));
        assertTrue(listed);

        // VodInfoTask: the title asked for, playable when free, with its captions
        String[] vi = res.getStringArray(ApiStringKeys.VodInfo_Response);
        Map<String, String> params = new HashMap<>(baseParams);
        // The parameter named at index 1 of VodInfo_Request asks for title 101, and the response
        // echoes that id back.
        params.put(res.getStringArray(ApiStringKeys.VodInfo_Request)[1], "101");
        JSONObject vod = HttpJsonClient.requestJson(api + res.getStringArray(ApiStringKeys.VodInfo_Request)[0], params,
                HttpJsonClient.connectTimeoutMs, true, "");
        assertNotNull(vod);
        assertEquals(101, vod.getInt(vi[0]));
        assertTrue(vod.getBoolean(vi[2]));
        assertEquals(2, vod.getJSONArray(vi[28]).length());
        // The same key gives the same number both at the top level and inside a nested object.
        assertEquals(vod.getInt(vi[3]), vod.getJSONObject(vi[30]).getInt(vi[3]));

        // GetProductInfoTask on the billing host: an unknown product comes back under the SP_Error keys
        Map<String, String> sp = new HashMap<>();
        // A product id the server does not know yields a positive error id under the SP_Error_ID
        // key, not an empty answer.
        sp.put(res.getStringArray(ApiStringKeys.SP_GetProductInfo_Request)[1], "no-such-product");
        JSONObject info = HttpJsonClient.requestJson("https://billing.example" + res.getStringArray(ApiStringKeys.SP_GetProductInfo_Request)[0],
                sp, HttpJsonClient.connectTimeoutMs, true, "");
        assertNotNull(info);
        assertTrue(info.getInt(res.getString(AppResourceIds.SP_Error_ID)) > 0);

        // the server recorded what it got
        Map<String, String> last = null;
        // The last match wins; with none, last stays null and the next line throws.
        for (Map<String, String> r : ApiServer.requests())
            if (r.get("path").endsWith(res.getStringArray(ApiStringKeys.VodInfo_Request)[0])) last = r;
        assertEquals("101", last.get(res.getStringArray(ApiStringKeys.VodInfo_Request)[1]));
        assertEquals("contract-device", last.get(res.getStringArray(ApiStringKeys.Base_Request)[0]));
    }
}
