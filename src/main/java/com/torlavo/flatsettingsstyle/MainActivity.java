/*
 * Shows a settings-style main screen. It fills status values for the SIM operator, mobile data,
 * Bluetooth, airplane mode, hotspot and Wi-Fi, shows the name of the first account of type
 * "com.google", and wires each row to somewhere to go. A row opens one of three things: an in-app
 * screen, after which this activity finishes; a system settings action; or another installed
 * package's launch intent. Each is followed by the same slide transition. updateViews fills the
 * status text and updatePackageViews sets which social rows are visible; both run in onCreate and
 * again in every onResume, so changes made elsewhere appear when the user comes back. The Wi-Fi
 * value is set only by a receiver that onCreate registers, each onResume re-registers and
 * onDestroy unregisters, and that receiver writes into this activity's views.
 */
package com.torlavo.flatsettingsstyle;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.app.ActionBarActivity;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.torlavo.flatsettingsstyle.view.SetTypeface;

import java.lang.reflect.Method;

public class MainActivity extends ActionBarActivity {
	/**
	 * Looks up the same R.id.title view as mTitleText; onCreate uses it only to apply the bold
	 * asset face after all listeners are wired.
	 */
	TextView boldTextView;

	/**
	 * Only Wi-Fi on/off state transitions reach the receiver, not joining or leaving a network.
	 * Because this action is sent as a sticky broadcast, each registration also delivers the last
	 * state at once. That is how wifi_value gets its first text after onCreate and a fresh one
	 * after each onResume.
	 */
	private final IntentFilter intentFilter = new IntentFilter(
			WifiManager.WIFI_STATE_CHANGED_ACTION);

	/**
	 * Enter animation for the screen being opened. It is paired with backSlideLeft, the exit
	 * animation for this screen, and both go to overridePendingTransition right after
	 * startActivity or finish so they apply to that switch.
	 */
	int frontSlideLeft = R.anim.activity_front_slide_left;
	int backSlideLeft = R.anim.activity_back_slide_left;

	/**
	 * Set INVISIBLE rather than GONE in onCreate, so the header keeps the button's space while
	 * this top-level screen shows no back target.
	 */
	RelativeLayout mNavigationBackButton;

	TextView mTitleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before every findViewById below and before the receiver can run, since
		// onReceive looks up wifi_value in this layout.
		setContentView(R.layout.activity_main);

		// onReceive runs on the main thread, so the sticky Wi-Fi state queued by this registration
		// is handled only after onCreate returns and every view exists.
		registerReceiver(mWifiStateChangedReceiver, intentFilter);
			
		mNavigationBackButton = (RelativeLayout) findViewById(R.id.navigation_back_button);
		boldTextView = (TextView) findViewById(R.id.title);

		mNavigationBackButton.setVisibility(View.INVISIBLE);

	    // Same view as boldTextView. It gets the settings label here, then its face is set by
	    // loadSavedPreferences and again at the end of onCreate.
	    mTitleText = (TextView) findViewById(R.id.title);
	    mTitleText.setText(R.string.action_settings);
	    
	    // Applies the stored font to the main layout and the bold font to the title before the
	    // rows are filled.
	    loadSavedPreferences();
	    
		// Hides the social rows whose packages are absent, before their listeners are attached
		// further down.
		updatePackageViews();

