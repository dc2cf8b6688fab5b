package com.mivorio.dev36567.app37589;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdView;
import com.markupartist.android.widget.ActionBar;

/**
 * Audio activity that plays audio items from a playlist in a list.
 */
public class Audio4790  extends ListActivity implements View.OnClickListener
{
    /**
     * -1 means the action-bar index has not been looked up yet; onCreate resolves it only while it
     * still holds -1.
     */
    int pageId = -1;
    private long pendingId = -1;

	boolean adsEnabled = true;

    /**
     * Added to a clicked list position to get the playlist index. It is 0 without a header and -1
     * once the ad header is added, so list position 1 maps to track 0.
     */
    private int listOffset;

    private Toast toast = null;

    /** Flag indicating if this activity is already bound to the service */
    boolean bound = false;
    /** Flag indicating if a binding is pending */
    private boolean bindingPending = false;

    /** The seek bar used to show the progress and allow seeking */
    SeekBar seekBar;

    /** Indicates if the user is moving the seekbar **/
    boolean seeking = false;

    /** The track title used to display the track title */
    TextView trackTitleView;

    /** The time used to display the current playback time */
    TextView currentTimeView;

    /** Whether the blinking current time shows on its next blink */
    boolean blinkVisible;

    /** The time used to display the current track duration */
    private TextView totalTimeView;

    private ImageButton playButton;
    private ImageButton pauseButton;

 	private static final String SHARED_PREFERENCE_NAME = "com.mivorio.dev36567.app37589.AudioActivity";

    /** The saved list position when switching views */
    private Parcelable savedListState;

    private boolean retaining = false;

    AudioService audioService;
    Playlist playlist;
	private MediaPlayerReceiver receiver;

	/**
	 * The service connection to bind this activity to the audio service
	 */
	private ServiceConnection serviceConnection = new AudioServiceConnection(this);

	/**
	 * Blinks the current time while playback is paused, through the
	 * PlayIndicatorBlinker
	 */
	PeriodicRunner blinkRunner = new PeriodicRunner(
			new PlayIndicatorBlinker(this));

	/**
	 * The audio progress runnable that updates the current time and seek bar in
	 * the UI
	 */
	Runnable progressRunnable = new ProgressUpdater(this);

	/**
	 * Starts blinking the current time, if the runner is available.
	 */
	static void startBlinking(Audio4790 audio) {
		// A null runner is skipped, so this is a no-op rather than a failure.
		if (audio.blinkRunner != null) {
			audio.blinkRunner.start();
		}
	}

	/**
	 * Shows either the play or the pause button depending on the playback state.
	 */
	static void showPlayState(Audio4790 audio, boolean playing) {
		audio.updatePlayPauseButtons(playing);
	}

	/**
	 * Updates the shuffle and repeat indicators from the playlist, or to the defaults
	 * if there is no playlist.
	 */
	static void restoreModeIndicators(Audio4790 audio) {
		if (audio.playlist != null) {
			audio.updateShuffleIndicator(audio.playlist.getPlaylistMode());
			audio.updateRepeatIndicator(audio.playlist.getRepeatMode());
		} else {
			audio.updateShuffleIndicator(PlayOrder.SEQUENTIAL);
			audio.updateRepeatIndicator(RepeatMode.OFF);
		}
	}

	/**
	 * Adds the ad banner as a footer of the list.
	 */
	static void addAdFooter(Audio4790 audio) {
		// A footer sits after all tracks and does not shift item positions, so listOffset is left
		// alone here.
		if (audio.adsEnabled) {
			View adBannerView = AdHelper.inflateAdView(audio.getLayoutInflater());
			if (adBannerView != null) {
				AdView adView = (AdView) adBannerView.findViewById(R.id.adView);
				if (adView != null) {
					adView.setVisibility(View.VISIBLE);
					com.google.ads.c adRequest = AdHelper.createAdRequest();
					if (adRequest != null) {
						adView.a(adRequest);
					}
					audio.getListView().addFooterView(adBannerView);
				}
			}
		}
	}

