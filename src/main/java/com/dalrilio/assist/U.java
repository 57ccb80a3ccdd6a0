/*
 * Turns the default locale into numeric codes: 0 for Korea or Korean, 1 for anything else. The
 * locale is read again on every call.
 */
package com.dalrilio.assist;

import java.util.Locale;

public class U {
	
	private static U m_instance;
	
	private U() {}
	
	public static U GetInstance() {
		if(m_instance == null)
			m_instance = new U();
				
		return m_instance;
	}
	
	// 한국이면 0, 그 밖의 나라는 1
	public int getCountry()
	{
		return "KR".equals(Locale.getDefault().getCountry()) ? 0 : 1;
	}
	
	// 한국어이면 0, 그 밖의 언어는 1
	public int getLanguage()
	{
		return "ko".equals(Locale.getDefault().getLanguage()) ? 0 : 1;
	}
}
