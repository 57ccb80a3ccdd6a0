/*
 * The start activity registers itself as AppManager's main context, fills in device info, starts
 * AppSet and asks for storage permission. It sets AppManager.permissionCheck only after a full
 * grant.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.dalrilio.assist.AppSet;
import com.dalrilio.framework.AppManager;

// 프로그램의 시작 액티비티. cocos2d-x 엔진은 이 프로젝트에 없으므로 android.app.Activity를 잇는다.
public class AppActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Set before the other calls so that anything using AppManager.GetMainContext() finds this
		// activity.
		AppManager.SetMainContext(this);
		AppManager.DeviceInfoSet();
		AppSet.GetInstance().onCreate(this);
		AppManager.onRequestPermission();
	}

	@Override
	protected void onDestroy()
	{
		// After destroy, AppManager reports no main activity or context, as AppActivityTest
		// checks.
		AppManager.Destroy();
		super.onDestroy();
	}

	// 권한 요청에 대한 사용자의 답
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Other request codes are ignored, and so is an empty result, which Android sends when the
		// request is interrupted.
		if (requestCode != AppManager.REQUEST_EXTERNAL_STORAGE_CODE || grantResults.length == 0)
			return;

		for (int result : grantResults)
		{
			if (result != PackageManager.PERMISSION_GRANTED)
				return;
		}

		// Reached only when every requested permission was granted; a single denial leaves the
		// flag as it was.
		AppManager.permissionCheck = true;
	}
}
