/*
 * Converts between plain Java collections and the org.json types in both directions, recursively.
 * Maps pair with JSONObject, and lists or other iterables pair with JSONArray. Two helpers are
 * added: reading a numbered list of URLs from a JSON response, and drawing a random non-negative
 * long.
 */
package com.c.a.util;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class JsonUtils
{
    // Converts Maps to JSONObject and Iterables to JSONArray, recursively, using each key's
    // toString. Other values pass through unchanged.
    public static Object wrapForJson(Object object) throws JSONException
    {
    	Object newObject = null;
    	
    	if ( object instanceof Map )
    	{
    		JSONObject jsonObject = new JSONObject();
    		Map map = (Map)object;
    		for ( Object key : map.keySet() )
    		{
    			jsonObject.put( key.toString(), wrapForJson( map.get( key ) ) );
    		}
    		
            newObject = jsonObject;
    	}
    	else if ( object instanceof Iterable)
    	{
    		JSONArray jsonArray = new JSONArray();
    		Iterable iterable = (Iterable)object;
    		for ( Object item : iterable )
    		{
    			jsonArray.put( wrapForJson( item ) );
    		}
    		
            newObject = jsonArray;
    	}
    	else
    	{
    		newObject = object;
    	}
    	
    	return newObject;
    }
    
    public static Map jsonToMap( JSONObject json ) throws JSONException 
    {
        Map map = new HashMap();
        Iterator keys = json.keys();
        while ( keys.hasNext() ) 
        {
            String key = (String)keys.next();
            map.put( key, unwrap( json.get( key ) ) );
        }
        return map;
    }

    public static List jsonToList( JSONArray array ) throws JSONException 
    {
        List list = new ArrayList();
        for ( int i=0; i < array.length(); i++ ) 
        {
            list.add( unwrap( array.get(i)) );
        }
        return list;
    }

    private static Object unwrap( Object object ) throws JSONException 
    {
    	Object newObject = null;
    	
        // JSONObject.NULL is the library's marker for JSON null; it becomes a Java null so callers
        // need not know the marker.
        if ( object == JSONObject.NULL ) 
        {
        	newObject = null;
        }
        else if ( object instanceof JSONObject ) 
        {
        	newObject = jsonToMap( (JSONObject) object );
        }
        else if ( object instanceof JSONArray ) 
        {
        	newObject = jsonToList( (JSONArray) object );
        }
        else
        {
        	newObject = object;
        }
        
        return newObject;
    }
    
    public static List parseUrls( String urlsResponse ) throws JSONException
    {
		List urls = new ArrayList();
		JSONObject jsonObject = new JSONObject( urlsResponse );
		int nUrls = 1;

		// Entries are keyed "1", "2" and so on, and reading stops at the first missing or null
		// key, so keys 1, 2 and 4 give two URLs. Each entry must be an object with a string URL
		// field, or an exception escapes.
		while ( jsonObject.isNull( Integer.toString( nUrls ) ) == false )
		{
			urls.add( Uri.parse( (String)jsonObject.getJSONObject( Integer.toString( nUrls ) ).get( "URL" ) ) );
			nUrls++;
		}

		return urls;
    }
    
    public static long randomLong()
    {
    	Random r = new Random();
    	// nextDouble is in [0, 1), so the result lies between zero and Long.MAX_VALUE and is never
    	// negative.
    	return (long)(r.nextDouble() * Long.MAX_VALUE);
    }
}
