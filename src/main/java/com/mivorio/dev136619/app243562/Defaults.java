/*
 * Static settings that start at zero, and an enabled check fixed to false.
 */
package com.mivorio.dev136619.app243562;

public final class Defaults 
{
	public static int pageSize = 0;
	public static int maxItems = 0;
	public static boolean isEnabled() 
	{
		return false;
	}
}