	/**
	 * Stops the blinking and makes sure the current time is visible.
	 */
	static void stopBlinking(Audio4790 audio) {
		// Stops only when the time view also exists; otherwise the runner is left running.
		if ((audio.blinkRunner != null) && (audio.currentTimeView != null)) {
			audio.blinkRunner.stop();
			audio.currentTimeView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

        // initControls looks views up by id, so the layout must be set first.
        setContentView(R.layout.audio_list);

        initControls();

        // Set up the action bar
		pageId = (pageId == -1 ? ActionBarSetup.findActivityIndex(this) : pageId);
		ActionBarSetup.setupActionBar(this, pageId, MivorioDashboardActivity.getDashboardOption(this));
		ActionBarSetup.getActivityTitle(this, pageId);


		ListView listView = getListView();
		listView.setOnItemLongClickListener(new ItemLongClickListener(this));

		View v = findViewById(R.id.list_background_frosting);
		if (v != null) {
			v.setBackgroundColor(0x7f333333);
		}

        // The playlist is still null at this point, so the stored order and repeat mode come from
        // shared preferences or their defaults.
        AudioPlaylistBuilder builder = new AudioPlaylistBuilder(this)
                .setName("Audio4790/playlist_37589_36567_4790")
                .loadTracks(this)
                .setAdvance(AdvanceMode.AUTOMATIC)
                .setOrder(this.getPlaylistMode())
                .setRepeat(this.getRepeatMode());

    	this.playlist = new Playlist(builder);
    	
		if (adsEnabled) {

			// Set up the ad banner

			View adBannerView = AdHelper.inflateAdView(getLayoutInflater());
			if (adBannerView != null) {
				AdView adView = (AdView) adBannerView.findViewById(R.id.adView);
				if (adView != null) {
					adView.setVisibility(View.VISIBLE);
					com.google.ads.c adRequest = AdHelper.createAdRequest();
					if (adRequest != null) {
						adView.a(adRequest);
					}
					// The header takes list position 0 and pushes every track down by one; the
					// decrement keeps position + listOffset equal to the track index.
					getListView().addHeaderView(adBannerView);
					listOffset--;
				}
			}
		}

		if (adsEnabled) {
			// Adjust the listview so it will not try to display under the ad view
			// at the bottom of the screen
			ViewTreeObserver vto = listView.getViewTreeObserver();
			// The observer can already be dead, and adding a listener to a dead observer throws,
			// so the call is guarded.
			if (vto.isAlive()) {
				vto.addOnGlobalLayoutListener(new ListLayoutListener(this));
			}
		}

		// Switch the UI to control media volume
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// The adapter has to be in place before the saved scroll position below can select a row.
		setListAdapter(new PlaylistAdapter(this, playlist));
		
        // See what index was saved; restore to first index if not available
       	int listIndex = 0;
       	int listTop = 0;

       	// This is the per-activity preference file written in onPause. It is separate from
       	// SHARED_PREFERENCE_NAME, which holds the playback modes.
       	SharedPreferences prefs = getPreferences(MODE_PRIVATE);
       	if (prefs != null) {
       		listIndex = prefs.getInt("listIndex", 0);
       		listTop = prefs.getInt("listTop", 0);

       		// Do the selection and scroll the list to the selected index
       		getListView().setSelectionFromTop(listIndex, listTop);
       	}	
	}    

    /**
     * @see android.app.ListActivity#onListItemClick(android.widget.ListView,
     *      android.view.View, int, long)
     */
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
	  	int pos = position + this.listOffset;

	  	// A negative index means the ad header was tapped, so no track is selected or played.
	  	if (pos >= 0) {
		  	if (this.playlist != null) {
		  		this.playlist.setCurrentIndex(pos);
		  	}

		  	// pos is a track index into the playlist adapter, not a list-view position that counts
		  	// the header.
		  	AudioItem item = (AudioItem) getListAdapter().getItem(pos);
	    
		  	// The play action is the bound service's, so nothing starts before it connects.
		  	if ((item != null) && (audioService != null)) {
            	audioService.setPlaylist(playlist);
	    		
            	// Get the intent for starting playback and start the service
            	Intent playIntent = new Intent(audioService.getPlayAction());
            	startService(playIntent);

        		// force re-initialization of track title item
        		this.trackTitleView = null;
        		
            	// If not bound, bind to the service
            	if (!bound) {
            		// The UI is refreshed directly only when already bound; otherwise the refresh
            		// is left to the service connection.
            		bindService(playIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            	// Otherwise, update the UI
            	} else {
            		refreshPlaybackUi();
            	}
		  	}
	  	}
        super.onListItemClick(l, v, position, id);
    }

    /**
     * Local function that makes sure the music service is started.
     */
    protected final void startAudioService() 
    {
    	if (audioService != null) {
    		Intent serviceIntent = new Intent(audioService.getStartAction());
    		startService(serviceIntent);
    	}
    }
        
    /**
     * @see android.app.Activity#onCreateDialog(int)
     */
    @Override
    protected Dialog onCreateDialog(int id) {
            Dialog dialog;
            switch(id) {
            case 0:
                    try {
                            // Dialog id 0 is the about dialog requested by the about menu item. If
                            // the package lookup fails, no dialog is returned.
                            dialog = AboutDialogFactory.createAboutDialog(this);
                    } catch (PackageManager.NameNotFoundException e) {
                            dialog = null;
                    }
                    break;
            default:
                    dialog = super.onCreateDialog(id);
                    break;
            }
            return dialog;
    }

    /**
     * A null argument leaves that mode's stored value untouched, so each caller can persist one
     * mode without overwriting the other. Stored values are enum names, which the getters parse
     * with valueOf.
     */
    private void savePlaybackModes(PlayOrder order, RepeatMode repeat)
    {
    	SharedPreferences prefs = getSharedPreferences(SHARED_PREFERENCE_NAME, MODE_PRIVATE);
    	if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			if (editor != null) {			
				if (repeat != null) {
					editor.putString("REPEAT_MODE", repeat.name());
				}
				if (order != null) {
					editor.putString("PLAYLIST_MODE", order.name());
				}
				
				editor.commit();
			}
    	}
    }
    
