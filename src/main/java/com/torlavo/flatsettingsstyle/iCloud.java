package com.torlavo.flatsettingsstyle;

import android.support.v7.app.ActionBarActivity;

/**
 * The iCloud page that the root screen opens; its action bar shows the manifest's label.
 */
public class iCloud extends ActionBarActivity {
}
