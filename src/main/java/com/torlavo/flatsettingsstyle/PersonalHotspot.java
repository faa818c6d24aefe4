package com.torlavo.flatsettingsstyle;

import android.support.v7.app.ActionBarActivity;

/**
 * The Personal Hotspot page that the root screen opens; its action bar shows the manifest's label.
 */
public class PersonalHotspot extends ActionBarActivity {
}