		TelephonyManager telephonyManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);

		// First fill of the status values. onResume calls it again on every return, including the
		// one that follows onCreate at once.
		updateViews(telephonyManager);

	    TextView mEmailAddressText = (TextView) findViewById(R.id.email_address);
	    // getEmail gives null when no account of that type is found; TextView.setText treats null
	    // as empty text, so the line is blank rather than failing.
	    mEmailAddressText.setText(getEmail(this));	    

	    // A ToggleButton flips its own checked state before the listener runs, so a tap shows the
	    // new state without changing the setting. updateViews in onResume sets it back from the
	    // real airplane-mode value after the user returns.
	    final ToggleButton mToggleButtonAirplane = (ToggleButton) findViewById(R.id.toggle_button_airplane_mode);

	    mToggleButtonAirplane.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View v) {        
	        // This activity is not finished here, so Back from the system screen returns to it and
	        // onResume refreshes the toggle.
	        startActivity(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
	        overridePendingTransition(frontSlideLeft, backSlideLeft);
	       }
	    });
	    
	    LinearLayout mWiFiLayout = (LinearLayout) findViewById(R.id.wifi);
	    mWiFiLayout.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				// getSystemService returns null when the device has no Wi-Fi service; in that case
				// only a toast is shown and this screen stays open.
				WifiManager mWifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
				
				if (mWifiManager == null){
					Toast toast = Toast.makeText(MainActivity.this, "Wi-Fi is not available", Toast.LENGTH_SHORT);
					toast.show();	
				}else{
				Intent i = new Intent(MainActivity.this, Wifi.class);
				startActivity(i);
				// finish() removes this activity from the back stack, so onDestroy will unregister
				// the receiver; coming back here needs a new start of this activity. The
				// transition call after finish still applies to this switch.
				finish();
				overridePendingTransition(frontSlideLeft, backSlideLeft);
				}
			}
		});
	    
	    LinearLayout mBluetooth = (LinearLayout) findViewById(R.id.preferences_bluetooth);
	    mBluetooth.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				// getDefaultAdapter returns null on a device without Bluetooth hardware, which is
				// the case turned into a toast below.
				BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
				if (mBluetoothAdapter == null){
					Toast toast = Toast.makeText(MainActivity.this, "Bluetooth is not available", Toast.LENGTH_SHORT);
					toast.show();	
				}else{
				Intent i = new Intent(MainActivity.this, Bluetooth.class);
				startActivity(i);
				finish();
				overridePendingTransition(frontSlideLeft, backSlideLeft);
				}
			}
		});
	    
	    LinearLayout mCellular = (LinearLayout) findViewById(R.id.preferences_cellular);
	    // setOnClickListener makes a view clickable. It therefore undoes the setClickable(false)
	    // that updateViews applied earlier in onCreate when airplane mode is on. The onResume that
	    // always follows onCreate calls updateViews again and restores the greyed, unclickable
	    // state.
	    mCellular.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this, Cellular.class);
				startActivity(i);
				finish();
				overridePendingTransition(frontSlideLeft, backSlideLeft);
			}
		});
	    
	    LinearLayout mPersonalHotspot = (LinearLayout) findViewById(R.id.preferences_hotspot);
	    mPersonalHotspot.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this, PersonalHotspot.class);
				startActivity(i);
				finish();
				overridePendingTransition(frontSlideLeft, backSlideLeft);
			}
		});
	    
	    TextView mSettingsNotification = (TextView) findViewById(R.id.notifications);
	    mSettingsNotification.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				// Check-then-launch shape used by the app rows. If the package is found, its
				// launch intent is copied into a new Intent and started; otherwise only a long
				// toast appears. This activity stays in the back stack, so returning runs
				// onResume.
				if (isPackageInstalled("com.notificationcenter.controlcenter", MainActivity.this)) {
					PackageManager pm = getPackageManager();
					Intent launchIntent = new Intent(pm.getLaunchIntentForPackage("com.notificationcenter.controlcenter"));
					startActivity(launchIntent);
					overridePendingTransition(frontSlideLeft, backSlideLeft);
				}
				else {
					// The toast texts are fixed Russian strings written inline rather than string
					// resources, so they do not follow the device language.
					Toast.makeText(MainActivity.this, "Приложение Уведомления не установлено", Toast.LENGTH_LONG).show();
				}	
			}
		});
	    
	    TextView mSettingsControlCenter = (TextView) findViewById(R.id.control_center);
	    mSettingsControlCenter.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				if (isPackageInstalled("mobi.espier.launcher.plugin.controller7pro", MainActivity.this)) {
					PackageManager pm = getPackageManager();
					Intent launchIntent = new Intent(pm.getLaunchIntentForPackage("mobi.espier.launcher.plugin.controller7pro"));
					startActivity(launchIntent);
					overridePendingTransition(frontSlideLeft, backSlideLeft);
				}
				else {
					Toast.makeText(MainActivity.this, "Приложение Пункт управления не установлено", Toast.LENGTH_LONG).show();
				}	
			}
		});
	    
	    TextView mDoNotDisturb = (TextView) findViewById(R.id.do_not_disturb);
	    mDoNotDisturb.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				// A literal action string, not an SDK constant; the screen opened is whichever
				// activity on the device answers that action.
				startActivity(new Intent("android.settings.ZEN_MODE_SETTINGS"));
				overridePendingTransition(frontSlideLeft, backSlideLeft);
			}
		});
	    
	    TextView mScreenTime = (TextView) findViewById(R.id.screen_time);
	    mScreenTime.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				startActivity(new Intent("android.settings.SCREEN_TIME"));
				overridePendingTransition(frontSlideLeft, backSlideLeft);
			}
		});
	    
	    TextView mPreferencesGeneral = (TextView) findViewById(R.id.preferences_general);
	    mPreferencesGeneral.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this, General.class);
				startActivity(i);
				finish();
				overridePendingTransition(frontSlideLeft, backSlideLeft);
			}
		});
	    
	    TextView mPreferencesDisplay = (TextView) findViewById(R.id.preferences_display);
	    mPreferencesDisplay.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this, DisplayAndBrightness.class);
				startActivity(i);
				finish();
				overridePendingTransition(frontSlideLeft, backSlideLeft);
			}
		});
	    
	    // Battery, accessibility, search, security and privacy rows each fire a system settings
	    // intent and keep this activity alive, unlike the rows that open in-app screens.
	    TextView mPreferencesBattery = (TextView) findViewById(R.id.preferences_battery);
	    mPreferencesBattery.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_POWER_USAGE_SUMMARY));
				overridePendingTransition(frontSlideLeft, backSlideLeft);
			}
		});
	    
	    TextView mPreferencesAccessibility = (TextView) findViewById(R.id.preferences_accessibility);
	    mPreferencesAccessibility.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
				overridePendingTransition(frontSlideLeft, backSlideLeft);
			}
		});
	    
	    TextView mSiriAndSearch = (TextView) findViewById(R.id.siri_and_search);
	    mSiriAndSearch.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Settings.ACTION_SEARCH_SETTINGS));
				overridePendingTransition(frontSlideLeft, backSlideLeft);
			}
		});
	    
	    TextView mPreferencesWallpapers = (TextView) findViewById(R.id.preferences_wallpapers);
	    mPreferencesWallpapers.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this, Wallpapers.class);
				startActivity(i);
				finish();
				overridePendingTransition(frontSlideLeft, backSlideLeft);
			}
		});
	    
	    TextView mSounds = (TextView) findViewById(R.id.preferences_sounds);
	    mSounds.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this, Sounds.class);
				startActivity(i);
				finish();
				overridePendingTransition(frontSlideLeft, backSlideLeft);
			}
		});
	    
	    TextView mTouchId = (TextView) findViewById(R.id.preferences_touch_id);
	    mTouchId.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
				overridePendingTransition(frontSlideLeft, backSlideLeft);
			}
		});
	    
	    TextView mPreferencesPrivacy = (TextView) findViewById(R.id.preferences_privacy);
	    mPreferencesPrivacy.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Settings.ACTION_PRIVACY_SETTINGS));
				overridePendingTransition(frontSlideLeft, backSlideLeft);
			}
		});
	    
	    TextView mPreferencesIcloud = (TextView) findViewById(R.id.preferences_icloud);
	    mPreferencesIcloud.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this, iCloud.class);
				startActivity(i);
				finish();
				overridePendingTransition(frontSlideLeft, backSlideLeft);
			}
		});
	    
	    TextView mPreferencesItunesAndAppStore = (TextView) findViewById(R.id.preferences_itunes);
	    mPreferencesItunesAndAppStore.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				// The package name is checked and then resolved twice, once in isPackageInstalled
				// and once for the launch intent; both must name the same package.
				if (isPackageInstalled("com.android.vending", MainActivity.this)) {
					PackageManager pm = getPackageManager();
					Intent launchIntent = new Intent(pm.getLaunchIntentForPackage("com.android.vending"));
					startActivity(launchIntent);
					overridePendingTransition(frontSlideLeft, backSlideLeft);
				}
				else {
					Toast.makeText(MainActivity.this, "Приложение не установлено", Toast.LENGTH_LONG).show();
				}	
			}
		});
	    
	    TextView mAppPhone = (TextView) findViewById(R.id.app_phone);
	    mAppPhone.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				if (isPackageInstalled("com.hqinfosystem.callscreen", MainActivity.this)) {
					PackageManager pm = getPackageManager();
					Intent launchIntent = new Intent(pm.getLaunchIntentForPackage("com.hqinfosystem.callscreen"));
					startActivity(launchIntent);
					overridePendingTransition(frontSlideLeft, backSlideLeft);
				}
				else {
					Toast.makeText(MainActivity.this, "Приложение не установлено", Toast.LENGTH_LONG).show();
				}	
			}
		});
	    
	    TextView mAppCalendar = (TextView) findViewById(R.id.app_calendar);
	    mAppCalendar.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				if (isPackageInstalled("com.nhstudio.icalendar.calendarios.iphonecalendar", MainActivity.this)) {
					PackageManager pm = getPackageManager();
					Intent launchIntent = new Intent(pm.getLaunchIntentForPackage("com.nhstudio.icalendar.calendarios.iphonecalendar"));
					startActivity(launchIntent);
					overridePendingTransition(frontSlideLeft, backSlideLeft);
				}
				else {
					Toast.makeText(MainActivity.this, "Приложение Календарь не устеновлено", Toast.LENGTH_LONG).show();
				}	
			}
		});
	    
	    TextView mAppNote = (TextView) findViewById(R.id.app_note);
	    mAppNote.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				if (isPackageInstalled("com.nhstudio.inote.noteios.noteiphone", MainActivity.this)) {
					PackageManager pm = getPackageManager();
					Intent launchIntent = new Intent(pm.getLaunchIntentForPackage("com.nhstudio.inote.noteios.noteiphone"));
					startActivity(launchIntent);
					overridePendingTransition(frontSlideLeft, backSlideLeft);
				}
				else {
					Toast.makeText(MainActivity.this, "Приложение Заметки не устжновлено", Toast.LENGTH_LONG).show();
				}	
			}
		});

	    TextView mAppClock = (TextView) findViewById(R.id.app_clock);
	    mAppClock.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				if (isPackageInstalled("com.chegal.alarm", MainActivity.this)) {
					PackageManager pm = getPackageManager();
					Intent launchIntent = new Intent(pm.getLaunchIntentForPackage("com.chegal.alarm"));
					startActivity(launchIntent);
					overridePendingTransition(frontSlideLeft, backSlideLeft);
				}
				else {
					Toast.makeText(MainActivity.this, "Приложение не установлено", Toast.LENGTH_LONG).show();
				}	
			}
		});
	    
	    TextView mAppMessages = (TextView) findViewById(R.id.app_messages);
	    mAppMessages.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				if (isPackageInstalled("com.mesenger.imessage.message.os13", MainActivity.this)) {
					PackageManager pm = getPackageManager();
					Intent launchIntent = new Intent(pm.getLaunchIntentForPackage("com.mesenger.imessage.message.os13"));
					startActivity(launchIntent);
					overridePendingTransition(frontSlideLeft, backSlideLeft);
				}
				else {
					Toast.makeText(MainActivity.this, "Приложение Сообщения не устрновлено", Toast.LENGTH_LONG).show();
				}	
			}
		});
	    
	    TextView mAppCompass = (TextView) findViewById(R.id.app_compass);
	    mAppCompass.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				if (isPackageInstalled("com.nhstudio.icompass.compassios.iphonecompass", MainActivity.this)) {
					PackageManager pm = getPackageManager();
					Intent launchIntent = new Intent(pm.getLaunchIntentForPackage("com.nhstudio.icompass.compassios.iphonecompass"));
					startActivity(launchIntent);
					overridePendingTransition(frontSlideLeft, backSlideLeft);
				}
				else {
					Toast.makeText(MainActivity.this, "Приложение Компас не усттновлено", Toast.LENGTH_LONG).show();
				}	
			}
		});
	    
	    TextView mAppGamePlay = (TextView) findViewById(R.id.app_gameplay);
	    mAppGamePlay.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				if (isPackageInstalled("com.google.android.play.games", MainActivity.this)) {
					PackageManager pm = getPackageManager();
					Intent launchIntent = new Intent(pm.getLaunchIntentForPackage("com.google.android.play.games"));
					startActivity(launchIntent);
					overridePendingTransition(frontSlideLeft, backSlideLeft);
				}
				else {
					Toast.makeText(MainActivity.this, "Приложение не установлено", Toast.LENGTH_LONG).show();
				}	
			}
		});
	    
	    TextView mAppCamera = (TextView) findViewById(R.id.app_camera);
	    mAppCamera.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				if (isPackageInstalled("com.android.camera", MainActivity.this)) {
					PackageManager pm = getPackageManager();
					Intent launchIntent = new Intent(pm.getLaunchIntentForPackage("com.android.camera"));
					startActivity(launchIntent);
					overridePendingTransition(frontSlideLeft, backSlideLeft);
				}
				else {
					Toast.makeText(MainActivity.this, "Приложение Камера не устхнохлено", Toast.LENGTH_LONG).show();
				}	
			}
		});
	    
	    TextView mAppMusic = (TextView) findViewById(R.id.app_music);
	    mAppMusic.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				if (isPackageInstalled("com.nhstudio.imusic", MainActivity.this)) {
					PackageManager pm = getPackageManager();
					Intent launchIntent = new Intent(pm.getLaunchIntentForPackage("com.nhstudio.imusic"));
					startActivity(launchIntent);
					overridePendingTransition(frontSlideLeft, backSlideLeft);
				}
				else {
					Toast.makeText(MainActivity.this, "Приложение не установлено", Toast.LENGTH_LONG).show();
				}	
			}
		});
	    
	    TextView mAppSafari = (TextView) findViewById(R.id.app_safari);
	    mAppSafari.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				if (isPackageInstalled("com.justbetterapps.safariapp", MainActivity.this)) {
					PackageManager pm = getPackageManager();
					Intent launchIntent = new Intent(pm.getLaunchIntentForPackage("com.justbetterapps.safariapp"));
					startActivity(launchIntent);
					overridePendingTransition(frontSlideLeft, backSlideLeft);
				}
				else {
					Toast.makeText(MainActivity.this, "Приложение Safari не устуновлено", Toast.LENGTH_LONG).show();
				}	
			}
		});
	    
	    TextView mAppMaps = (TextView) findViewById(R.id.app_maps);
	    mAppMaps.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				if (isPackageInstalled("com.google.android.apps.maps", MainActivity.this)) {
					PackageManager pm = getPackageManager();
					Intent launchIntent = new Intent(pm.getLaunchIntentForPackage("com.google.android.apps.maps"));
					startActivity(launchIntent);
					overridePendingTransition(frontSlideLeft, backSlideLeft);
				}
				else {
					Toast.makeText(MainActivity.this, "Приложение Карты не устсновлено", Toast.LENGTH_LONG).show();
				}	
			}
		});
	    
	    TextView mAppVoiceMemos = (TextView) findViewById(R.id.app_voice_memos);
	    mAppVoiceMemos.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				if (isPackageInstalled("com.nhstudio.ivoice", MainActivity.this)) {
					PackageManager pm = getPackageManager();
					Intent launchIntent = new Intent(pm.getLaunchIntentForPackage("com.nhstudio.ivoice"));
					startActivity(launchIntent);
					overridePendingTransition(frontSlideLeft, backSlideLeft);
				}
				else {
					Toast.makeText(MainActivity.this, "Приложение Диктофон не устйновлено", Toast.LENGTH_LONG).show();
				}	
			}
		});
	    
	    TextView mAppMail = (TextView) findViewById(R.id.app_mail);
	    mAppMail.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				if (isPackageInstalled("com.google.android.gm", MainActivity.this)) {
					PackageManager pm = getPackageManager();
					Intent launchIntent = new Intent(pm.getLaunchIntentForPackage("com.google.android.gm"));
					startActivity(launchIntent);
					overridePendingTransition(frontSlideLeft, backSlideLeft);
				}
				else {
					Toast.makeText(MainActivity.this, "Приложение Почта не устгновлено", Toast.LENGTH_LONG).show();
				}	
			}
		});
	    
	    TextView mAppYota = (TextView) findViewById(R.id.app_yota);
	    mAppYota.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				if (isPackageInstalled("ru.tele2.mytele2", MainActivity.this)) {
					PackageManager pm = getPackageManager();
					Intent launchIntent = new Intent(pm.getLaunchIntentForPackage("ru.tele2.mytele2"));
					startActivity(launchIntent);
					overridePendingTransition(frontSlideLeft, backSlideLeft);
				}
				else {
					Toast.makeText(MainActivity.this, "Приложение не установлено", Toast.LENGTH_LONG).show();
				}	
			}
		});
	    
	    // Looks up the same app_yota view as the row above; setOnClickListener keeps one listener
	    // per view, so only the most recently set one is called on a tap.
	    TextView mAppYota2 = (TextView) findViewById(R.id.app_yota);
	    mAppYota2.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				if (isPackageInstalled("ru.tele2.mytele2", MainActivity.this)) {
					PackageManager pm = getPackageManager();
					Intent launchIntent = new Intent(pm.getLaunchIntentForPackage("ru.tele2.mytele2"));
					startActivity(launchIntent);
					overridePendingTransition(frontSlideLeft, backSlideLeft);
				}
				else {
					Toast.makeText(MainActivity.this, "Приложение не установлено", Toast.LENGTH_LONG).show();
				}	
			}
		});
	    
	    TextView mAppForPDA = (TextView) findViewById(R.id.app_forpda);
	    mAppForPDA.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				if (isPackageInstalled("ru.fourpda.client", MainActivity.this)) {
					PackageManager pm = getPackageManager();
					Intent launchIntent = new Intent(pm.getLaunchIntentForPackage("ru.fourpda.client"));
					startActivity(launchIntent);
					overridePendingTransition(frontSlideLeft, backSlideLeft);
				}
				else {
					Toast.makeText(MainActivity.this, "Приложение не установлено", Toast.LENGTH_LONG).show();
				}	
			}
		});
	    
	    TextView mAppTelegram = (TextView) findViewById(R.id.app_telegram);
	    mAppTelegram.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				if (isPackageInstalled("org.thunderdog.challegram", MainActivity.this)) {
					PackageManager pm = getPackageManager();
					Intent launchIntent = new Intent(pm.getLaunchIntentForPackage("org.thunderdog.challegram"));
					startActivity(launchIntent);
					overridePendingTransition(frontSlideLeft, backSlideLeft);
				}
				else {
					Toast.makeText(MainActivity.this, "Приложение не установлено", Toast.LENGTH_LONG).show();
				}	
			}
		});
	    
	    TextView mAppRealOlyp = (TextView) findViewById(R.id.app_realolyp);
	    mAppRealOlyp.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				if (isPackageInstalled("ru.mw", MainActivity.this)) {
					PackageManager pm = getPackageManager();
					Intent launchIntent = new Intent(pm.getLaunchIntentForPackage("ru.mw"));
					startActivity(launchIntent);
					overridePendingTransition(frontSlideLeft, backSlideLeft);
				}
				else {
					Toast.makeText(MainActivity.this, "Приложение не установлено", Toast.LENGTH_LONG).show();
				}	
			}
		});
	    
	    TextView mAppShealth = (TextView) findViewById(R.id.app_shealth);
	    mAppShealth.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				if (isPackageInstalled("com.sec.android.app.shealth", MainActivity.this)) {
					PackageManager pm = getPackageManager();
					Intent launchIntent = new Intent(pm.getLaunchIntentForPackage("com.sec.android.app.shealth"));
					startActivity(launchIntent);
					overridePendingTransition(frontSlideLeft, backSlideLeft);
				}
				else {
					Toast.makeText(MainActivity.this, "Приложение не установлено", Toast.LENGTH_LONG).show();
				}	
			}
		});
	    
	    TextView mAppGooglePlayNews = (TextView) findViewById(R.id.app_googleplaynews);
	    mAppGooglePlayNews.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				if (isPackageInstalled("com.google.android.apps.magazines", MainActivity.this)) {
					PackageManager pm = getPackageManager();
					Intent launchIntent = new Intent(pm.getLaunchIntentForPackage("com.google.android.apps.magazines"));
					startActivity(launchIntent);
					overridePendingTransition(frontSlideLeft, backSlideLeft);
				}
				else {
					Toast.makeText(MainActivity.this, "Приложение не установлено", Toast.LENGTH_LONG).show();
				}	
			}
		});
	    
	    TextView mAppTinkoffInvestments = (TextView) findViewById(R.id.app_tinkoffinvestments);
	    mAppTinkoffInvestments.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				if (isPackageInstalled("ru.tinkoff.investing", MainActivity.this)) {
					PackageManager pm = getPackageManager();
					Intent launchIntent = new Intent(pm.getLaunchIntentForPackage("ru.tinkoff.investing"));
					startActivity(launchIntent);
					overridePendingTransition(frontSlideLeft, backSlideLeft);
				}
				else {
					Toast.makeText(MainActivity.this, "Приложение не установлено", Toast.LENGTH_LONG).show();
				}	
			}
		});
	    
	    TextView mAppKinopoisk = (TextView) findViewById(R.id.app_kinopoisk);
	    mAppKinopoisk.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				if (isPackageInstalled("ru.kinopoisk", MainActivity.this)) {
					PackageManager pm = getPackageManager();
					Intent launchIntent = new Intent(pm.getLaunchIntentForPackage("ru.kinopoisk"));
					startActivity(launchIntent);
					overridePendingTransition(frontSlideLeft, backSlideLeft);
				}
				else {
					Toast.makeText(MainActivity.this, "Приложение не установлено", Toast.LENGTH_LONG).show();
				}	
			}
		});
	    
	    TextView mAppYandexKey = (TextView) findViewById(R.id.app_yandexkey);
	    mAppYandexKey.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				if (isPackageInstalled("ru.yandex.key", MainActivity.this)) {
					PackageManager pm = getPackageManager();
					Intent launchIntent = new Intent(pm.getLaunchIntentForPackage("ru.yandex.key"));
					startActivity(launchIntent);
					overridePendingTransition(frontSlideLeft, backSlideLeft);
				}
				else {
					Toast.makeText(MainActivity.this, "Приложение не установлено", Toast.LENGTH_LONG).show();
				}	
			}
		});
	    
	    TextView mAppEmergencyCall = (TextView) findViewById(R.id.app_emergencycall);
	    mAppEmergencyCall.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				if (isPackageInstalled("ru.ritual.emergency.services", MainActivity.this)) {
					PackageManager pm = getPackageManager();
					Intent launchIntent = new Intent(pm.getLaunchIntentForPackage("ru.ritual.emergency.services"));
					startActivity(launchIntent);
					overridePendingTransition(frontSlideLeft, backSlideLeft);
				}
				else {
					Toast.makeText(MainActivity.this, "Приложение Экстренный Вызов не установлено", Toast.LENGTH_LONG).show();
				}	
			}
		});
	    
	    TextView mAppTele2 = (TextView) findViewById(R.id.app_tele2);
	    mAppTele2.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				if (isPackageInstalled("ru.tele2.mytele2", MainActivity.this)) {
					PackageManager pm = getPackageManager();
					Intent launchIntent = new Intent(pm.getLaunchIntentForPackage("ru.tele2.mytele2"));
					startActivity(launchIntent);
					overridePendingTransition(frontSlideLeft, backSlideLeft);
				}
				else {
					Toast.makeText(MainActivity.this, "Приложение не установлено", Toast.LENGTH_LONG).show();
				}	
			}
		});
	    
	    // Every row from here down to the social rows repeats the check-then-launch shape; only
	    // the view id, package name and toast text differ.
	    TextView mAppStorytel = (TextView) findViewById(R.id.app_storytel);
	    mAppStorytel.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				if (isPackageInstalled("grit.storytel.app", MainActivity.this)) {
					PackageManager pm = getPackageManager();
					Intent launchIntent = new Intent(pm.getLaunchIntentForPackage("grit.storytel.app"));
					startActivity(launchIntent);
					overridePendingTransition(frontSlideLeft, backSlideLeft);
				}
				else {
					Toast.makeText(MainActivity.this, "Приложение не установлено", Toast.LENGTH_LONG).show();
				}	
			}
		});
	    
	    TextView mAppGoogleDuo = (TextView) findViewById(R.id.app_google_duo);
	    mAppGoogleDuo.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				if (isPackageInstalled("com.google.android.apps.tachyon", MainActivity.this)) {
					PackageManager pm = getPackageManager();
					Intent launchIntent = new Intent(pm.getLaunchIntentForPackage("com.google.android.apps.tachyon"));
					startActivity(launchIntent);
					overridePendingTransition(frontSlideLeft, backSlideLeft);
				}
				else {
					Toast.makeText(MainActivity.this, "Приложение не установлено", Toast.LENGTH_LONG).show();
				}	
			}
		});
	    
	    // Uses the screen_time view that already got a settings-action listener. This later
	    // setOnClickListener replaces it, so a tap opens the package below when installed and
	    // otherwise shows a toast.
	    TextView mAppScreenTime = (TextView) findViewById(R.id.screen_time);
	    mAppScreenTime.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				if (isPackageInstalled("master.app.screentime", MainActivity.this)) {
					PackageManager pm = getPackageManager();
					Intent launchIntent = new Intent(pm.getLaunchIntentForPackage("master.app.screentime"));
					startActivity(launchIntent);
					overridePendingTransition(frontSlideLeft, backSlideLeft);
				}
				else {
					Toast.makeText(MainActivity.this, "Приложение не установлено", Toast.LENGTH_LONG).show();
				}	
			}
		});
	    
	    TextView mAppYota4 = (TextView) findViewById(R.id.app_yota);
	    mAppYota4.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				if (isPackageInstalled("ru.tele2.mytele2", MainActivity.this)) {
					PackageManager pm = getPackageManager();
					Intent launchIntent = new Intent(pm.getLaunchIntentForPackage("ru.tele2.mytele2"));
					startActivity(launchIntent);
					overridePendingTransition(frontSlideLeft, backSlideLeft);
				}
				else {
					Toast.makeText(MainActivity.this, "Приложение не установлено", Toast.LENGTH_LONG).show();
				}	
			}
		});
	    
	    TextView mAppYota3 = (TextView) findViewById(R.id.app_yota);
	    mAppYota3.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				if (isPackageInstalled("ru.tele2.mytele2", MainActivity.this)) {
					PackageManager pm = getPackageManager();
					Intent launchIntent = new Intent(pm.getLaunchIntentForPackage("ru.tele2.mytele2"));
					startActivity(launchIntent);
					overridePendingTransition(frontSlideLeft, backSlideLeft);
				}
				else {
					Toast.makeText(MainActivity.this, "Приложение не установлено", Toast.LENGTH_LONG).show();
				}	
			}
		});
	    
	    TextView mAppPhotoEditor = (TextView) findViewById(R.id.app_photoeditor);
	    mAppPhotoEditor.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				if (isPackageInstalled("com.igallery.styleos13.privatephoto", MainActivity.this)) {
					PackageManager pm = getPackageManager();
					Intent launchIntent = new Intent(pm.getLaunchIntentForPackage("com.igallery.styleos13.privatephoto"));
					startActivity(launchIntent);
					overridePendingTransition(frontSlideLeft, backSlideLeft);
				}
				else {
					Toast.makeText(MainActivity.this, "Приложение не установлено", Toast.LENGTH_LONG).show();
				}	
			}
		});
	    
	    TextView mAppContacts = (TextView) findViewById(R.id.app_contacts);
	    mAppContacts.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				if (isPackageInstalled("com.android.contacts", MainActivity.this)) {
					PackageManager pm = getPackageManager();
					Intent launchIntent = new Intent(pm.getLaunchIntentForPackage("com.android.contacts"));
					startActivity(launchIntent);
					overridePendingTransition(frontSlideLeft, backSlideLeft);
				}
				else {
					Toast.makeText(MainActivity.this, "Приложение не установлено", Toast.LENGTH_LONG).show();
				}	
			}
		});
	    
	    TextView mAppYota5 = (TextView) findViewById(R.id.app_yota);
	    mAppYota5.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				if (isPackageInstalled("ru.tele2.mytele2", MainActivity.this)) {
					PackageManager pm = getPackageManager();
					Intent launchIntent = new Intent(pm.getLaunchIntentForPackage("ru.tele2.mytele2"));
					startActivity(launchIntent);
					overridePendingTransition(frontSlideLeft, backSlideLeft);
				}
				else {
					Toast.makeText(MainActivity.this, "Приложение не установлено", Toast.LENGTH_LONG).show();
				}	
			}
		});
	    
	    TextView mVKbutton = (TextView) findViewById(R.id.vk);
	    mVKbutton.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				// No install check here. These rows are only visible when updatePackageViews found
				// their package, and the animation ids written out are the same ones the two
				// fields hold.
				PackageManager pm = getPackageManager();
				Intent launchIntent = new Intent(pm.getLaunchIntentForPackage("com.vkontakte.android"));
				startActivity(launchIntent);
				overridePendingTransition(R.anim.activity_front_slide_left,
						R.anim.activity_back_slide_left);
			}
		});
	    
	    TextView mTwitterbutton = (TextView) findViewById(R.id.twitter);
	    mTwitterbutton.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				PackageManager pm = getPackageManager();
				Intent launchIntent = new Intent(pm.getLaunchIntentForPackage("com.twitter.android"));
				startActivity(launchIntent);
				overridePendingTransition(R.anim.activity_front_slide_left,
						R.anim.activity_back_slide_left);
			}
		});
	    
	    TextView mWhatsAppbutton = (TextView) findViewById(R.id.whatsapp);
	    mWhatsAppbutton.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				PackageManager pm = getPackageManager();
				Intent launchIntent = new Intent(pm.getLaunchIntentForPackage("com.whatsapp"));
				startActivity(launchIntent);
				overridePendingTransition(R.anim.activity_front_slide_left,
						R.anim.activity_back_slide_left);
			}
		});
	    
	    TextView mInstagrambutton = (TextView) findViewById(R.id.instagram);
	    mInstagrambutton.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				PackageManager pm = getPackageManager();
				Intent launchIntent = new Intent(pm.getLaunchIntentForPackage("com.instagram.android"));
				startActivity(launchIntent);
				overridePendingTransition(R.anim.activity_front_slide_left,
						R.anim.activity_back_slide_left);
			}
		});
	    
	    TextView mViberbutton = (TextView) findViewById(R.id.viber);
	    mViberbutton.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				PackageManager pm = getPackageManager();
				Intent launchIntent = new Intent(pm.getLaunchIntentForPackage("com.viber.voip"));
				startActivity(launchIntent);
				overridePendingTransition(R.anim.activity_front_slide_left,
						R.anim.activity_back_slide_left);
			}
		});
	    
	    TextView mFacebookbutton = (TextView) findViewById(R.id.facebook);
	    mFacebookbutton.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				PackageManager pm = getPackageManager();
				Intent launchIntent = new Intent(pm.getLaunchIntentForPackage("com.facebook.katana"));
				startActivity(launchIntent);
				overridePendingTransition(R.anim.activity_front_slide_left,
						R.anim.activity_back_slide_left);
			}
		});
	    
	    TextView mSkypebutton = (TextView) findViewById(R.id.skype);
	    mSkypebutton.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				PackageManager pm = getPackageManager();
				Intent launchIntent = new Intent(pm.getLaunchIntentForPackage("com.skype.android"));
				startActivity(launchIntent);
				overridePendingTransition(R.anim.activity_front_slide_left,
						R.anim.activity_back_slide_left);
			}
		});
	    	    
		// Runs after loadSavedPreferences has applied the stored face across the main layout, so
		// the title ends up with the bold asset font.
		Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Bold.ttf");
		boldTextView.setTypeface(typeface);
	}
	
	/**
	 * Reads live system state each call and keeps no state of its own, so calling it repeatedly,
	 * as onCreate and onResume do, just rewrites the same rows. Wi-Fi is not touched here.
	 */
	private void updateViews(TelephonyManager telephonyManager) {
		
		TextView SimOperatorName = (TextView) findViewById(R.id.sim_operator_name);
		SimOperatorName.setText(String.valueOf(telephonyManager.getSimOperatorName()));

		// The reflective read can throw when the method is missing or not accessible. The catch
		// lets the Bluetooth, airplane and hotspot rows below still be filled and leaves
		// cellular_value with its previous text.
		try {
			TextView CellularValue = (TextView) findViewById(R.id.cellular_value);
			boolean isMobileDataEnable = isMobileDataEnabled();
			CellularValue.setText(String.valueOf(isMobileDataEnable ? getResources().getString(R.string.on) : getResources().getString(R.string.off)));
		} catch (Exception e) {
			e.printStackTrace();
		}
				
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();			
		TextView BluetoothValue = (TextView) findViewById(R.id.bluetooth_value);
		// A null adapter, meaning no Bluetooth, shows off, as does an adapter that is present but
		// disabled.
		BluetoothValue.setText(String.valueOf(mBluetoothAdapter != null && mBluetoothAdapter.isEnabled() ? getResources().getString(R.string.on) : getResources().getString(R.string.off)));
			    
	    ToggleButton mToggleButtonAirplane = (ToggleButton) findViewById(R.id.toggle_button_airplane_mode);
	    TextView cellularText = (TextView) findViewById(R.id.cellular_text);
	    LinearLayout cellular = (LinearLayout) findViewById(R.id.preferences_cellular);
	    
		// When the setting is absent, the default 0 reads as off; only a stored value of 1 counts
		// as on.
		boolean isEnable = Settings.System.getInt(getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
        // Reset on every call, which undoes any flip a tap on the toggle made while the user was
        // away.
        mToggleButtonAirplane.setChecked(isEnable);
        // When on, the cellular row is greyed out and made unclickable; when off, its black label
        // and clickability come back.
        if (isEnable) { 
        cellularText.setTextColor(getResources().getColor(R.color.footer_text_color)); 
        cellular.setClickable(false); 
        } else {
        cellularText.setTextColor(getResources().getColor(android.R.color.black));
        cellular.setClickable(true);
        }
        
        // A new WifiApManager is made on each call, and its isWifiApEnabled result alone picks on
        // or off.
        WifiApManager wifiApManager = new WifiApManager(this);
	    TextView HotspotValue = (TextView) findViewById(R.id.hotspot_value);
	    HotspotValue.setText(String.valueOf(wifiApManager.isWifiApEnabled() ? getResources().getString(R.string.on) : getResources().getString(R.string.off)));
	}

	/**
	 * Each social row is shown only if its app is installed. Rows start as laid out hidden; a row
	 * whose app has been removed is hidden again, so a tap never finds no launch intent.
	 */
	private void updatePackageViews() {
		// Seven rows but six dividers: vk has none of its own. divider1 through divider6 are shown
		// and hidden together with the twitter through skype rows in that order, so a missing app
		// also takes its divider out.
		TextView vk = (TextView) findViewById(R.id.vk);
		TextView twitter = (TextView) findViewById(R.id.twitter);
		TextView whatsapp = (TextView) findViewById(R.id.whatsapp);
		TextView instagram = (TextView) findViewById(R.id.instagram);
		TextView viber = (TextView) findViewById(R.id.viber);
		TextView facebook = (TextView) findViewById(R.id.facebook);
		TextView skype = (TextView) findViewById(R.id.skype);
	    
		View d1 = findViewById(R.id.divider1);
		View d2 = findViewById(R.id.divider2);
		View d3 = findViewById(R.id.divider3);
		View d4 = findViewById(R.id.divider4);
		View d5 = findViewById(R.id.divider5);
		View d6 = findViewById(R.id.divider6);
	
		// Each check asks PackageManager afresh, so installs and removals made while the user was
		// away show up at the next onResume.
		if(isPackageInstalled("com.vkontakte.android", this)) {   
	            vk.setVisibility(View.VISIBLE);
	        } else {
	            vk.setVisibility(View.GONE);
	        }
		
		if(isPackageInstalled("com.twitter.android", this)) {   
	            twitter.setVisibility(View.VISIBLE);
	    		d1.setVisibility(View.VISIBLE);
	        } else {
	            twitter.setVisibility(View.GONE);
	            d1.setVisibility(View.GONE);
	        }
		
		if(isPackageInstalled("com.whatsapp", this)) {   
	            whatsapp.setVisibility(View.VISIBLE);
	            d2.setVisibility(View.VISIBLE);
	        } else {
	            whatsapp.setVisibility(View.GONE);
	            d2.setVisibility(View.GONE);
	        }
		
		if(isPackageInstalled("com.instagram.android", this)) {   
	            instagram.setVisibility(View.VISIBLE);
	            d3.setVisibility(View.VISIBLE);
	        } else {
	            instagram.setVisibility(View.GONE);
	            d3.setVisibility(View.GONE);
	        }
		
		if(isPackageInstalled("com.viber.voip", this)) {   
	            viber.setVisibility(View.VISIBLE);	           
	            d4.setVisibility(View.VISIBLE);
	        } else {
	            viber.setVisibility(View.GONE);
	            d4.setVisibility(View.GONE);
	        }
    
		if(isPackageInstalled("com.facebook.katana", this)) {   
	            facebook.setVisibility(View.VISIBLE);
	            d5.setVisibility(View.VISIBLE);
	        } else {
	            facebook.setVisibility(View.GONE);
	            d5.setVisibility(View.GONE);
	        }
		
		if(isPackageInstalled("com.skype.android", this)) {   
	            skype.setVisibility(View.VISIBLE);	            
	            d6.setVisibility(View.VISIBLE);	            
	        } else {
	            skype.setVisibility(View.GONE);
	            d6.setVisibility(View.GONE);
	        }
	}
		
	/**
	 * Returns the name of the account getAccount picks, or null when it finds none; it keeps no
	 * state, so it can be static.
	 */
	private static String getEmail(Context context) {
	    AccountManager accountManager = AccountManager.get(context); 
	    Account account = getAccount(accountManager);
	    
	    if (account == null) {
	      return null;
	    } else {
	      return account.name;
	    }
	}

	private static Account getAccount(AccountManager accountManager) {
	    // An empty array, meaning no visible accounts of this type, leads to null. With several
	    // accounts, only the one at index 0 in the order AccountManager returns is used.
	    Account[] accounts = accountManager.getAccountsByType("com.google");
	    Account account;
	    if (accounts.length > 0) {
	      account = accounts[0];
	    } else {
	      account = null;
	    }
	    return account;
	}
	
	/**
	 * Returns true when getPackageInfo finds the package; the NameNotFoundException thrown for an
	 * unknown name becomes false. GET_ACTIVITIES also loads activity info, which the result does
	 * not use.
	 */
	public boolean isPackageInstalled(String packagename, Context context) {
	    PackageManager pm = context.getPackageManager();
	    try {
	        pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
	        return true;
	    } catch (PackageManager.NameNotFoundException e) {
	        return false;
	    }
	}
	
	/**
	 * Maps the Wi-Fi state extra to wifi_value text. ENABLED is the only state that shows
	 * something other than off: on while not connected, and the network name once connected.
	 * ENABLING and DISABLING both show off.
	 */
	private final BroadcastReceiver mWifiStateChangedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// If the extra is missing, DISABLED is assumed, which shows off.
			int extraWifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
			
			TextView wifiValue = (TextView) findViewById(R.id.wifi_value);		
			WifiManager mWifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE); 
			// The SSID and connection state are read for every broadcast, but only the ENABLED
			// case uses them.
			WifiInfo info = mWifiManager.getConnectionInfo();
			String ssid = info.getSSID();
			
			ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			// Only the CONNECTED state counts as connected, so while Wi-Fi is still CONNECTING the
			// text stays on rather than a name.
			NetworkInfo.State wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
			boolean isConnected = (wifi == NetworkInfo.State.CONNECTED);
			
			// No default branch: any other state value leaves wifi_value with its current text.
			switch (extraWifiState) {
				case WifiManager.WIFI_STATE_DISABLED:
					wifiValue.setText(getString(R.string.off));		
					break;
				case WifiManager.WIFI_STATE_DISABLING:
					wifiValue.setText(getString(R.string.off));
					break;
				case WifiManager.WIFI_STATE_ENABLING:
					wifiValue.setText(getString(R.string.off));	
					break;
				case WifiManager.WIFI_STATE_ENABLED:
					if(!isConnected){
						wifiValue.setText(getString(R.string.on));
					}else{
						// Example: enabled and connected to a network reported as "MyNet" with its
						// quotes, the row shows MyNet.
						wifiValue.setText(removeQuotationsInCurrentSSIDForJB(ssid));
					}					
					break;
				case WifiManager.WIFI_STATE_UNKNOWN:
					wifiValue.setText(getString(R.string.off));
					break;
			}
		}
	};
	
	// From API 17 on, the SSID is reported wrapped in double quotes
	public String removeQuotationsInCurrentSSIDForJB(String ssid) {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			// Both ends must be quotes; a name quoted on one side only is returned as is.
			if (ssid.startsWith("\"") && ssid.endsWith("\"")){
				// Example: the 7-character "MyNet" with its quotes becomes substring(1, 6), that
				// is MyNet.
				ssid = ssid.substring(1, ssid.length()-1);
			}
		}

		return ssid;
	}
	
	// Reads the hidden ConnectivityManager.getMobileDataEnabled() via reflection
	public boolean isMobileDataEnabled() throws Exception {
		ConnectivityManager mcm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getMethod finds only public methods, here the one with no arguments; it throws
		// NoSuchMethodException when there is none.
		Method method = mcm.getClass().getMethod("getMobileDataEnabled");
		// invoke returns an Object that is cast to Boolean and unboxed; any exception passes up to
		// the catch in updateViews.
		return (Boolean) method.invoke(mcm);
	}
	
	private void loadSavedPreferences() {
	    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

	    // The stored value is an asset path; "fonts/Normal.ttf" is used when nothing has been
	    // saved under FONT_STYLE.
	    String fontStyle = sharedPreferences.getString("FONT_STYLE", "fonts/Normal.ttf");

	    // createFromAsset throws when the path names no asset, which would stop onCreate, so any
	    // stored FONT_STYLE value must name a font file in assets.
	    Typeface mTypefaceNormal = Typeface.createFromAsset(getAssets(), fontStyle);
	    // The view with id main must be a LinearLayout, or this cast throws ClassCastException.
	    LinearLayout viewGroup = (LinearLayout) findViewById(R.id.main);
	    SetTypeface.setTypeface(viewGroup, mTypefaceNormal);
	    
	    // Applied after the whole-layout call, so whatever face that call gave the title is
	    // replaced by the bold one.
	    Typeface mTypefaceBold = Typeface.createFromAsset(getAssets(), "fonts/Bold.ttf");
	    mTitleText = (TextView) findViewById(R.id.title);
	    mTitleText.setTypeface(mTypefaceBold);
	}
	
	/**
	 * Also runs right after onCreate, so on first launch the status rows and package rows are
	 * filled twice and the clickable state of the cellular row is reapplied after the listeners
	 * were set.
	 */
	@Override
	protected void onResume() {
		// Refreshing here picks up changes made in the system screens and apps opened from rows
		// that did not finish this activity.
		TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		updateViews(telephonyManager);
		updatePackageViews();
		// The registration from onCreate or the last resume is replaced, so one stays registered.
		// wifi_value is refreshed only by broadcasts, not by updateViews.
		unregisterReceiver(mWifiStateChangedReceiver);
		registerReceiver(mWifiStateChangedReceiver, intentFilter);	
		super.onResume();
	}
	
	/**
	 * Unregistering here removes the one registration that onResume left. After onDestroy the
	 * receiver must not touch this activity's views.
	 */
	@Override
	protected void onDestroy() {
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered. Here one registration is always live, because onCreate registers it and each
		// onResume re-registers it.
		unregisterReceiver(mWifiStateChangedReceiver);	
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true makes the inflated menu show.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// The settings item is consumed with no action; any other id falls through to the
			// default handling.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}	
}
