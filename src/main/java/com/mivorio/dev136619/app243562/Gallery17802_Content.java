package com.mivorio.dev136619.app243562;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Full-screen pager over the gallery's photos, read from the app assets. Registered in onCreate as
 * the pager's page-change listener, so the three overrides below receive its callbacks.
 */
public class Gallery17802_Content extends SherlockFragmentActivity implements ViewPager.OnPageChangeListener {

	private static NavigationHelper navigationHelper = new NavigationHelper();
	
	int startPosition = -1;
	private boolean useIntentPosition = true; // if true, we'll implement intent parsing logic
	/**
	 * Evaluated once, when the activity is constructed. Menus and the context menu read this
	 * field; they do not ask DeviceUtil again.
	 */
	private boolean wallpaperEnabled = !DeviceUtil.disallowsWallpaper();
	private boolean shareEnabled = true;
	private boolean captionsEnabled = true;
	private final BroadcastReceiver wallpaperReceiver = new ContentWallpaperReceiver(this);
	
	private ShareActionProvider shareProvider = null;
	private ExtraHelper helper = null;

	PhotoPagerAdapter pagerAdapter;
	PhotoViewPager viewPager;
	boolean wallpaperInProgress = false;
	/**
	 * Field initializers run in declaration order. This copies captionsEnabled only because that
	 * field is declared and set above; moved higher, it would copy the default false.
	 */
	boolean captionVisible = captionsEnabled;
	BitmapLoader bitmapLoader = null;

	/**
	 * Copies the photo at the given position from the assets into the public pictures folder,
	 * under a file name that is not yet taken, and asks the media scanner to pick it up.
	 * 
	 * @param item_position which photo to save.
	 * @param wallpaper if true, the photo is saved under the base name "wallpaper"
	 * @return Uri pointing to saved file.
	 */
	private Uri savePhotoFile(int item_position, boolean wallpaper) {
		// An empty path means no photo at this position, and the method then returns null, as it
		// does when the copy fails.
		String assetFilePath = getPhotoPath(item_position);
		if (assetFilePath != "") {
			String targetBaseFileName = null;
			String filenameExtension = null;
			
	        Uri fileUri = Uri.parse(assetFilePath);
	        if (fileUri != null) {
	            String file = fileUri.getLastPathSegment();
	            // Keeps the dot: "rose.png" gives ".png".
	            filenameExtension = file.substring(file.lastIndexOf("."));
	            // What should we name this photo?
	            if (wallpaper) {
	                // Wallpapers are saved as wallpapernn with the file's extension,
	                // or as wallpapernn.jpg when there is no file name
	                if (file != null && !"".equals(file)) {
	                	targetBaseFileName = file;
	                	filenameExtension = file.substring(file.lastIndexOf("."));
	                	// Wallpapers keep only the extension, so successive saves become
	                	// wallpaper.png, wallpaper1.png, wallpaper2.png and so on.
	                	targetBaseFileName = "wallpaper";
	                }
	                else {
	                	targetBaseFileName = "wallpaper";
	                	filenameExtension = ".jpg";
	                }
	            }
	            else {
	                // Keep the file name, or save as imagenn.jpg when there is none
	                if (file != null && !"".equals(file)) {
	                	targetBaseFileName = file;
	                }
	                else {
	                	targetBaseFileName = "image";
	                	filenameExtension = ".jpg";
	                }
	                
	            }
	        	File assetsFile = null;
	        	Uri assetsFileUri = null;
        		File picsDirectory;
	            // Determine where we should save wallpapers
	            if (Build.VERSION.SDK_INT >= 8) {
		        	// Put the downloads into a generally accessible location (on device or an SD card)
	            	picsDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
	            									File.separator + "Hot Tattoo Designs");
	            } else {
	            	picsDirectory = new File(Environment.getExternalStorageDirectory() + 
											 File.separator + "Pictures" +
											 File.separator + "Hot Tattoo Designs");
	            }
	            // Creates the folder, and any missing parents, on the first save.
	            if (!picsDirectory.exists()) {
	            	picsDirectory.mkdirs();
	            }
	            
	            String uniqueLocalFilePath = picsDirectory.getAbsolutePath();
	            if (uniqueLocalFilePath != null) {
	            	uniqueLocalFilePath = uniqueFilePath(uniqueLocalFilePath, targetBaseFileName, filenameExtension);
	            }
		        // Build the target file from the unique path
	        	if (uniqueLocalFilePath != null) {
	        		assetsFileUri = Uri.parse(uniqueLocalFilePath);
	        		if (assetsFileUri != null) {
	        			assetsFile = new File(assetsFileUri.getPath());
	        		}
	        	}
	        	
	        	// Do the copy from asset to filesystem
        		if (assetsFile != null) {
        	        try {
    		        	// The media scanner is notified only after the copy returns, so it never
    		        	// indexes a half-written file.
    		        	copyAssetToFile(getResources().getAssets().openFd(assetFilePath), assetsFile);
    		        	// Scan the file so media scanners and such know about it
    	                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, 
    	                		assetsFileUri));
        	        } catch (IOException e) {
    					e.printStackTrace();
    					// A failed copy leaves no usable file: drop what was written and return null.
    					assetsFile.delete();
    					return null;
    				}
        		}
	        	