    /**
     * Service and playlist are each updated only if present, but the indicator and the stored
     * preference are always updated. This keeps the choice in effect for the next launch.
     */
    private void setPlaylistModeWithMessage(PlayOrder order, String message)
	{
		if (audioService != null) {
			audioService.setPlaylistMode(order);
		}
		if (playlist != null) {
			playlist.setPlaylistMode(order);
		}

		updateShuffleIndicator(order);

		// Save the option
		savePlaybackModes(order, null);
		
		// A null or empty message changes the mode silently.
		if ((message != null) && (message.length() > 0))
		{
			showToast(message);
		}
	}

	/**
	 * Preferences take precedence: when they are available, the playlist and service are never
	 * consulted. With no stored key the result is SEQUENTIAL. A stored string that is not a
	 * PlayOrder name makes valueOf throw.
	 */
	private PlayOrder getPlaylistMode()
    {
    	PlayOrder result = PlayOrder.SEQUENTIAL;
		SharedPreferences preferences = getSharedPreferences(SHARED_PREFERENCE_NAME, MODE_PRIVATE);
		if (preferences != null) {
			result = PlayOrder.valueOf(preferences.getString("PLAYLIST_MODE", PlayOrder.SEQUENTIAL.name()));
		} else if (playlist != null) {
    		result = playlist.getPlaylistMode();
    	} else if (audioService != null) {
    		result = audioService.getPlaylistMode();
    	}		
		
    	return result;
    }

    private void setRepeatModeWithMessage(RepeatMode repeat, String message)
	{
		if (audioService != null) {
			audioService.setRepeatMode(repeat);
		}
		if (playlist != null) {
			playlist.setRepeatMode(repeat);
		}

		updateRepeatIndicator(repeat);

		// Save the option
		savePlaybackModes(null, repeat);
		
		if ((message != null) && (message.length() > 0))
		{
			showToast(message);
		}
	}

