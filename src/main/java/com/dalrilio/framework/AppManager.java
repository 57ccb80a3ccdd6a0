/*
 * Keeps app-wide static state: the main activity registered by SetMainContext, device facts cached
 * by DeviceInfoSet, and a storage-permission flag. SetMainContext must run before
 * onRequestPermission or Finish can use the activity, and Destroy drops both references.
 */
package com.dalrilio.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalrilio.assist.U;

import org.cocos2dx.cpp.AppActivity;

public class AppManager
{
	public static long		MAX_HEAP;
	public static String	MODEL;
	public static String	OS_VER;
	public static int		APP_COUNTRY;
	public static int		APP_LANGUAGE;
	public static int		LCD_WIDTH;
	public static int		LCD_HEIGHT;
	public static boolean	MDPI;
	public static boolean	HDPI;
	public static int		DPI;
	public static boolean permissionCheck = false;

	private static Context		m_contextMain;
	private static AppActivity	m_startActivity;

	/**
	 * Passed with the permission request so the activity's result callback can recognise this
	 * request.
	 */
	public static final int REQUEST_EXTERNAL_STORAGE_CODE = 1;

	public static void Destroy()
	{
		m_startActivity = null;
		m_contextMain = null;
	}

	public static void Finish()
	{
		if (m_startActivity != null)
			m_startActivity.finish();
	}

	public static void SetMainContext(Context context)
	{
		m_contextMain = context;
		// The cast throws ClassCastException unless the context is an AppActivity; both fields
		// then refer to the same object.
		m_startActivity = (AppActivity) context;
	}

	public static Context GetMainContext()
	{
		return m_contextMain;
	}
	
	public static AppActivity GetMainActivity()      { return m_startActivity; }

	public static void DeviceInfoSet()
	{
		MODEL = Build.MODEL;
		OS_VER = Build.VERSION.RELEASE;
		APP_COUNTRY = U.GetInstance().getCountry();
		APP_LANGUAGE = U.GetInstance().getLanguage();
		// The shorter side always becomes the width whatever the orientation, e.g. 1920x1080 gives
		// LCD_WIDTH 1080 and LCD_HEIGHT 1920.
		if (ResourcesManager.GetInstance().GetLCDWidth() < ResourcesManager.GetInstance().GetLCDHeight())
		{
			LCD_WIDTH = ResourcesManager.GetInstance().GetLCDWidth();
			LCD_HEIGHT = ResourcesManager.GetInstance().GetLCDHeight();
		}
		else
		{
			LCD_WIDTH = ResourcesManager.GetInstance().GetLCDHeight();
			LCD_HEIGHT = ResourcesManager.GetInstance().GetLCDWidth();
		}

		DPI = ResourcesManager.GetInstance().GetDensityDpi();
		// Only exactly DENSITY_HIGH (240) sets HDPI; every other density, higher ones included,
		// counts as MDPI.
		if (DPI == DisplayMetrics.DENSITY_HIGH)
		{
			HDPI = true;
			MDPI = false;
		}
		else
		{
			HDPI = false;
			MDPI = true;
		}
		
		MAX_HEAP = Runtime.getRuntime().maxMemory();
	}

	/**
	 * permissionCheck becomes true only when both permissions are already granted; after a request
	 * the flag is left as it was.
	 */
	public static void onRequestPermission(){
		// 권한에 대한 허용을 묻는 부분입니다.
		int permission_Read = ContextCompat.checkSelfPermission(AppManager.GetMainActivity().getApplicationContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE);
		// Both checks go through GetMainActivity, so SetMainContext must have run first.
		int permission_Write = ContextCompat.checkSelfPermission(AppManager.GetMainActivity().getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

		// 권한이 하나라도 없을 경우
		if (permission_Read == PackageManager.PERMISSION_DENIED || permission_Write == PackageManager.PERMISSION_DENIED)
			ActivityCompat.requestPermissions(AppManager.GetMainActivity(), new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE},REQUEST_EXTERNAL_STORAGE_CODE);
		else
			permissionCheck = true;
	}
}
