/*
 * Robolectric tests of AppActivity startup and teardown. They check that AppManager holds the
 * activity until destroy, that device info takes the shorter screen side as width, that storage
 * permission is requested until both permissions are granted, and that AppSet's cross pick passes
 * over installed packages.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dalrilio.assist.AppSet;
import com.dalrilio.framework.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest
{
	private ActivityController<AppActivity> launch()
	{
		// setup() drives the activity through create, start and resume, so onCreate has run before
		// the test reads any state.
		return Robolectric.buildActivity(AppActivity.class).setup();
	}

	@Test
	public void startKeepsActivityUntilDestroyed()
	{
		ActivityController<AppActivity> controller = launch();
		AppActivity activity = controller.get();
		assertSame(activity, AppManager.GetMainActivity());
		assertSame(activity, AppManager.GetMainContext());

		// Finish only marks the activity finishing; AppManager keeps its references until the
		// destroy below.
		AppManager.Finish();
		assertTrue(activity.isFinishing());

		controller.destroy();
		assertNull(AppManager.GetMainActivity());
		assertNull(AppManager.GetMainContext());
	}

	@Test
	@Config(qualifiers = "ko-rKR-w400dp-h700dp-port-hdpi")
	public void deviceInfoTakesShorterSideAsWidth()
	{
		launch();
		// At hdpi, 1.5 pixels per dp, 400 by 700 dp gives 600 by 1050 pixels.
		assertEquals(600, AppManager.LCD_WIDTH);
		assertEquals(1050, AppManager.LCD_HEIGHT);
		assertTrue(AppManager.HDPI);
		assertFalse(AppManager.MDPI);
		// The ko-rKR qualifiers give country and language code 0.
		assertEquals(0, AppManager.APP_COUNTRY);
		assertEquals(0, AppManager.APP_LANGUAGE);

		RuntimeEnvironment.setQualifiers("en-rUS-w700dp-h400dp-land-hdpi");
		launch();
		// In landscape the screen is 700 by 400 dp, yet the width is still 600, the shorter side,
		// and the height 1050.
		assertEquals(600, AppManager.LCD_WIDTH);
		assertEquals(1050, AppManager.LCD_HEIGHT);
		assertEquals(1, AppManager.APP_COUNTRY);
		assertEquals(1, AppManager.APP_LANGUAGE);

		// Only the density changes; xhdpi clears HDPI and sets MDPI.
		RuntimeEnvironment.setQualifiers("+xhdpi");
		launch();
		assertFalse(AppManager.HDPI);
		assertTrue(AppManager.MDPI);
	}

	@Test
	public void storagePermissionIsRequestedUntilGranted()
	{
		// Reset because the flag is static and an earlier test may have left it true.
		AppManager.permissionCheck = false;
		AppActivity activity = launch().get();
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(AppManager.REQUEST_EXTERNAL_STORAGE_CODE, request.requestCode);
		assertFalse(AppManager.permissionCheck);

		activity.onRequestPermissionsResult(AppManager.REQUEST_EXTERNAL_STORAGE_CODE, request.requestedPermissions,
				new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
		// One denial among the results leaves the flag false.
		assertFalse(AppManager.permissionCheck);
		activity.onRequestPermissionsResult(AppManager.REQUEST_EXTERNAL_STORAGE_CODE, request.requestedPermissions,
				new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
		assertTrue(AppManager.permissionCheck);

		AppManager.permissionCheck = false;
		// With both permissions already granted, the next launch requests nothing and sets the
		// flag on its own.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		activity = launch().get();
		assertNull(shadowOf(activity).getLastRequestedPermission());
		assertTrue(AppManager.permissionCheck);
	}

	private void install(String pname)
	{
		PackageInfo info = new PackageInfo();
		info.packageName = pname;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	@Test
	public void crossPickSkipsOwnAndInstalledPackages()
	{
		// With the first candidate installed, the pick moves to index 1; once the second is
		// installed too, nothing is left and the id is -1.
		install("com.example.gostop_short");
		launch();
		assertEquals(1, AppSet.GetInstance().m_iCrossID);

		install("com.example.gostop_daldal");
		launch();
		assertEquals(-1, AppSet.GetInstance().m_iCrossID);
	}
}
