/*
 * Checks PackageNames.isPackageInstalled against the package manager: one constant is registered
 * through the shadow package manager and must report true, while another never installed must
 * report false.
 */
package com.torlavo.flatsettingsstyle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackageNamesTest {

    @Test
    public void isPackageInstalledTellsInstalledPackagesFromMissingOnes() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = PackageNames.app_twitter;
        shadowOf(app.getPackageManager()).installPackage(info);

        assertTrue(new PackageNames().isPackageInstalled(PackageNames.app_twitter, app));
        // Nothing installs this package, so it covers the missing case.
        assertFalse(new PackageNames().isPackageInstalled(PackageNames.app_skype, app));
    }
}
