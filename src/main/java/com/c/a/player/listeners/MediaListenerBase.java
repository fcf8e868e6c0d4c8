/*
 * Reads a named field from an object by reflection, searching its class and then each superclass.
 * It also holds an enabled flag that subclasses check before forwarding events. Lookup failures
 * are logged and give null instead of throwing.
 */
package com.c.a.player.listeners;

import com.player.analytics.PlayerLogger;

import java.lang.reflect.Field;

public class MediaListenerBase
{
    @SuppressWarnings({ "unchecked", "rawtypes" })
	protected Object readField( Object object, String name )
    {
    	Object listener = null;

        try
        {
        	Class c = object.getClass();
	
        	Field field = null;	
	        // getDeclaredField sees only fields declared on c itself, so a miss climbs to the
	        // superclass. The loop ends with c on the declaring class or null.
	        while ( field == null && c != null )
	        {
		        try 
		        {
			        PlayerLogger.logDebug( "Searching " + name + " in " + c.getName() );
			        field = c.getDeclaredField( name );
		        }
		        catch( NoSuchFieldException e )
		        {
		        	c = c.getSuperclass();
		        }
	        }
	
	        // If no class declares the field, c is null here: that is a missing field like any other.
	        if ( c == null )
	        	throw new NoSuchFieldException( name );
	        PlayerLogger.logDebug( "Found " + name + " on " + c.getName() );	        
	        field = c.getDeclaredField( name );
	
	        // Lifts access checks so that a private field can be read.
	        field.setAccessible( true );		
	        listener = field.get( object );	
        }
        catch (NoSuchFieldException e)
        {
	        // Each caught failure leaves listener null, which the wrappers treat as having no
	        // listener to forward to.
	        PlayerLogger.logException( e );
        }
        catch (IllegalArgumentException e)
        {
	        PlayerLogger.logException( e );
        }
        catch (IllegalAccessException e)
        {
	        PlayerLogger.logException( e );
        }
        
        if ( name.equals( "mOnCompletionListener" ) )
        {
        	PlayerLogger.logDebug( "onCompletion listener => " + listener );
        }
        if ( name.equals( "mOnErrorListener" ) )
        {
        	PlayerLogger.logDebug( "onError listener => " + listener );
        }
        if ( name.equals( "mOnInfoListener" ) )
        {
        	PlayerLogger.logDebug( "onInfo listener => " + listener );
        }
        if ( name.equals( "mOnPreparedListener" ) )
        {
        	PlayerLogger.logDebug( "onPrepared listener => " + listener );
        }
        
        return listener;
    }
    
    /**
     * Defaults to true, so a new wrapper forwards events until it is disabled.
     */
    private boolean enabled = true;
	public void setEnabled( boolean enabled )
	{
		this.enabled = enabled;
	}
	public boolean getEnabled()
	{
		return this.enabled;
	}
}
