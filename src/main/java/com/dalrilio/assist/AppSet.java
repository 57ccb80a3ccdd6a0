/*
 * Fetches a notice page in the background, decides whether an update notice should be shown, and
 * picks a cross-promotion package to advertise. onCreate must run first: it stores the Activity
 * that the dialogs later use, starts the fetch thread, and computes m_iCrossID on the calling
 * thread. The fetch thread fills the string fields from tag-delimited sections of the page and
 * sets m_b공지사항 only when the page passes its checks. fn_공지사항보기 later reads that flag and those
 * fields to show a one- or two-button dialog on the UI thread.
 */
package com.dalrilio.assist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.net.URL;
import java.util.Random;
import java.util.Scanner;

public class AppSet {
	
	private static AppSet m_instance;
	
	private AppSet() {}
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static AppSet GetInstance() {
		if(m_instance == null)
			m_instance = new AppSet();
				
		return m_instance;
	}
	
	/**
	 * Set by onCreate and used by both dialogs to post to the UI thread, build the dialog and
	 * start the link Intent.
	 */
	Activity m_Activity;

	String 제목, 내용, 버튼1, 버튼2,
		   버튼2링크, 노출, 버전, 버튼개수;
	
	boolean m_b공지사항;

	String 공지사항주소 = "";
	String 크로스설정주소 = "";
	

	/**
	 * Returns the text between the first startKey and the first endKey after it, or null if either
	 * is missing; for "<a>xy</a>" with keys "<a>" and "</a>", the start moves from 0 to 3, the end
	 * is found at 5, and "xy" is returned.
	 */
	private String FindKeyValue(String buffer, String startKey, String endKey)
	{
		int startIndex = 0;
		int endIndex = 0;
		
		startIndex = buffer.indexOf(startKey);
		if (startIndex == -1) return null;
		
		startIndex += startKey.length();
		
		endIndex = buffer.indexOf(endKey, startIndex);
		if (endIndex == -1) return null;
		
		return buffer.substring(startIndex, endIndex);
	}
	
	/**
	 * A missing key gives null, and Integer.parseInt then throws NumberFormatException, as it does
	 * for non-numeric text; the only caller relies on its catch block for both cases.
	 */
	private int FindKeyIntValue(String buffer, String startKey, String endKey)
	{
		String sData = FindKeyValue(buffer, startKey, endKey); 
		return Integer.parseInt(sData);
	}
	