		        // Save the URI for returning and exit
		        return assetsFileUri;
	        }
		}
    	
    	return null;
	}
	/**
	 * Figure out a filename that we can use that is unique in the directory specified.
	 * Unique is defined such that the file does not currently exists in local directory.
	 * It is safe to download to this file name in the file:// URI returned.  No
	 * validation of the filesystem name is done here.
	 * 
	 * @param baseDirectory directory where we should store the file
	 * @param recommendedBaseFileName guess of basename
	 * @param recommendedExtension guess of extension
	 * @return uri to download into if needed -- file URI
	 */
	private static String uniqueFilePath(String baseDirectory, String recommendedBaseFileName,
			String recommendedExtension) {
		// The first try carries no number. Each clash adds 1, so with wallpaper.jpg and
		// wallpaper1.jpg present the result is wallpaper2.jpg.
		int fileSequenceNumber = 0;
		File imageFile;
		
		// Create the File object to use and then find a unique name
		String fileNumberSegment = "";
		imageFile = new File(baseDirectory, recommendedBaseFileName + fileNumberSegment + recommendedExtension);
		while (imageFile.exists()) {
			fileSequenceNumber = fileSequenceNumber + 1;
			fileNumberSegment = Integer.toString(fileSequenceNumber);
			imageFile = new File(baseDirectory, recommendedBaseFileName + fileNumberSegment + recommendedExtension);
		}
		// Return the path to the file for downloading
		return "file://" + baseDirectory + File.separator +
					recommendedBaseFileName + fileNumberSegment + recommendedExtension;
	}

	/**
	 * Shows or hides the caption of the fragment at the given position, if that
	 * position exists in the adapter.
	 * 
	 * @param item_position which photo
	 */
	private void updateFragmentCaption(int item_position, boolean visible, boolean animated) {
		// Also guards calls with position + 1 from the scroll callback, which go one past the last
		// page.
		if (item_position >= 0 && item_position < pagerAdapter.getCount()) {
			// instantiateItem returns the pager's existing fragment for the position or creates
			// one, so a page not yet built still gets the caption state.
			PhotoViewerFragment photoFrag = (PhotoViewerFragment) pagerAdapter.instantiateItem(viewPager, item_position);
			if (photoFrag != null) {
				photoFrag.setCaptionVisible(visible, animated);
			}
		}
	}
	
	private static void copyAssetToFile(AssetFileDescriptor fd, File target) throws IOException {
		InputStream in = null;
		OutputStream out = null;
		try {
			byte[] buffer = new byte[8192];
			int read;
			in = new BufferedInputStream(fd.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(target));
			
			// Only the bytes actually read are written, so the last, partly filled buffer adds no
			// stale data.
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e; // finally cleans up
		} finally {
			try {
				// Closing the buffered output stream flushes its remaining bytes into the file.
				if (in != null) in.close();
				if (out != null) out.close();
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}
	
	@Override
	public final void onPageScrolled(int position, float offset, int offsetPixels) {
		updateFragmentCaption(position, captionVisible, false);
		updateFragmentCaption(position + 1, captionVisible, false);
	}

	@Override
	public final void onPageScrollStateChanged(int scrollstate) {}

	@Override
	public final void onPageSelected(int position) {
		// Besides the caption update, the share provider is pointed at the newly shown photo so
		// the action bar shares the right image.
		viewPager.resetOffscreenZoom();
		updateFragmentCaption(position, captionVisible, false);
		if (shareProvider != null) {
			shareProvider.setShareIntent(createShareIntent(viewPager.getCurrentItem()));
		}
	}
	
	/**
	 * Called by the wallpaper receiver once the wallpaper this screen asked for is set.
	 */
	void onWallpaperSet() {
		wallpaperInProgress = false;
	}

	@Override
	public void onBackPressed() {
		// Runs before super, because the default back handling finishes the activity.
		AdManager.onBack(this);
		super.onBackPressed();
	}
	
	/**
	 * Builds a send Intent whose stream points at the photo through the
	 * application's asset provider.
	 * 
	 * @param item_position what image to work with
	 * @return Intent for sharing the image, or null if sharing is off or there is no image.
	 */
	private Intent createShareIntent(int item_position) {
		if(shareEnabled) {
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/jpeg");
			
			String file = getPhotoPath(item_position);
			if (file != "") {
				// Make a URI to that image
				String uriStr = "content://com.mivorio.dev136619.app243562.provider.FileAssetProvider/" + file;
		        Uri uri = Uri.parse(uriStr);
	
		        share.putExtra(Intent.EXTRA_STREAM, uri);
				return share;
			}
		}
		return null;
	}

	/**
	 * Launches the chooser for the Action Bar
	 * 
	 * @param item_position which photo
	 * @return shareIntent wrapped in chooser
	 */
	private Intent createShareChooser(int item_position) {
		if (shareEnabled) {
			Intent share = createShareIntent(item_position);
			if (share != null) {
		        share = Intent.createChooser(share, getString(R.string.share_using));
			}
			// Null when createShareIntent returned null.
			return share;
		}
		return null;
	}
	
    private String getPhotoPath(int item_position) {
		// Callers test the result with != "", which compares references. That works because the
		// empty case returns this very literal, so keep returning the literal and not a built
		// empty string.
		String assetFilePath = "";
		String[] array = getResources().getStringArray(R.array.Gallery17802_photo_files);
		// Out-of-range positions and empty array entries both yield the empty path.
		if (item_position >= 0 && item_position < array.length && !array[item_position].equals("")) {
			assetFilePath = "Gallery17802/gallery_243562_136619_17802/" + array[item_position];
		}
		return assetFilePath;
    }
	
	/**
	 * Sets the photo at the given position as wallpaper.  On old platforms, unless the
	 * chooser is preferred, the asset is handed straight to the WallpaperManager.  Otherwise
	 * the photo is saved to the pictures folder, registered with the media store and offered
	 * to the apps that accept ATTACH_DATA.  If no such app is found, a fallback handler or the
	 * WallpaperManager is used.<br>
	 *
	 * @param item_position which photo to set wallpaper from
	 */
	private void setPhotoAs(int item_position) {
		if (!wallpaperEnabled) {
			return;
		}
		
		// Below API 9, unless the chooser is preferred, the asset stream goes straight to the
		// WallpaperManager and nothing is copied out.
		if (Build.VERSION.SDK_INT < 9 && !WallpaperUtil.preferChooser()) {
			String assetFilePath = getPhotoPath(item_position);
			if (assetFilePath != "") {
				try {
					// Set before the call and cleared only on failure, so it stays true after a
					// successful set.
					wallpaperInProgress = true;
					InputStream ims = getResources().getAssets().open(assetFilePath);
					try {
						WallpaperManager.getInstance(this).setStream(ims);
					} finally {
						ims.close();
					}
					// Record the request
					AnalyticsTracker.logEventWithDetail("Photo", "Set as wallpaper", assetFilePath);
					AnalyticsTracker.logEvent("Photo", "Set as wallpaper");
				}
				catch(IOException e) {
					wallpaperInProgress = false;
					Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				}
			}
		} else if (wallpaperEnabled){
			// What we're launching
			String assetFilePath = getPhotoPath(item_position);
			
			if (assetFilePath != "") {
				// Copy the photo out of the assets so other apps can read it
				Uri fileUri = savePhotoFile(item_position, wallpaperEnabled);
				if (fileUri == null) {
					Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					return;
				}
				
				// Look the saved file up in the media store, or add it there
				File tempFile = new File(fileUri.getPath());
				String apath = tempFile.getAbsolutePath();
				Uri attachpaperUri = null;
				// Looks up a media store row by file path and reuses its id. Otherwise a row is
				// inserted, provided the file exists. ATTACH_DATA receivers get a content URI, not
				// a file path.
				Cursor cur = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA+"=? ",
					new String[] { apath }, null);
				if (cur != null && cur.moveToFirst()) {
					int id = cur.getInt(cur.getColumnIndex(MediaStore.Images.Media._ID));
					attachpaperUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
				} else if (tempFile.exists()) {
					ContentValues values = new ContentValues();
					if (Build.VERSION.SDK_INT >= 29) {
						// From Q on the media store refuses _data: it files the copy by folder and name
						values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "Hot Tattoo Designs");
						values.put(MediaStore.Images.Media.DISPLAY_NAME, tempFile.getName());
					} else {
						values.put(MediaStore.Images.Media.DATA, apath);
					}
					attachpaperUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
				}
				if (cur != null) {
					cur.close();
				}
				if (attachpaperUri != null) {
					// Where we send photo and set as parameters
					Intent wallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
					
					wallpaperIntent.setDataAndType(attachpaperUri, "image/*");
					wallpaperIntent.putExtra("mimeType", "image/*");
					// What user will see for launch prompt, if needed
					Intent wallpaperChooserIntent =  Intent.createChooser(wallpaperIntent, getString(R.string.set_as_chooser_title));

					// NEW_TASK lets the receiving app's screen start in its own task.
					wallpaperChooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					
					// Report via analytics
					AnalyticsTracker.logEventWithDetail("Photo", "Set picture as", assetFilePath);
					AnalyticsTracker.logEvent("Photo", "Set picture as");
					try {
						// ActivityNotFoundException means no installed app accepts ATTACH_DATA for
						// images.
						startActivity(wallpaperChooserIntent);
					}
					catch(ActivityNotFoundException e) {
						// No app takes the photo: use the fallback handler if there is one,
						// else set the wallpaper directly from the asset.
						if (WallpaperUtil.hasFallbackHandler()) {
							WallpaperUtil.runFallbackHandler(this);
						}
						else {
							try {
								if (assetFilePath != "") {
									try {
										wallpaperInProgress = true;
										InputStream ims = getResources().getAssets().open(assetFilePath);
										try {
											WallpaperManager.getInstance(this).setStream(ims);
										} finally {
											ims.close();
										}
										// Record the request
										AnalyticsTracker.logEventWithDetail("Photo", "Set as wallpaper", assetFilePath);
										AnalyticsTracker.logEvent("Photo", "Set as wallpaper");
									}
									catch(IOException except) {
										wallpaperInProgress = false;
										Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
									}
								}
							}
							catch(NullPointerException npe) {
							}
						}
					}
				}
			}
		}
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int item_position = viewPager.getCurrentItem();
		boolean result = false;
		
		// Decide what to do with the image based on user selection of context menu item
        if (item_position != -1) {
            // Group ids match onCreateContextMenu: 1 is wallpaper and 3 is share. Group 2 is
            // consumed with no action.
            switch (item.getGroupId()) {
            case 1:
            	if (wallpaperEnabled) {
            		setPhotoAs(item_position);
            	}
            	result = true;
            	break;
            case 3:
            	if (shareEnabled) {
	            	Intent share = createShareChooser(item_position);
	            	if (share != null) {
	                    startActivity(share);
	            	}
            	}
            	result = true;
		    	break;
            case 2:
            	result = true;
            	break;
            default:
            	return super.onContextItemSelected(item);
            }
        } else {
    		// No current photo, let super decide what to do with this event
    		result = super.onContextItemSelected(item);
        }
		return result;
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_viewer);

		// Start analytics
		AnalyticsTracker.init(this);
		
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			// Set as home
			ActionBarHelper.setupHomeButton(actionBar, true, navigationHelper.getHomeOption(this, "list"));
			// Set title
			ActionBarHelper.setTitle(actionBar, "Tattoo Designs Picture Gallery");
		}		

		// Restore the caption state; captions are shown by default
		if (savedInstanceState != null) {
			// A restored bundle without the key counts as captions shown.
			captionVisible = savedInstanceState.getBoolean("CaptionState", true);
		} else {
			captionVisible = captionsEnabled;
		}
		
		bitmapLoader = BitmapLoader.create(this);
		
		// Register for changes in wallpaper (first set or a change)
		IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Paired with unregisterReceiver in onDestroy. Registering twice or skipping the
		// unregister leaks the receiver.
		registerReceiver(wallpaperReceiver, wallpaperFilter);

    	pagerAdapter = new PhotoPagerAdapter(this, getSupportFragmentManager());
		viewPager = (PhotoViewPager) findViewById(R.id.pager); 
		// 20 dp is converted to pixels for the current screen; at density 2.0 that is 40 px.
		viewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		// Check the Intent stored in the activity and set which photo
		// to view based on the passed in value.
		if (useIntentPosition) {
			// Default is somewhere before the first. -1 so we can tell we
			// didn't get it in the end condition.
			int item_position = -1;
			Bundle extras = getIntent().getExtras();
			if(extras !=null) {
				// A missing extra leaves -1, and the pager stays on its first page.
				item_position = extras.getInt("index_position", -1);
			}
			// Direct viewPager to explicitly show the selected picture
			if (item_position != -1) {
				viewPager.setCurrentItem(item_position);
			}
		}
		
		AdManager.setupAds(this, (LinearLayout)findViewById(R.id.photoAdHolder), AdPosition.UP);
		
		StartupHelper.init(this);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

		menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (wallpaperEnabled) {
    		menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch(id) {
		case 0:
			dialog = InfoDialog.create(this);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.photo_viewer_options_menu, menu);
	    if (menu != null) {
	        if (!captionsEnabled) {
		        menu.removeItem(R.id.captions);
	        }
	        if (!shareEnabled) {
		        menu.removeItem(R.id.share);
	        }
	        if (!wallpaperEnabled) {
	        	menu.removeItem(R.id.set_as_wallpaper);
	        }
	        
	        ActionBarHelper.addCommonMenuItems(inflater, menu);
	    }

	    // try hooking up the share action to the ActionBar
	    com.actionbarsherlock.view.MenuItem share = menu.findItem(R.id.share);
	    if (share != null) {
	        shareProvider = (ShareActionProvider)share.getActionProvider();
	        shareProvider.setShareHistoryFileName("share_history.xml");
	        if (shareProvider != null) {
				// Seeds the share action with the photo on screen. Later page changes update it in
				// the page-selected callback.
				shareProvider.setShareIntent(createShareIntent(viewPager.getCurrentItem()));
	        }
	    }
	    
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public void onDestroy() {
		AdManager.destroy(this);
		super.onDestroy();
		// Matches the registerReceiver call in onCreate.
		unregisterReceiver(wallpaperReceiver);
	}
	
	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		boolean result = false;
		int item_position;
		
		switch (item.getItemId()) {
		case R.id.about:
			showDialog(0);
			result = true;
			break;
		case R.id.captions:
			captionVisible = !captionVisible;
			
            item_position = viewPager.getCurrentItem();
			updateFragmentCaption(item_position, captionVisible, true);
			// The visible page is animated above. Every other cached fragment switches without
			// animation, so pages already built match when they come back into view.
			for (int ii = 0; ii < pagerAdapter.getCount(); ii++) {
				PhotoViewerFragment photoFrag = (PhotoViewerFragment) pagerAdapter.getCachedFragment(ii);
				if (ii != item_position && photoFrag != null) {
					photoFrag.setCaptionVisible(captionVisible, false);
				}				
			}
        	result = true;
			break;
		case R.id.set_as_wallpaper:
			setPhotoAs(viewPager.getCurrentItem());
	        result = true;
			break;
		case R.id.share:	{
			Intent shareIntent = createShareChooser(viewPager.getCurrentItem());
			startActivity(shareIntent);
			result = true;
			break;
		}
		default:
			// Common action bar items are tried first. Then super decides, and result stays false
			// if neither handles the item.
			if (!ActionBarHelper.handleCommonMenuItem(this, item) &&
					!super.onOptionsItemSelected(item)) {
				break;
			}
			else {
				result = true;
			}
		}
		
		return result;
	}

	@Override
	protected void onPause() {
		AdManager.stopRefresh();
		AdManager.pause(this);		
		super.onPause();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		switch(id) {
		case 0:
			InfoDialog.prepare(dialog);
			break;
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			captionVisible = savedInstanceState.getBoolean("CaptionState", true);
		}

		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AdManager.resume(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
		if (outState != null) {
			// The key must match the reads in onCreate and onRestoreInstanceState.
			outState.putBoolean("CaptionState", captionVisible);
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		AdManager.start(this);

		// Track how often this screen was reached
		AnalyticsTracker.startSession(this, "Photo");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		AdManager.stop();

		// Stop logging
		AnalyticsTracker.endSession(this);
	}
}
