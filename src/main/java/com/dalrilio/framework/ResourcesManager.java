/*
 * A lazily created singleton that reads pixel width, pixel height and density dpi from the main
 * context's display metrics on every call. The values therefore follow the current configuration.
 */
package com.dalrilio.framework;

import android.util.DisplayMetrics;

public class ResourcesManager
{
	private static ResourcesManager m_instance;

	private ResourcesManager() {}

	public static ResourcesManager GetInstance()
	{
		if (m_instance == null)
			m_instance = new ResourcesManager();

		return m_instance;
	}

	private DisplayMetrics GetDisplayMetrics()
	{
		// AppManager's main context must be set before any getter runs.
		return AppManager.GetMainContext().getResources().getDisplayMetrics();
	}

	public int GetLCDWidth()      { return GetDisplayMetrics().widthPixels; }

	public int GetLCDHeight()     { return GetDisplayMetrics().heightPixels; }

	public int GetDensityDpi()    { return GetDisplayMetrics().densityDpi; }
}
