/*
 * Holds the app's build settings and picks one of two variants for each: every getter reads a pair
 * of constants from the nested BUILD class and returns the one chosen by the BUILD.GOOGLE flag.
 * GOOGLE is not final, so every getter reads its current value at call time and changing it
 * switches them all together. The class also maps fixed indices to leaderboard and achievement
 * IDs, and holds the cross-promotion table that AppSet uses to choose another package to
 * advertise.
 */
package com.dalrilio.assist;

public final class AppConstants {
	


	/**
	 * Returns GOOGLE_MARKET_CODE when BUILD.GOOGLE is true, otherwise DEFAULT_MARKET_CODE; with
	 * the shown values that is "2" versus "0".
	 */
	public static String GetMarketCode() {
		
		String seq = BUILD.DEFAULT_MARKET_CODE;
		
		if(BUILD.GOOGLE)
			seq = BUILD.GOOGLE_MARKET_CODE;

		return seq;
	}
	
	/**
	 * The result must stay a plain integer string, because AppSet parses it with Integer.parseInt
	 * and compares it with the version on the notice page; with GOOGLE true it is "121".
	 */
	public static String GetVersionCode() {
		
		String seq  = BUILD.BUILD_NUM_DEFAULT;
		
		if(BUILD.GOOGLE)
			seq = BUILD.BUILD_NUM_GOOGLE;
		
		return seq;
	}
	
	public static String GetVersionString() {
		
		String seq  = BUILD.BUILD_VER_DEFAULT;
		
		if(BUILD.GOOGLE)
			seq = BUILD.BUILD_VER_GOOGLE;
		
		return seq;
	}

	public static String GetShareURL()
	{
		String sUrl = BUILD.SHARE_URL_DEFAULT;

		if(BUILD.GOOGLE)
			sUrl = BUILD.SHARE_URL_GOOGLE;

		return sUrl;
	}

	/**
	 * Uses the same SHARE_URL pair as GetShareURL, so both methods return the same link for a
	 * given GOOGLE setting.
	 */
	public static String GetReviewURL()
	{
		String sUrl = BUILD.SHARE_URL_DEFAULT;

		if(BUILD.GOOGLE)
			sUrl = BUILD.SHARE_URL_GOOGLE;

		return sUrl;
	}


	public static String GetMarketUrl()
	{
		String sUrl = BUILD.MARKET_URL_DEFAULT;

		if(BUILD.GOOGLE)
			sUrl = BUILD.MARKET_URL_GOOGLE;

		return sUrl;
	}


	/**
	 * Only indices 0 and 1 map to an ID; any other index, including a negative one, falls to
	 * default and returns null, so callers must check for null.
	 */
	public static String GetLeaderBoardID(int iIndex)
	{
		String _id = null;

		switch (iIndex)
		{
			case 0:
				_id = "YOUR_LEADERBOARD_ID_0";
				break;

			case 1:
				_id = "YOUR_LEADERBOARD_ID_1";
				break;

			default:
				break;
		}

		return _id;
	}


	/**
	 * Each entry's first argument matches its position in the array, 0 through 10, and every entry
	 * starts with bUnlock set to true.
	 */
	public static final AcievementEntry achieveList[] = {
			new AcievementEntry(0, "YOUR_ACHIEVEMENT_ID_0", true),
			new AcievementEntry(1, "YOUR_ACHIEVEMENT_ID_1", true),
			new AcievementEntry(2, "YOUR_ACHIEVEMENT_ID_2", true),
			new AcievementEntry(3, "YOUR_ACHIEVEMENT_ID_3", true),
			new AcievementEntry(4, "YOUR_ACHIEVEMENT_ID_4", true),
			new AcievementEntry(5, "YOUR_ACHIEVEMENT_ID_5", true),
			new AcievementEntry(6, "YOUR_ACHIEVEMENT_ID_6", true),
			new AcievementEntry(7, "YOUR_ACHIEVEMENT_ID_7", true),
			new AcievementEntry(8, "YOUR_ACHIEVEMENT_ID_8", true),
			new AcievementEntry(9, "YOUR_ACHIEVEMENT_ID_9", true),
			new AcievementEntry(10, "YOUR_ACHIEVEMENT_ID_10", true),
	};

	/**
	 * The fields are package-private, so only code in com.dalrilio.assist can read them.
	 */
	public static class AcievementEntry
	{
		int iIndex;
		String sAchieveId;
		boolean bUnlock;

		public AcievementEntry(int _nIndex,String _sAchieveId,boolean _bUnlock)
		{
			iIndex = _nIndex;
			sAchieveId = _sAchieveId;
			bUnlock = _bUnlock;
		}
	}

	// ------- 배포 빌드명과 버전명 ---------
	final public static class BUILD {
		
		/**
		 * Each getter above reads this flag on every call, so assigning it at run time changes
		 * what they all return.
		 */
		public static boolean GOOGLE = true;

		public static final String GOOGLE_PUBLIC_KEY = "";

		/**
		 * AppSet compares this with each CROSS_POP_PACKAGE entry to skip the app's own package; it
		 * equals the third entry, so that entry is never offered.
		 */
		public static final String PACKAGE_NAME = "com.example.gostop_1000";
		public static final String APPID = "130";

		public static final String GOOGLE_MARKET_CODE   ="2";

		public static final String DEFAULT_MARKET_CODE  ="0";

		public static final String BUILD_VER_GOOGLE		  ="ver 1.2.1";
		public static final String BUILD_VER_DEFAULT	  ="ver 1.0.0";

		public static final String BUILD_NUM_GOOGLE     ="121";
		public static final String BUILD_NUM_DEFAULT    ="100";

		public static final String MARKET_ID            = "YOUR_DEVELOPER_ID";
		public static final String MARKET_KEYWORD       = "ExampleDev";
		public static final String MARKET_URL_GOOGLE    = "https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID";

		public static final String MARKET_URL_DEFAULT   = "https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID";

		public static final String SHARE_URL_GOOGLE     = "https://play.google.com/store/apps/details?id=com.example.gostop_1000";

		public static final String SHARE_URL_DEFAULT    = "https://play.google.com/store/apps/details?id=com.example.gostop_1000";

		public static boolean PURCHASE_TOASTMSG = false;		
		
		//크로스 팝업 대상 : 자기 패키지가 아니고 설치가 되어 있지 않음.

		public static final int CROSS_POP_TOTAL = 3;
		
		/**
		 * Entries pair by position with CROSS_POP_RATE, and AppSet loops over the first
		 * CROSS_POP_TOTAL of them, so the count and both arrays must be changed together.
		 */
		public static final String CROSS_POP_PACKAGE[] = {
				"com.example.gostop_short",
				"com.example.gostop_daldal",
				"com.example.gostop_1000"				
		};
		
		/**
		 * These are relative weights, not percentages: only still-eligible packages count, so if
		 * the first two are eligible, rated 40 and 10, the first is picked 40 times in 50.
		 */
		public static final int CROSS_POP_RATE[] = {
				40,
				10,
				10,
				};

		public static final String PRIVACYPAGE_URL	    = "https://sites.google.com/site/exampleprivacy/";
		public static final String COMMUNITY_URL 		= "";
	}
	// ------------------------------------------
	
	private AppConstants() {}
	

}
