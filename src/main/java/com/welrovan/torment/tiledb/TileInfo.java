/*
 * Holds one row of the tile table: the tile number, the display name and the package value, which
 * TileStore.getTiles fills column by column.
 */
package com.welrovan.torment.tiledb;

public class TileInfo 
{	
	String appName;
	String packageName;
	int tileNo;
	
	public String getAppName() 
	{
		return appName;
	}
	
	public void setAppName(String appName) 
	{
		this.appName = appName;
	}
	
	public String getPackageName() 
	{
		return packageName;
	}
	
	public void setPackageName(String packageName) 
	{
		this.packageName = packageName;
	}
	
	public int getTileNo() 
	{
		return tileNo;
	}
	
	public void setTileNo(int tileNo) 
	{
		this.tileNo = tileNo;
	}	
}
