/*
 * Builds a flat map of string properties describing the device. It records OS and build fields,
 * the active network when ACCESS_NETWORK_STATE is granted, and Wi-Fi details when
 * ACCESS_WIFI_STATE is granted. Each group has its own try block, so a failure drops only that
 * group's remaining entries while the others still appear. Values can be null where the platform
 * returns null.
 */
package com.c.a.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.HashMap;

@SuppressWarnings( "serial" )
@TargetApi( android.os.Build.VERSION_CODES.GINGERBREAD )
public class DeviceInfo extends HashMap
{		    
    public DeviceInfo( Context context )
    {
    	putBuildInfo();
    	putNetworkInfo( context );
    	putWifiInfo( context );
    }
    
    private void putBuildInfo()
    {
    	try 
    	{
    		put( "os", "ANDROID" );
    		put( "os_sdk", String.valueOf( android.os.Build.VERSION.SDK_INT ) );
    		
    		String codeName = android.os.Build.VERSION.CODENAME;
    		// A CODENAME of REL marks a release build, so the release number is recorded; other
    		// builds record their code name under os_code.
    		if ( "REL".equals( codeName ) )
    		{
    			put( "os_release", android.os.Build.VERSION.RELEASE );
    		}
    		else
    		{
    			put( "os_code", codeName );
    		}
    		
	    	put( "board", android.os.Build.BOARD );
	    	put( "bootloader", android.os.Build.BOOTLOADER );
	    	put( "brand", android.os.Build.BRAND );
	    	put( "cpu_abi", android.os.Build.CPU_ABI );
	    	put( "cpu_abi2", android.os.Build.CPU_ABI2 );
	    	put( "device", android.os.Build.DEVICE );
	    	put( "display", android.os.Build.DISPLAY );
	    	put( "hardware", android.os.Build.HARDWARE );
	    	put( "host", android.os.Build.HOST );
	    	put( "id", android.os.Build.ID );
	    	put( "manufacturer", android.os.Build.MANUFACTURER );
	    	put( "model", android.os.Build.MODEL );
	    	put( "product", android.os.Build.PRODUCT );
	    	put( "serial", android.os.Build.SERIAL );
	    	put( "type", android.os.Build.TYPE );
    	}
    	catch ( Exception e )
    	{
    		e.printStackTrace();
    	}
    }
    
    private void putNetworkInfo( Context context )
    {
    	try 
    	{
    		if ( hasPermission( context, "ACCESS_NETWORK_STATE" ) == true )
    		{
    			ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService( Context.CONNECTIVITY_SERVICE );
    			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    			
    			// getActiveNetworkInfo returns null when no network is active, and then no network
    			// keys are added.
    			if ( networkInfo != null )
    			{
    				put( "network_extra_info", networkInfo.getExtraInfo() );
    				put( "is_roaming", String.valueOf( networkInfo.isRoaming() ) );
    				put( "network_type", networkInfo.getTypeName() );
    				put( "network_subtype", networkInfo.getSubtypeName() );
    			}
    		}
    	}
    	catch ( Exception e )
    	{
    		e.printStackTrace();
    	}
    }
    
    private void putWifiInfo( Context context )
    {
    	try 
    	{
	    	if ( hasPermission( context, "ACCESS_WIFI_STATE" ) == true )
	    	{
	    		WifiManager wifiManager = (WifiManager)context.getSystemService( Context.WIFI_SERVICE );
	    		WifiInfo wifi = wifiManager.getConnectionInfo();
	    		
	    		if ( wifi != null )
	    		{
	    			// The address arrives as an int with the first dotted part in its lowest byte.
	    			put( "ip", formatIpAddress( wifi.getIpAddress() ) ); 
	    			put( "link_speed", wifi.getLinkSpeed() + "Mbps" );
	    			put( "mac", wifi.getMacAddress() );
	    			put( "bssid", wifi.getBSSID() );
	    			put( "hidden_ssid", String.valueOf( wifi.getHiddenSSID() ) );
	    			put( "rssi", String.valueOf( wifi.getRssi() ) );
	    			put( "ssid", wifi.getSSID() );
	    		}
	    	}
    	}
    	catch ( Exception e )
    	{
    		e.printStackTrace();
    	}
    }
    
    private boolean hasPermission( Context context, String permission )
    {
    	boolean hasPermission = false;
    	
    	try 
    	{
    		// Permission names come without the android.permission. prefix, which is added here.
    		// Any exception counts as not granted.
    		if ( context.checkCallingOrSelfPermission( "android.permission." + permission ) == PackageManager.PERMISSION_GRANTED )
    		{
    			hasPermission = true;
    		}
    	}
    	catch ( Exception e )
    	{
    		e.printStackTrace();
    	}
    	
    	return hasPermission;
    }
    
    private String formatIpAddress( int ipAddress )
    {
    	// Bytes are read lowest first, so an int whose bytes from low to high are a, b, c, d gives
    	// a.b.c.d. Each byte is masked to 0–255 so sign extension from the shift cannot leak in.
    	return ( ipAddress & 0xFF ) + "." + ( ( ipAddress >> 8 ) & 0xFF ) + "." + ( ( ipAddress >> 16 ) & 0xFF ) + "." + ( ( ipAddress >> 24 ) & 0xFF );
    }
}
