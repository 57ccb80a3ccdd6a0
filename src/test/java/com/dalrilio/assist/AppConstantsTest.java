/*
 * Checks that version code, version string and market code follow AppConstants.BUILD.GOOGLE, and
 * that a leaderboard id exists for index 1 but not for 2.
 */
package com.dalrilio.assist;

import static org.junit.Assert.*;

import org.junit.Test;

public class AppConstantsTest
{
	@Test
	public void gettersFollowBuildGoogle()
	{
		try {
			AppConstants.BUILD.GOOGLE = true;
			assertEquals("121", AppConstants.GetVersionCode());
			assertEquals("ver 1.2.1", AppConstants.GetVersionString());
			assertEquals("2", AppConstants.GetMarketCode());

			AppConstants.BUILD.GOOGLE = false;
			assertEquals("100", AppConstants.GetVersionCode());
			assertEquals("ver 1.0.0", AppConstants.GetVersionString());
			assertEquals("0", AppConstants.GetMarketCode());
		} finally {
			// Always put back to true, even after a failed assertion, because the flag is static
			// and later tests share it.
			AppConstants.BUILD.GOOGLE = true;
		}
	}

	@Test
	public void leaderBoardIdOnlyForFirstTwo()
	{
		assertEquals("YOUR_LEADERBOARD_ID_1", AppConstants.GetLeaderBoardID(1));
		assertNull(AppConstants.GetLeaderBoardID(2));
	}
}