    private void fn_설정가져오기()
    {
    	// Cleared before the fetch starts, so a failed or rejected fetch leaves no notice pending.
    	m_b공지사항 = false;
    	
    	// 안드로이드는 UI 스레드에서 네트워크를 허용하지 않는다.
    	new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					Scanner scanner = new Scanner(new URL(공지사항주소).openStream(), "UTF-8");
					// The \A delimiter matches only at the start of input, so next() returns the
					// whole page as a single token.
					String sBuffer = scanner.useDelimiter("\\A").next();
					scanner.close();
					
					제목 = FindKeyValue(sBuffer, "<제목>", "</제목>");
					내용 = FindKeyValue(sBuffer, "<내용>", "</내용>");
					버튼1 = FindKeyValue(sBuffer, "<버튼1>", "</버튼1>");
					버튼2 = FindKeyValue(sBuffer, "<버튼2>", "</버튼2>");
					버튼2링크 = FindKeyValue(sBuffer, "<버튼2링크>", "</버튼2링크>");
					노출 = FindKeyValue(sBuffer, "<노출>", "</노출>");
					버전 = FindKeyValue(sBuffer, "<버전>", "</버전>");
					버튼개수 = FindKeyValue(sBuffer, "<버튼개수>", "</버튼개수>");
					
					// The fields above are filled before these checks, so they can hold values
					// even when the notice is rejected; only the flag decides whether anything is
					// shown.
					if(FindKeyIntValue(sBuffer, "<노출>", "</노출>") != 1)
						return;
					
					if(IntValueErrorCheck(FindKeyIntValue(sBuffer, "<버튼개수>", "</버튼개수>"), 1, 2))
						return;
					
					// The flag is set only when the page's version is higher than this build's:
					// with GOOGLE true the build is 121, so a page version of 122 sets it and 121
					// does not.
					if(Integer.parseInt(AppConstants.GetVersionCode()) < FindKeyIntValue(sBuffer, "<버전>", "</버전>"))
						m_b공지사항 = true;
				} catch (Exception e) {
					// 읽을 수 없는 페이지, 빠진 키, 잘못된 숫자는 공지를 띄우지 않는다.
				}
			}
		}).start();
    }

    
    public int m_iCrossID = -1;

    public void onCreate(Activity activity)
    {
        m_Activity = activity;

        fn_설정가져오기();
        m_iCrossID = getCrossPackageCheck();
    }
    
    // 설치되지 않은 크로스 패키지 중 확률 가중치로 하나를 골라 그 인덱스를 돌려준다. 없으면 -1.
    public int getCrossPackageCheck()
    {
    	String pname;
    	
    	// Holds the indices of eligible packages; it has ten slots, so CROSS_POP_TOTAL must not
    	// exceed ten.
    	int iCrossPop[] = {0,0,0,0,0,0,0,0,0,0};
    	
    	int ncount = 0;
    	int total = 0;
    	
		// CROSS_POP_TOTAL must match the length of CROSS_POP_PACKAGE and CROSS_POP_RATE.
		for(int i = 0; i < AppConstants.BUILD.CROSS_POP_TOTAL;i++)
		{
			pname = AppConstants.BUILD.CROSS_POP_PACKAGE[i];
			
			// 자기 패키지와 이미 설치된 패키지는 제외한다.
			if(AppConstants.BUILD.PACKAGE_NAME.equals(pname))
				continue;
			
			// Also skips any package for which AppUtil's CheckInstallPackage returns true.
			if(AppUtil.GetInstance().CheckInstallPackage(pname))
				continue;

			iCrossPop[ncount] = i;
			total += AppConstants.BUILD.CROSS_POP_RATE[i];
			ncount++;
		}
		
		if(ncount < 1)
			return -1;
		
		// Random.nextInt needs a positive bound, so a total weight of zero returns -1 before the
		// draw.
		if(total < 1)
			return -1;
		
		Random rand = new Random();
		
		int nIntRand = rand.nextInt(total);
		int nSum = 0;
		
		// Adds up the eligible weights in order until the running sum passes the draw: with rates
		// 40 and 10 eligible the total is 50, so draws 0 to 39 pick the first and 40 to 49 the
		// second.
		for(int k = 0; k < ncount;k++)
		{
			int idx = iCrossPop[k];
			nSum += AppConstants.BUILD.CROSS_POP_RATE[idx];
			
			if(nIntRand < nSum)
				return idx;
		}

    	
    	// The last running sum equals total and the draw is always below it, so the loop returns
    	// before reaching this line.
    	return -1;
    }
    
    private void ShowDialog1()
    {
    	// Dialogs must be built on the UI thread, so the dialog is posted there and this method
    	// can be called from any thread.
    	m_Activity.runOnUiThread(new Runnable() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void run() {
				new AlertDialog.Builder(m_Activity)
									.setTitle(제목).setMessage(내용)
									.setPositiveButton(버튼1,
														  null).show();
				
			}
		});
    }
    
    private void ShowDialog2()
    {
    	m_Activity.runOnUiThread(new Runnable() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void run() {
				new AlertDialog.Builder(m_Activity)
			    					.setTitle(제목).setMessage(내용)
			    					.setPositiveButton(버튼2, new DialogInterface.OnClickListener() {
			    						@Override
			    						public void onClick(DialogInterface dialog, int which) {
											// Opens 버튼2링크 with ACTION_VIEW, so the system chooses
											// which app handles the link.
											Intent goMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(버튼2링크));
											m_Activity.startActivity(goMarket);		    			
			    						}
			    						
			    					})
									.setNegativeButton(버튼1, null).show();
				
					}
		});
    }

	/**
	 * Returns true, meaning an error, when nValue lies outside [min, max]; for example, 3 with
	 * bounds 1 and 2 returns true and the fetch stops without setting the flag.
	 */
	private boolean IntValueErrorCheck(int nValue, int min, int max)
	{
		if(nValue < min || nValue > max)
			return true;
		return false;
	}
	
	
	public void fn_공지사항보기()
	{
		// Returns while the background fetch has not yet set the flag, so calling this before that
		// thread finishes shows nothing.
		if(!m_b공지사항)
			return;
		
		// Any count other than 1 takes the two-button path; the flag is set only after the fetch
		// has checked that the count is 1 or 2.
		if(Integer.parseInt(버튼개수) == 1)
			ShowDialog1();
		else
			ShowDialog2();
    }	
	
}