	/**
	 * Same lookup order as getPlaylistMode. The default is OFF, and a stored string must be a
	 * RepeatMode name.
	 */
	private RepeatMode getRepeatMode()
    {
    	RepeatMode result = RepeatMode.OFF;
		SharedPreferences preferences = getSharedPreferences(SHARED_PREFERENCE_NAME, MODE_PRIVATE);
		if (preferences != null) {
			result = RepeatMode.valueOf(preferences.getString("REPEAT_MODE", RepeatMode.OFF.name()));
		} else if (playlist != null) {
    		result = playlist.getRepeatMode();
    	} else if (audioService != null) {
    		result = audioService.getRepeatMode();
    	}		
		
    	return result;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        MenuItem shuffleItem = menu.findItem(R.id.shuffle_mode);
        if (shuffleItem != null) {
        	PlayOrder order = getPlaylistMode();
        	// The title offers the action a tap would take: in sequential order it offers to turn
        	// shuffle on.
        	if (order == PlayOrder.SEQUENTIAL) {
        		// Turn on shuffle
        		shuffleItem.setTitle(getString(R.string.audio_options_menu_shuffle_on));
        		shuffleItem.setIcon(R.drawable.ic_menu_shuffle);

        	} else {
        		// Turn off shuffle
        		shuffleItem.setTitle(getString(R.string.audio_options_menu_shuffle_off));
        		shuffleItem.setIcon(android.R.drawable.ic_menu_close_clear_cancel);
        	}
        }

        // Get the repeat mode menu and adjust the checkmark
        MenuItem repeatItem = menu.findItem(R.id.repeat_mode);
        if (repeatItem != null) {
        	SubMenu subMenu = repeatItem.getSubMenu();
        	if (subMenu != null) {
            	RepeatMode repeat = getRepeatMode();
            	// OFF's item is the fallback target if the switch matches no case.
            	int idToFind = R.id.repeat_mode_off;
            	switch (repeat) {
				case OFF:
					idToFind = R.id.repeat_mode_off;
					break;
				case ONE_TRACK:
					idToFind = R.id.repeat_mode_single;
					break;
				case ALL_TRACKS:
					idToFind = R.id.repeat_mode_all;
					break;
				}
            	MenuItem subMenuItem = subMenu.findItem(idToFind);
            	if (subMenuItem != null) {
            		// Marks the item for the current mode; the menu is re-prepared each time it
            		// opens, so it tracks changes made through the indicators.
            		subMenuItem.setChecked(true);
            	}
        	}
        }

        return super.onPrepareOptionsMenu(menu);
    }
    
    /**
     * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
            getMenuInflater().inflate(R.menu.audio_list_options_menu, menu);
            return true;
    }

    /**
     * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
            boolean result = false;
            Intent intent;
            switch(item.getItemId()) 
            {
            case R.id.shuffle_mode:
           		// Click on shuffle options item iterates through shuffle mode since only
           		// two modes exist: ordered and shuffled. so it's either off or on
            	if (getPlaylistMode() == PlayOrder.SEQUENTIAL)
            	{
            		setPlaylistModeWithMessage(PlayOrder.SHUFFLE, "Shuffle is on.");
            	}
            	else
            	{
            		setPlaylistModeWithMessage(PlayOrder.SEQUENTIAL, "Shuffle is off.");
            	}
            	result = true;
            	break;

            case R.id.repeat_mode_off:
            	// Without a playlist the repeat items are not handled; result stays false and the
            	// item goes to super.
            	if (playlist != null)
            	{
            		// Set it to off
            		setRepeatModeWithMessage(RepeatMode.OFF, "Repeat is off.");
            		result = true;
            	}
            	break;
            case R.id.repeat_mode_single:
            	if (playlist != null)
            	{
            		// Set it to one track
            		setRepeatModeWithMessage(RepeatMode.ONE_TRACK, "Repeating current song.");
            		result = true;
            	}
            	break;

            case R.id.repeat_mode_all:
            	if (playlist != null)
            	{
            		// Set it to all tracks
            		setRepeatModeWithMessage(RepeatMode.ALL_TRACKS, "Repeating all songs.");
            		result = true;
            	}
            	break;

            case R.id.share:
            	intent = new Intent(Intent.ACTION_SEND);
            	intent.setType("text/plain");

            	String textExtra = "";
            	String listeningTo = this.getString(R.string.listening_to);
            	String dashboardName = ActionBarSetup.getActivityTitle(this, pageId);
            	if (audioService != null) 
            	{
            		if (audioService.hasTrack()) 
            		{
            			String trackName = audioService.getTrackTitle();
            			// An empty title or the "No Track" placeholder counts as having nothing to
            			// share. The text then falls back to the activity title.
            			if (!trackName.equals("") && !trackName.equals("No Track"))
            			{
            				// Now listening to what it is
            				textExtra = listeningTo + " " + trackName;
            			}
            		}
            	}
            	intent.putExtra(Intent.EXTRA_TEXT, (textExtra.equals("")) ? (listeningTo + " " + dashboardName) : textExtra);

            	intent = Intent.createChooser(intent, this.getString(R.string.share_using));

            	startActivity(intent);
            	result = true;
            	break;
            case R.id.about:
                    showDialog(0);
                    result = true;
                    break;
            default:
                    break;
            }
            // Only items not handled above reach the superclass.
            return result ? result : super.onOptionsItemSelected(item);
    }

	@Override
	protected void onStart() 
	{
		super.onStart();
		
		ActionBar bar = (ActionBar) findViewById(R.id.actionbar);
		if (bar != null) {
			bar.b(pageId);
		}
	}
    
	/**
	 * @see android.app.Activity#onSaveInstanceState(android.os.Bundle)
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		// Saved under "listState", read back in onRestoreInstanceState and applied in onResume.
		savedListState = getListView().onSaveInstanceState();
		outState.putParcelable("listState", savedListState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		savedListState = savedInstanceState.getParcelable("listState");
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (savedListState != null) {
			// Restore the list state; this needs to be done here in onResume() instead of
			// in onCreate() because the list would still be mid-calculations.
			getListView().onRestoreInstanceState(savedListState);
			savedListState = null;
		}

		// onPause unregisters the receiver and unbinds, so resume has to set both up again. On
		// first launch onCreate already ran this, and the receiver null check plus bindingPending
		// stop a second registration and bind.
		initControls();
	}    

	@Override
	public Object onRetainNonConfigurationInstance() {

		retaining = true;
		return super.onRetainNonConfigurationInstance();
	}	
	

	/**
	 * @see android.app.Activity#onPause()
	 */
	@Override
    protected void onPause() {
    	super.onPause();
    	
        // Saves the first visible row and its pixel offset from the top; onCreate restores both
        // with setSelectionFromTop. The row index counts the ad header as a row.
        int index = getListView().getFirstVisiblePosition();

        int top = 0;
        View v = getListView().getChildAt(0);
        if (v != null) {
            top = v.getTop();
        }

    	SharedPreferences prefs = getPreferences(MODE_PRIVATE);
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			if (editor != null) {
		        editor.putInt("listIndex", index);
		        editor.putInt("listTop", top);

		        if (playlist != null) {
		        	// Save the player state as well, so it can be restored if needed
		        	editor.putString("playerState", playlist.getState().name());
		        	editor.putInt("currentTrack", playlist.getCurrentTrack());
		        }
				editor.commit();
			}
		}
		
