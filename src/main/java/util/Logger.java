/*
 * Thin gate over android.util.Log. Each method forwards only when its priority is at least the
 * static level, which defaults to WARN, so verbose, debug and info messages are dropped unless
 * setLevel lowers it. Both wtf overloads use the ERROR threshold.
 */
package util;

import android.util.Log;

public class Logger {
	  /**
	   * Public and not volatile; setLevel from another thread may not be seen at once.
	   */
	  public static int level = Log.WARN;
	   
	    static public boolean isLoggable(int level) {
	        // Android priorities rise from VERBOSE to ASSERT, so a message passes when its
	        // priority is at or above the current level.
	        return Logger.level <= level;
	    }
	    
	    static public void setLevel(int level) {
	        Logger.level = level;
	    }
	
	public static void v(final String tag, final String msg)
	{
		if (isLoggable(Log.VERBOSE))
		{
			Log.v(tag, msg);
		}
	}

	public static void v(final String tag, final String msg, final Throwable tr)
	{
		if (isLoggable(Log.VERBOSE))
		{
			Log.v(tag, msg, tr);
		}
	}
	

	public static void d(final String tag, final String msg)
	{
		if (isLoggable(Log.DEBUG)) {
			Log.d(tag, msg);
		}
	}

	public static void d(final String tag, final String msg, final Throwable tr) 
	{
		if (isLoggable(Log.DEBUG)) {
			Log.d(tag, msg, tr);
		}
	}

	public static void i(final String tag, final String msg) 
	{
		if (isLoggable(Log.INFO)) {
			Log.i(tag, msg);
		}
	}

	public static void i(final String tag, final String msg,	final Throwable tr) 
	{
		if (isLoggable(Log.INFO)) {
			Log.i(tag, msg, tr);
		}
	}
	

	public static void w(final String tag, final String msg) 
	{
		if (isLoggable(Log.WARN)) {
			Log.w(tag, msg);
		}
	}

	public static void w(final String tag, final String msg, final Throwable tr)
	{
		if (isLoggable(Log.WARN)) {
			Log.w(tag, msg, tr);
		}
	}

	public static void e(final String tag, final String msg) 
	{
		if (isLoggable(Log.ERROR)) {
			Log.e(tag, msg);
		}
	}

	public static void e(final String tag, final String msg, final Throwable tr) 
	{
		if (isLoggable(Log.ERROR)) {
			Log.e(tag, msg, tr);
		}
	}
	

	public static void wtf(final String tag, final String msg) 
	{
		// Gated on ERROR, so wtf is dropped only when the level is set above ERROR.
		if (isLoggable(Log.ERROR)) {
			Log.wtf(tag, msg);
		}
	}

	public static void wtf(final String tag, final String msg, final Throwable tr) 
	{
		if (isLoggable(Log.ERROR)) {
			Log.wtf(tag, msg, tr);
		}
	}
}
