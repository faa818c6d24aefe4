/*
 * Robolectric tests for the settings root screen, started the way the launcher starts it and then
 * checked through what it shows and what its rows start. Each test first seeds fake device state
 * through shadows: preferences, telephony, Bluetooth, Wi-Fi broadcasts, accounts and installed
 * packages. It then launches the screen, and some tests change that state and drive pause and
 * resume on the same controller to check that the screen follows it. Clicks are checked through
 * the intents and transitions the shadow activity records, since no started activity actually
 * runs. Parallel arrays pair each row id with its expected page, action or package by index.
 */
package com.torlavo.flatsettingsstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

/**
 * The runner gives each test a fresh simulated application, and shadowOf exposes the fake platform
 * state that the tests set and read back.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Set in setUp, so each helper works on the application Robolectric made for the current test.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** Starts the activity that the manifest's launcher entry names, as the launcher does. */
    private ActivityController<? extends Activity> launch() throws Exception {
        // Resolves the MAIN/LAUNCHER entry from the manifest; if there were none, the intent would
        // be null and the next line would throw, failing every test.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity, so a
        // wrong manifest entry fails here rather than later.
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so callers get a resumed
        // activity they can still pause, resume or destroy through the controller.
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    private Activity start() throws Exception {
        // For tests that need no further lifecycle calls after launch.
        return launch().get();
    }

    private static String text(Activity activity, int id) {
        // Throws if the id is missing or is not a TextView, which fails the test with that error.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Typeface font(String path) {
        // Builds a new typeface from an asset path on each call; tests compare it with
        // assertEquals to the typeface a view holds.
        return Typeface.createFromAsset(RuntimeEnvironment.getApplication().getAssets(), path);
    }

    /** Installs a package with a launcher activity, so that getLaunchIntentForPackage finds it. */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // The class name is never loaded, because started intents are only recorded, so any name
        // under the package works.
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        // MAIN plus LAUNCHER is the pair getLaunchIntentForPackage resolves, so without this
        // category the package would look installed but have no launch intent.
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    private void sendWifiState(int state) {
        // A sticky broadcast is kept, so an activity launched afterwards still receives the last
        // state when it registers its receiver.
        app.sendStickyBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, state));
        // Runs queued main-looper work so that any receiver already registered has handled the
        // state before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets both the Wi-Fi connection info and a connected Wi-Fi network, so the screen finds a
     * network name whichever of the two services it consults.
     */
    private void setWifiConnected(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                        NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
    }

    private TelephonyManager telephony() {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Registers this same instance for the default data subscription, so a manager created for
        // that subscription sees the values the test sets on this one.
        shadowOf(tm).setTelephonyManagerForSubscriptionId(
                SubscriptionManager.getDefaultDataSubscriptionId(), tm);
        return tm;
    }

    /**
     * Walks the tree the same way SetTypeface.setTypeface does and checks each leaf TextView;
     * except skips one view by identity, and null skips none.
     */
    private static void assertAllTextsIn(ViewGroup group, Typeface typeface, View except) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                assertAllTextsIn((ViewGroup) child, typeface, except);
            } else if (child instanceof TextView && child != except) {
                // The view's toString is the failure message, so a mismatch names the view that
                // kept another typeface.
                assertEquals(child.toString(), typeface, ((TextView) child).getTypeface());
            }
        }
    }

    @Test
    public void startsFromTheLauncherWithTitleFontsAndMenu() throws Exception {
        Activity activity = start();

        // Also proves the manifest's launcher entry is MainActivity and not one of the page
        // activities.
        assertTrue(activity instanceof MainActivity);
        TextView title = activity.findViewById(R.id.title);
        assertEquals(activity.getString(R.string.action_settings), title.getText().toString());
        // The title is expected in bold while every other text uses Normal.ttf, which is why the
        // next check excludes the title.
        assertEquals(font("fonts/Bold.ttf"), title.getTypeface());
        // INVISIBLE, not GONE: on the root screen the back button is hidden but still takes its
        // space.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.navigation_back_button).getVisibility());
        // With FONT_STYLE unset, Normal.ttf is the expected font for all other texts under the
        // root layout.
        assertAllTextsIn((ViewGroup) activity.findViewById(R.id.main), font("fonts/Normal.ttf"), title);

        // The options panel as AppCompat builds it for the action bar.
        Menu menu = new MenuBuilder(activity);
        // The panel is only shown when onCreatePanelMenu returns true.
        assertTrue(activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu));
        MenuItem settings = menu.findItem(R.id.action_settings);
        assertEquals(activity.getString(R.string.action_settings), settings.getTitle().toString());
        // True means the selection was handled by the activity.
        assertTrue(activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, settings));
    }

    @Test
    public void fontStylePreferenceNamesTheFontOfTheTexts() throws Exception {
        // commit writes synchronously before launch, and the stored value is the asset path
        // itself, the same path font() loads.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("FONT_STYLE", "fonts/Bold.ttf").commit();

        Activity activity = start();

        // except is null here, so the title must use the preference's font as well.
        assertAllTextsIn((ViewGroup) activity.findViewById(R.id.main), font("fonts/Bold.ttf"), null);
    }

    @Implements(WifiManager.class)
    public static class ShadowWifiManagerWithHotspotOn extends ShadowWifiManager {
        @Implementation
        protected boolean isWifiApEnabled() {
            return true;
        }
    }

    @Test
    @Config(shadows = ShadowWifiManagerWithHotspotOn.class)
    public void statusRowsShowTheDeviceStateAndFollowItOnResume() throws Exception {
        // Goes through telephony() so the operator name and data flag are seen through the
        // subscription manager as well.
        TelephonyManager tm = telephony();
        shadowOf(tm).setSimOperatorName("Operator");
        shadowOf(tm).setDataEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);

        ActivityController<? extends Activity> controller = launch();
        Activity activity = controller.get();

        // These first checks read the values as they stood at create time.
        assertEquals("Operator", text(activity, R.id.sim_operator_name));
        assertEquals("On", text(activity, R.id.cellular_value));
        assertEquals("On", text(activity, R.id.bluetooth_value));
        // Airplane mode is off by default, so the toggle is unchecked and the cellular row stays
        // clickable.
        assertFalse(((ToggleButton) activity.findViewById(R.id.toggle_button_airplane_mode)).isChecked());
        assertTrue(activity.findViewById(R.id.preferences_cellular).isClickable());
        // On only because of ShadowWifiManagerWithHotspotOn.
        assertEquals("On", text(activity, R.id.hotspot_value));

        shadowOf(tm).setSimOperatorName("Other");
        shadowOf(tm).setDataEnabled(false);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        // Pause then resume on the same instance: the new values can only appear if the rows are
        // read again on resume, not just on create.
        controller.pause().resume();

        assertEquals("Other", text(activity, R.id.sim_operator_name));
        assertEquals("Off", text(activity, R.id.cellular_value));
        assertEquals("Off", text(activity, R.id.bluetooth_value));
    }

    @Test
    public void airplaneModeChecksTheToggleAndGreysCellular() throws Exception {
        // Set before launch so the screen sees airplane mode on its first read.
        ShadowSettings.setAirplaneMode(true);

        Activity activity = start();

        assertTrue(((ToggleButton) activity.findViewById(R.id.toggle_button_airplane_mode)).isChecked());
        // The cellular label takes the footer colour, the same colour the resources define, to
        // look disabled.
        assertEquals(activity.getResources().getColor(R.color.footer_text_color),
                ((TextView) activity.findViewById(R.id.cellular_text)).getCurrentTextColor());
        assertFalse(activity.findViewById(R.id.preferences_cellular).isClickable());
        // The mobile-data setting cannot be read here, so its label stays as laid out.
        assertEquals("", text(activity, R.id.cellular_value));
        // Without the hotspot shadow the hotspot row reads Off.
        assertEquals("Off", text(activity, R.id.hotspot_value));
    }

    @Test
    public void wifiLabelShowsTheNetworkNameWithoutQuotesWhenConnected() throws Exception {
        setWifiConnected("Home"); // reported by the platform in quotes
        // Sent before launch; being sticky, the enabled state reaches the receiver when the
        // activity registers it.
        sendWifiState(WifiManager.WIFI_STATE_ENABLED);

        ActivityController<? extends Activity> controller = launch();
        assertEquals("Home", text(controller.get(), R.id.wifi_value));

        // Destroy must leave no receiver for Wi-Fi state changes, so the activity has to
        // unregister the one it registered.
        controller.destroy();
        assertTrue(shadowOf(app).getReceiversForIntent(
                new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)).isEmpty());
    }

    @Test
    public void wifiLabelIsOnWhenEnabledButNotConnectedAndOffOtherwise() throws Exception {
        // Enabled with no connection set, so there is no network name and the label falls back to
        // On.
        sendWifiState(WifiManager.WIFI_STATE_ENABLED);
        Activity activity = start();
        assertEquals("On", text(activity, R.id.wifi_value));

        for (int state : new int[] {WifiManager.WIFI_STATE_DISABLED,
                WifiManager.WIFI_STATE_DISABLING, WifiManager.WIFI_STATE_ENABLING,
                WifiManager.WIFI_STATE_UNKNOWN}) {
            // Re-enabling first makes each Off a change from On rather than a value left from the
            // previous pass.
            sendWifiState(WifiManager.WIFI_STATE_ENABLED);
            sendWifiState(state);
            // The message names the state value that failed.
            assertEquals("state " + state, "Off", text(activity, R.id.wifi_value));
        }
    }

    @Test
    public void accountRowShowsTheFirstGoogleAccountOrNothing() throws Exception {
        // With no account present the row is empty.
        assertEquals("", text(start(), R.id.email_address));

        shadowOf(AccountManager.get(app)).addAccount(new Account("user@example.com", "com.google"));
        // A new activity is started so the account list is read afresh after the account was
        // added.
        assertEquals("user@example.com", text(start(), R.id.email_address));
    }

    @Test
    public void ownPageRowsOpenTheirPageWithTheSlideAndCloseTheRoot() throws Exception {
        // rows, pages and labels are matched by index, so their order must agree.
        int[] rows = {R.id.wifi, R.id.preferences_bluetooth, R.id.preferences_cellular,
                R.id.preferences_hotspot, R.id.preferences_general, R.id.preferences_display,
                R.id.preferences_wallpapers, R.id.preferences_sounds, R.id.preferences_icloud};
        Class<?>[] pages = {Wifi.class, Bluetooth.class, Cellular.class, PersonalHotspot.class,
                General.class, DisplayAndBrightness.class, Wallpapers.class, Sounds.class,
                iCloud.class};
        int[] labels = {R.string.wifi, R.string.bluetooth, R.string.cellular,
                R.string.personal_hotspot, R.string.general, R.string.display_and_brightness,
                R.string.wallpapers, R.string.sounds, R.string.icloud};
        for (int i = 0; i < rows.length; i++) {
            // A fresh root each pass, because a click here finishes the root.
            Activity activity = start();
            activity.findViewById(rows[i]).performClick();

            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(pages[i].getName(), started.getComponent().getClassName());
            // Opening its own page closes the root screen.
            assertTrue(activity.isFinishing());
            // The root screen requests a left slide on opening a page: the page enters with
            // activity_front_slide_left while the root leaves with activity_back_slide_left.
            assertEquals(R.anim.activity_front_slide_left,
                    shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
            assertEquals(R.anim.activity_back_slide_left,
                    shadowOf(activity).getPendingTransitionExitAnimationResourceId());
            // The page is built from the recorded intent, so it starts exactly as the root asked;
            // asSubclass gives buildActivity the Class type it needs.
            ActionBarActivity page = Robolectric.buildActivity(
                    pages[i].asSubclass(ActionBarActivity.class), started).setup().get();
            // The title comes from the manifest label, since the page classes set none in code.
            assertEquals(app.getString(labels[i]), page.getSupportActionBar().getTitle().toString());
        }
    }

    @Test
    public void wifiAndBluetoothRowsWithoutTheirServiceShowAToastAndOpenNoPage() throws Exception {
        // With the Wi-Fi service removed, getSystemService returns null; with Bluetooth
        // unsupported, the default adapter is null.
        shadowOf(app).removeSystemService(Context.WIFI_SERVICE);
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        Activity activity = start();

        assertEquals("Off", text(activity, R.id.bluetooth_value));
        // Off follows from WifiApManager: getClass on its null manager throws, the catch returns
        // false, and the row shows Off.
        assertEquals("Off", text(activity, R.id.hotspot_value));
        activity.findViewById(R.id.wifi).performClick();
        assertEquals("Wi-Fi is not available", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.preferences_bluetooth).performClick();
        assertEquals("Bluetooth is not available", ShadowToast.getTextOfLatestToast());

        // A missing service shows a toast only: nothing is started and the root stays open.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void systemSettingsRowsOpenTheirScreenAndKeepTheRoot() throws Exception {
        Activity activity = start();
        // A start that no activity handles throws, as on a device.
        shadowOf(app).checkActivities(true);
        // rows and actions are matched by index.
        int[] rows = {R.id.toggle_button_airplane_mode, R.id.do_not_disturb,
                R.id.preferences_battery, R.id.preferences_accessibility, R.id.siri_and_search,
                R.id.preferences_touch_id, R.id.preferences_privacy};
        String[] actions = {Settings.ACTION_AIRPLANE_MODE_SETTINGS,
                "android.settings.ZEN_MODE_SETTINGS", Intent.ACTION_POWER_USAGE_SUMMARY,
                Settings.ACTION_ACCESSIBILITY_SETTINGS,
                Settings.ACTION_SEARCH_SETTINGS,
                Settings.ACTION_SECURITY_SETTINGS, Settings.ACTION_PRIVACY_SETTINGS};
        // Any component will do; it only carries the intent filters the checked starts resolve
        // against.
        ComponentName settingsApp = new ComponentName("com.android.settings", "Settings");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(settingsApp);
        for (int i = 0; i < rows.length; i++) {
            IntentFilter filter = new IntentFilter(actions[i]);
            // Implicit starts resolve only against filters with CATEGORY_DEFAULT, so without it
            // every click would throw.
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            // Filters build up over the loop, so each row's action is registered just before its
            // click.
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(settingsApp, filter);
            activity.findViewById(rows[i]).performClick();
            assertEquals(actions[i], shadowOf(activity).getNextStartedActivity().getAction());
        }
        // System settings screens open on top of the root, which stays alive.
        assertFalse(activity.isFinishing());
    }

    /**
     * APP_ROWS and APP_PACKAGES are matched by index and are the same length; the loops below read
     * APP_PACKAGES with the row index.
     */
    private static final int[] APP_ROWS = {R.id.notifications, R.id.control_center,
            R.id.preferences_itunes, R.id.app_phone, R.id.app_calendar, R.id.app_note,
            R.id.app_clock, R.id.app_messages, R.id.app_compass, R.id.app_gameplay,
            R.id.app_camera, R.id.app_music, R.id.app_safari, R.id.app_maps,
            R.id.app_voice_memos, R.id.app_mail, R.id.app_yota, R.id.app_forpda,
            R.id.app_telegram, R.id.app_realolyp, R.id.app_shealth, R.id.app_googleplaynews,
            R.id.app_tinkoffinvestments, R.id.app_kinopoisk, R.id.app_yandexkey,
            R.id.app_emergencycall, R.id.app_tele2, R.id.app_storytel, R.id.app_google_duo,
            R.id.screen_time, R.id.app_photoeditor, R.id.app_contacts};
    private static final String[] APP_PACKAGES = {"com.notificationcenter.controlcenter",
            "mobi.espier.launcher.plugin.controller7pro", "com.android.vending",
            "com.hqinfosystem.callscreen", "com.nhstudio.icalendar.calendarios.iphonecalendar",
            "com.nhstudio.inote.noteios.noteiphone", "com.chegal.alarm",
            "com.mesenger.imessage.message.os13", "com.nhstudio.icompass.compassios.iphonecompass",
            "com.google.android.play.games", "com.android.camera", "com.nhstudio.imusic",
            "com.justbetterapps.safariapp", "com.google.android.apps.maps", "com.nhstudio.ivoice",
            "com.google.android.gm", "ru.tele2.mytele2", "ru.fourpda.client",
            "org.thunderdog.challegram", "ru.mw", "com.sec.android.app.shealth",
            "com.google.android.apps.magazines", "ru.tinkoff.investing", "ru.kinopoisk",
            "ru.yandex.key", "ru.ritual.emergency.services", "ru.tele2.mytele2",
            "grit.storytel.app", "com.google.android.apps.tachyon", "master.app.screentime",
            "com.igallery.styleos13.privatephoto", "com.android.contacts"};

    @Test
    public void appRowsStartTheirInstalledApp() throws Exception {
        for (String packageName : APP_PACKAGES) {
            // Every package is installed before launch so that each row finds its app.
            install(packageName);
        }
        Activity activity = start();
        for (int i = 0; i < APP_ROWS.length; i++) {
            activity.findViewById(APP_ROWS[i]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            // Only the package is checked; the activity within it comes from the launch intent
            // that install set up.
            assertEquals(APP_PACKAGES[i], started.getComponent().getPackageName());
            // App starts reuse the page enter slide.
            assertEquals(R.anim.activity_front_slide_left,
                    shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        }
        // Launching an app keeps the root open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void appRowsOfMissingAppsShowALongToastAndStartNothing() throws Exception {
        Activity activity = start();
        for (int row : APP_ROWS) {
            // Reset so the latest toast is this row's; otherwise a toast from an earlier row would
            // pass the check.
            ShadowToast.reset();
            activity.findViewById(row).performClick();
            // The missing-app toast is long, not short.
            assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void socialRowsShowWithTheirDividersOnceInstalledAndStartTheirApp() throws Exception {
        int[] rows = {R.id.vk, R.id.twitter, R.id.whatsapp, R.id.instagram, R.id.viber,
                R.id.facebook, R.id.skype};
        // 0 marks a row with no divider; the first row has none, and a real resource id is never
        // 0.
        int[] dividers = {0, R.id.divider1, R.id.divider2, R.id.divider3, R.id.divider4,
                R.id.divider5, R.id.divider6};
        String[] packages = {"com.vkontakte.android", "com.twitter.android", "com.whatsapp",
                "com.instagram.android", "com.viber.voip", "com.facebook.katana",
                "com.skype.android"};
        ActivityController<? extends Activity> controller = launch();
        Activity activity = controller.get();
        for (int i = 0; i < rows.length; i++) {
            // Before install each row and its divider are gone from the layout.
            assertEquals(View.GONE, activity.findViewById(rows[i]).getVisibility());
            if (dividers[i] != 0) {
                assertEquals(View.GONE, activity.findViewById(dividers[i]).getVisibility());
            }
            // Installed while the screen is alive, so only a later resume can reveal the rows.
            install(packages[i]);
        }

        // After resume all rows and dividers are visible, so installed apps are checked again on
        // resume.
        controller.pause().resume();

        for (int i = 0; i < rows.length; i++) {
            assertEquals(View.VISIBLE, activity.findViewById(rows[i]).getVisibility());
            if (dividers[i] != 0) {
                assertEquals(View.VISIBLE, activity.findViewById(dividers[i]).getVisibility());
            }
            activity.findViewById(rows[i]).performClick();
            assertEquals(packages[i],
                    shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
            // Deleted only after the click, so that the click still finds the app.
            shadowOf(app.getPackageManager()).deletePackage(packages[i]);
        }

        // Removed while the screen lives: the rows are hidden again on return.
        controller.pause().resume();

        for (int i = 0; i < rows.length; i++) {
            // The same rows and dividers are gone again once their apps are removed.
            assertEquals(View.GONE, activity.findViewById(rows[i]).getVisibility());
            if (dividers[i] != 0) {
                assertEquals(View.GONE, activity.findViewById(dividers[i]).getVisibility());
            }
        }
    }
}
