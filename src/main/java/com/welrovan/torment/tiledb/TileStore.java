/*
 * Keeps the mapping of numbered home-screen tiles to apps in a local SQLite table. Callers
 * construct a TileStore, call open(), then read all tiles or rewrite one tile, and call close()
 * when done. getTiles and updateTile use the database handle that only open() sets. The nested
 * helper creates the table and seeds twelve default tiles on first creation. On a version change
 * it drops and reseeds the table, so every stored choice is lost.
 */
package com.welrovan.torment.tiledb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TileStore 
{
	private final Context context;
	private SQLiteDatabase database;
	private TileDbHelper dbHelper;

	public TileStore(Context ctx) 
	{
		context = ctx;
	}

	/**
	 * With a null context nothing is opened and database stays null. getWritableDatabase runs the
	 * helper's onCreate or onUpgrade when needed. Returning this allows new TileStore(ctx).open().
	 */
	public TileStore open() throws SQLException 
	{
		if (context != null) 
		{
			dbHelper = new TileDbHelper(context);
			database = dbHelper.getWritableDatabase();
		}
		return this;
	}

	/**
	 * Closes through the helper, so it relies on open() having run with a non-null context.
	 */
	public void close() 
	{
		dbHelper.close();
	}

	/**
	 * Returns null rather than an empty list when the table has no rows, so callers must check for
	 * null. The distinct flag (true) collapses identical rows, and rows come back ordered by tile
	 * number.
	 */
	public List<TileInfo> getTiles() 
	{
		String[] columns = new String[] { "TILE_NO", "APP_NAME", "PACKAGE_NAME" };
		Cursor cursor = database.query(true, "TAB_TILE_INFO", columns, null, null, null, null, "TILE_NO ASC", null);
		List<TileInfo> tiles = null;
		if (cursor.getCount() != 0) 
		{
			tiles = new ArrayList<TileInfo>();
			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) 
			{
				TileInfo tile = new TileInfo();
				// Column indices follow the order of the columns array: 0 is TILE_NO, 1 is
				// APP_NAME, 2 is PACKAGE_NAME.
				tile.setTileNo(cursor.getInt(0));
				tile.setAppName(cursor.getString(1));
				tile.setPackageName(cursor.getString(2));

				tiles.add(tile);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return tiles;
	}

	/**
	 * Changes every row with that tile number. An unknown number matches no row and inserts
	 * nothing. The name and package are bound through ContentValues, so quotes in them need no
	 * escaping.
	 */
	public void updateTile(int tileNo, String appName, String packageName) 
	{
		ContentValues cv = new ContentValues();
		cv.put("APP_NAME", appName);
		cv.put("PACKAGE_NAME", packageName);
		database.update("TAB_TILE_INFO", cv, "TILE_NO=" + tileNo, null);
	}

	/**
	 * SQLiteOpenHelper calls onCreate when the file has no schema yet, and onUpgrade when the
	 * stored version is lower than the one passed to super.
	 */
	private static class TileDbHelper extends SQLiteOpenHelper 
	{	
		public TileDbHelper(Context context) 
		{
			super(context, "com_lw_highstylelauncher.db", null, 42);
		}

		@Override
		public void onCreate(SQLiteDatabase sqLiteDatabase) 
		{
			// Any exception during creation or seeding is only printed to standard output, so
			// open() still returns normally.
			try
			{
				Log.i("create sql tables: ", "create");
				// The table has no key or uniqueness on TILE_NO, so nothing stops duplicate tile
				// numbers.
				String TABLE_CREATE = "CREATE TABLE [TAB_TILE_INFO] ([TILE_NO] Integer,[APP_NAME] VARCHAR2(200), [PACKAGE_NAME] VARCHAR2(200));";
				sqLiteDatabase.execSQL(TABLE_CREATE);
				insertDefaultTiles(sqLiteDatabase);
			} 
			catch (Exception localException) 
			{
				System.out.println(localException.getMessage());
			}
		}

		// Package column lists "activity##package" alternatives separated by '|'
		private void insertDefaultTiles(SQLiteDatabase sqLiteDatabase) 
		{
			// Tiles 1, 2, 3, 5, 6 and 10 hold a bare package name with no "##". The others hold
			// several alternatives.
			String defaultTile_1 = "insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(1,'Google Play Store','com.android.vending');";
			String defaultTile_2 = "insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(2,'Gmail','com.google.android.gm');";
			String defaultTile_3 = "insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(3,'Google Play Music','com.google.android.music');";
			String defaultTile_4 = "insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(4,'Calculator','com.sec.android.app.popupcalculator.Calculator##com.sec.android.app.popupcalculator|com.miui.calculator.cal.CalculatorActivity##com.miui.calculator|com.android.calculator2.Calculator##com.android.calculator2|com.oneplus.calculator.Calculator##com.oneplus.calculator|com.android.bbkcalculator.Calculator##com.android.bbkcalculator|com.android.calculator2.Calculator##com.google.android.calculator');";
			String defaultTile_5 = "insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(5,'Hangouts','com.google.android.talk');";
			String defaultTile_6 = "insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(6,'YouTube','com.google.android.youtube');";
			String defaultTile_7 = "insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(7,'Contacts','com.android.dialer.DialtactsActivity##com.samsung.android.phone|com.oneplus.contacts.activities.OPDialtactsActivity##com.android.contacts|com.android.contacts.activities.TwelveKeyDialer##com.android.contacts|com.android.dialer.DialtactsActivity##com.android.dialer|com.oneplus.contacts.activities.OPDialtactsActivity##com.android.dialer|com.android.dialer.TwelveKeyDialer##com.android.dialer|com.android.contacts.activities.DialtactsActivity##com.lewa.PIM|com.android.dialer.DialtactsActivity##com.android.contacts');";
			String defaultTile_8 = "insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(8,'Messaging','com.android.mms.ui.ConversationComposer##com.samsung.android.messaging|com.android.mms.ui.MmsTabActivity##com.android.mms|com.android.messaging.ui.conversationlist.ConversationListActivity##com.android.messaging|com.android.mms.ui.ConversationList##com.android.mms|com.android.mms.ui.ConversationList##com.android.dialer|com.android.mms.ui.BootActivity##com.android.mms|com.android.contacts.activities.MessageActivity##com.lewa.PIM|com.android.mms.ui.ConversationComposer##com.android.mms');";
			String defaultTile_9 = "insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(9,'Settings','com.android.settings.Settings##com.android.settings|com.android.settings.MainSettings##com.android.settings|com.android.settings.SettingsActivity##com.android.settings|com.android.settings.LewaSettings##com.android.settings|com.android.settings.GridSettings##com.android.settings');";
			String defaultTile_10 = "insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(10,'Chrome','com.android.chrome');";
			String defaultTile_11 = "insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(11,'FileManager','com.sec.android.app.myfiles.common.Launcher##com.sec.android.app.myfiles|com.android.fileexplorer.FileExplorerTabActivity##com.android.fileexplorer|com.cyanogenmod.filemanager.activities.NavigationActivity##com.cyanogenmod.filemanager|com.android.documentsui.LauncherActivity##com.android.documentsui|com.oneplus.filemanager.HomePageActivity##com.oneplus.filemanager|com.huawei.hidisk.filemanager.FileManager##com.huawei.hidisk|com.mediatek.filemanager.FileManagerOperationActivity##com.mediatek.filemanager|com.android.filemanager.FileManagerActivity##com.android.filemanager|com.lewa.filemanager.FileManagerMainActivity##com.lewa.filemanager|com.nimblesoft.filemanager.FileExplorerTabActivity##com.nimblesoft.filemanager|com.sec.android.app.myfiles.Launcher##com.sec.android.app.myfiles');";
			String defaultTile_12 = "insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(12,'Gallery','com.sec.android.gallery3d.app.GalleryOpaqueActivity##com.sec.android.gallery3d|com.miui.gallery.activity.HomePageActivity##com.miui.gallery|com.cyngn.gallerynext.app.GalleryActivity##com.cyngn.gallerynext|com.oneplus.gallery.OPGalleryActivity##com.oneplus.gallery|com.huawei.gallery.app.GalleryActivity##com.android.gallery3d|com.android.gallery3d.app.GalleryActivity##com.android.gallery3d|com.android.gallery3d.vivo.GalleryTabActivity##com.vivo.gallery|com.android.gallery3d.app.LewaGalleryActivity##com.lewa.gallery3d|com.android.gallery3d.app.GalleryActivity##com.motorola.MotGallery2');";
			// The rows are inserted in tile order, 1 through 12.
			sqLiteDatabase.execSQL(defaultTile_1);
			sqLiteDatabase.execSQL(defaultTile_2);
			sqLiteDatabase.execSQL(defaultTile_3);
			sqLiteDatabase.execSQL(defaultTile_4);
			sqLiteDatabase.execSQL(defaultTile_5);
			sqLiteDatabase.execSQL(defaultTile_6);
			sqLiteDatabase.execSQL(defaultTile_7);
			sqLiteDatabase.execSQL(defaultTile_8);
			sqLiteDatabase.execSQL(defaultTile_9);
			sqLiteDatabase.execSQL(defaultTile_10);
			sqLiteDatabase.execSQL(defaultTile_11);
			sqLiteDatabase.execSQL(defaultTile_12);
		}

		@Override
		public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) 
		{
			// Every version change rebuilds the table from the defaults, discarding all tiles the
			// user rebound.
			sqLiteDatabase.execSQL("DROP TABLE IF EXISTS TAB_TILE_INFO");
			onCreate(sqLiteDatabase);
		}
	}
}
