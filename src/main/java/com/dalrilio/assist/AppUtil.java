/*
 * Checks whether a package is installed by asking the main context's package manager for its info.
 * A failed lookup means the package is not installed.
 */
package com.dalrilio.assist;

import android.content.pm.PackageManager;

import com.dalrilio.framework.AppManager;

public class AppUtil {
	
	private static AppUtil m_instance;
	
	private AppUtil() {}
	
	public static AppUtil GetInstance() {
		if(m_instance == null)
			m_instance = new AppUtil();
				
		return m_instance;
	}
	
	// 패키지가 설치되어 있으면 true
	public boolean CheckInstallPackage(String pname)
	{
		try {
			// Flag 0 asks for no extra info, because only whether the lookup succeeds matters.
			AppManager.GetMainContext().getPackageManager().getPackageInfo(pname, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