		// Resets the flag set in onRetainNonConfigurationInstance.
		retaining = false;
		// Clearing both flags lets initControls bind again on the next resume.
		if (bound || bindingPending) {
			// Unbind from the service, or cancel a bind that has not connected yet
			bound = false;
			bindingPending = false;
			unbindService(serviceConnection);
		}

	    if (receiver != null) {
	        unregisterReceiver(receiver);
	        // Nulled so initControls creates and registers a fresh receiver.
	        receiver = null;
	    }

	    // Dropped so both views are looked up again on resume; trackTitleView being null also
	    // forces the title to be rewritten.
	    this.trackTitleView = null;
	    this.seekBar = null;
	    
		ActionBar bar = (ActionBar) findViewById(R.id.actionbar);
		if (bar != null) {
			bar.c(View.GONE);
		}
	}

	/**
	 * @see android.app.Activity#onDestroy()
	 */
    @Override
    protected void onDestroy() {
		super.onDestroy();

		audioService = null;
    }  
    
	@Override
	public void onClick(View v) {
		int id = v.getId();

	    if (id == R.id.play) 
		{
	    	if (audioService != null) 
	    	{
	        	// A playlist the service already holds is kept; this one is supplied only when it
	        	// has none.
	        	if(audioService.getPlaylist() == null)
	        	{
	        		audioService.setPlaylist(playlist);
	        	}
	    		// Get the intent for starting playback and start the service
	    		Intent playIntent = new Intent(audioService.getPlayAction());
	    		startService(playIntent);
	    	}
		} 
	    else if ((id == R.id.pause) && (audioService != null)) 
	    {
	    	// Get the intent for pausing playback and start the service
	    	Intent playIntent = new Intent(audioService.getPauseAction());
	    	startService(playIntent);
        } 
	    else if ((id == R.id.prev) && (audioService != null)) 
        {
	    	// Get the intent for going to previous track and start the service
	    	Intent playIntent = new Intent(audioService.getPreviousAction());
	    	startService(playIntent);
        } 
	    else if ((id == R.id.next) && (audioService != null)) 
        {
	    	// Get the intent for going to next track and start the service
	    	Intent playIntent = new Intent(audioService.getNextAction());
	    	startService(playIntent);
        } 
	    else if (id == R.id.indicator_shuffle_box)
	    {
	    	// Click on shuffle indicator iterates through shuffle mode since only
	    	// two modes exist: ordered and shuffled. so it's either off or on
	    	if (getPlaylistMode() == PlayOrder.SEQUENTIAL)
	    	{
	    		setPlaylistModeWithMessage(PlayOrder.SHUFFLE, "Shuffle is on.");
	    	}
	    	else
	    	{
	    		setPlaylistModeWithMessage(PlayOrder.SEQUENTIAL, "Shuffle is off.");
	    	}
	    } 
	    else if (id == R.id.indicator_repeat_box)
	    {
		    // Click on repeat indicator cycles through repeat mode: off->single->all->off...
	    	RepeatMode repeat = getRepeatMode();
	    	
	    	// Repeat cycles OFF -> ONE_TRACK -> ALL_TRACKS -> OFF, one step per tap.
	    	switch(repeat)
	    	{
	    		case OFF:
	    			// Step forward to repeat the same song
	    			setRepeatModeWithMessage(RepeatMode.ONE_TRACK, "Repeating current song.");
	    			break;
	    		case ONE_TRACK:
	    			// step forward to repeat all
	    			setRepeatModeWithMessage(RepeatMode.ALL_TRACKS, "Repeating all songs.");
	    			break;
	    		case ALL_TRACKS:
	    			// step forward to return to default playback
	    			setRepeatModeWithMessage(RepeatMode.OFF, "Repeat is off.");
	    			break;
	    	}
	    }	    
	}

	/**
	 * Puts the seek bar at 0 and the current time at "0:00"; the total time is left as it was.
	 */
	protected final void resetProgress() {
		// Track is not being played; reset the progress indicators accordingly
		if (this.seekBar == null) {
			this.seekBar = (SeekBar)findViewById(R.id.seekbar);
		}
		if (this.seekBar != null) {
			this.seekBar.setProgress(0);
		}
		setCurrentTime("0:00");
	}
	
	protected final void refreshPlaybackUi() 
	{
		// Looked up on every call because onPause clears the field.
		seekBar = (SeekBar) findViewById(R.id.seekbar);
		if ((seekBar != null) && (audioService != null)) {
			
			if (audioService.hasTrack())
			{
				// Playback is happening; get the seek bar set to the max length of the song
				seekBar.setMax(audioService.getDuration());

				// Update the track title if not yet set
				if (trackTitleView == null) {
					this.trackTitleView = (TextView)findViewById(R.id.track_title);
					trackTitleView.setText(audioService.getTrackTitle());
				}

				int currentPosition = audioService.getCurrentPosition();
				// -1 means the position is not available, shown as 0 and "0:00".
				if (currentPosition != -1) {
					seekBar.setProgress(currentPosition);
					setCurrentTime(formatTime(currentPosition));
				} else {
					seekBar.setProgress(0);
					setCurrentTime("0:00");
				}
				int duration = audioService.getDuration();
				if (duration != -1) {
					setTotalTime(formatTime(duration));
				} else {
					setTotalTime("0:00");
				}
				
				if (audioService.isPlaying())
				{
					// The progress runnable is scheduled one second out only while playing; a
					// paused track gets no time updates from here.
					seekBar.postDelayed(progressRunnable, 1000);
				} 
			} else {
				seekBar.setProgress(0);
			}
			
			// A new listener is attached on every refresh, replacing the earlier one.
			seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
			
			// Button state follows the service even when no track is loaded.
			updatePlayPauseButtons(audioService.isPlaying());
		}
	}
	
	private void initControls()
	{
	    // Set up a receiver that receives MediaPlayer changes
	    if (receiver == null)
	    {
		    // These action strings must match the ones compared in the receiver's onReceive, or
		    // the broadcasts are never handled.
		    IntentFilter filter = new IntentFilter("com.mivorio.dev36567.app37589.action.STATE_CHANGED");
            filter.addAction("com.mivorio.dev36567.app37589.action.EVENT");
            filter.addCategory(Intent.CATEGORY_DEFAULT);
		    receiver = new MediaPlayerReceiver(this);
		    if (receiver != null) {
		    	registerReceiver(receiver, filter);
		    }
	    }

	    // Bind to service
		if (!bound && !bindingPending) {
			bindingPending = true;
			Intent serviceBindIntent = new Intent("com.mivorio.dev36567.app37589.action.PLAY");
			bindService(serviceBindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
		}
		
		if (playButton == null) {
			this.playButton = (ImageButton)findViewById(R.id.play);
		}
		if (playButton != null) {
			playButton.setOnClickListener(this);
		}
		
		if (pauseButton == null) {
			this.pauseButton = (ImageButton)findViewById(R.id.pause);
		}
		if (pauseButton != null) {
			pauseButton.setOnClickListener(this);
		}
		
		ImageButton prevButton = (ImageButton)findViewById(R.id.prev);
		if (prevButton != null) {
			prevButton.setOnClickListener(this);
		}
		
		ImageButton nextButton = (ImageButton)findViewById(R.id.next);
		if (nextButton != null) {
			nextButton.setOnClickListener(this);
		}

		// Add a click listener for shuffle indicator
		View shuffle = findViewById(R.id.indicator_shuffle_box);
		if (shuffle != null)
		{
			shuffle.setOnClickListener(this);
		}		

		// Add a click listener for repeat indicator
		View repeat = findViewById(R.id.indicator_repeat_box);
		if (repeat != null)
		{
			repeat.setOnClickListener(this);
		}

		refreshPlaybackUi();
	}
   
    /**
     * Exactly one of play and pause is visible: pause while playing, play otherwise.
     */
    private void updatePlayPauseButtons(boolean playing)
    {
		if (playButton == null) {
			playButton = (ImageButton)findViewById(R.id.play);
		}
		if (playButton != null) {
			if (playing) {
				// Go to the pause button
				playButton.setVisibility(View.GONE);
			} else {
				playButton.setVisibility(View.VISIBLE);
			}
		}
		
		if (pauseButton == null) {
			pauseButton = (ImageButton)findViewById(R.id.pause);
		}
		if (pauseButton != null) {
			if (playing) {
				// Go to the pause button
				pauseButton.setVisibility(View.VISIBLE);
			} else {
				pauseButton.setVisibility(View.GONE);
			}
		}
    }
    
    private void updateShuffleIndicator(PlayOrder order)
    {
		ImageView shuffle = (ImageView)findViewById(R.id.indicator_shuffle);
		if (shuffle != null) 
		{
	    	// Any order other than SHUFFLE shows the off icon.
	    	switch(order)
	    	{
	    		case SEQUENTIAL:
	    			shuffle.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_shuffle_off));
	    		break;
	    		case SHUFFLE:
	    			shuffle.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_shuffle_on));
	    			break;
	    		default:
	    			shuffle.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_shuffle_off));
	    			break;
	    	}  
		}
    }

    private void updateRepeatIndicator(RepeatMode repeat)
    {
		ImageView repeatHolder = (ImageView)findViewById(R.id.indicator_repeat);
		if (repeatHolder != null) 
		{
	    	switch(repeat)
	    	{
	    		case OFF:
	    			repeatHolder.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_repeat_off));
	    		break;
	    		case ONE_TRACK:
		    		repeatHolder.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_repeat_one));
	    			break;
	    		case ALL_TRACKS:
		    		repeatHolder.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_repeat_all));
	    			break;
	    		default:
	    			repeatHolder.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_repeat_off));
	    			break;
	    	}      			
		}
    }

    /**
     * One Toast is reused, so a quick series of mode changes replaces the text instead of queueing
     * several toasts.
     */
    private void showToast(String message)
    {
    	if ((message != null) && (message.length() > 0))
    	{
            // Show an informative toast message
            if (toast == null) {
            	toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
            }
            if (toast != null) {
                toast.setText(message);
                toast.show();
            }    		
    	}
    }
    
    /**
     * Milliseconds to "m:ss", with minutes not wrapped at an hour. For example, 125000 gives
     * "2:05", 3725000 gives "62:05", and -1 gives "0:00".
     */
    final static String formatTime(int millis)
    {
    	String timeString = "0:00";
    	if (millis != -1)
    	{
    		int seconds = (millis / 1000) % 60;
    		timeString = String.format("%d:%02d", ((millis / 1000) / 60), seconds);
    	}
    	return timeString;
    }    

    private void setTotalTime(String time)
    {
    	if (totalTimeView == null) {
    		totalTimeView = (TextView)findViewById(R.id.time_total);
    	}
    	if (totalTimeView != null) {
    		totalTimeView.setText(time);
    	}
    }

    final void setCurrentTime(String time)
    {
    	if (currentTimeView == null) {
    		currentTimeView = (TextView)findViewById(R.id.time_current);
    	}
    	if (currentTimeView != null) {
    		currentTimeView.setText(time);
    	}
    }    
        
}
