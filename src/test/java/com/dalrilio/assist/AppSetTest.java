/*
 * Robolectric tests of the notice dialog. A local HTTP server serves a tagged notice page at
 * AppSet's notice address, launching the activity makes AppSet read that page asynchronously, and
 * the tests then show the notice and inspect the dialog. A button count of 2 gives a positive
 * button that opens the link, 1 leaves only the close button, and 3 shows no dialog.
 */
package com.dalrilio.assist;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.cocos2dx.cpp.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AppSetTest
{
	private HttpServer m_server;
	private String m_page;

	@Before
	public void setUp() throws Exception
	{
		// Port 0 lets the system pick a free port; the real port is read back below to build the
		// notice address.
		m_server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		m_server.createContext("/", exchange -> {
			// m_page is read on each request, so every test sets it before launching the activity.
			byte[] body = m_page.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		m_server.start();
		AppSet.GetInstance().공지사항주소 = "http://127.0.0.1:" + m_server.getAddress().getPort() + "/";
	}

	@After
	public void tearDown()
	{
		m_server.stop(0);
		// Cleared so later tests do not point AppSet at the stopped server.
		AppSet.GetInstance().공지사항주소 = "";
	}

	private AppActivity launchWithNotice(String 버튼개수, BooleanSupplier bRead) throws InterruptedException
	{
		// The page always carries both buttons and a link; only the button-count tag varies
		// between tests.
		m_page = "<제목>공지</제목><내용>새 버전</내용><버튼1>닫기</버튼1><버튼2>받기</버튼2>"
				+ "<버튼2링크>https://example.com/new</버튼2링크><노출>1</노출><버전>200</버전>"
				+ "<버튼개수>" + 버튼개수 + "</버튼개수>";
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		// Polls up to 100 times at 50 ms, about five seconds, until bRead reports that the page
		// was parsed.
		for (int i = 0; i < 100 && !bRead.getAsBoolean(); i++)
			Thread.sleep(50);
		assertTrue("notice page was not read", bRead.getAsBoolean());

		// Called directly because launching only reads the notice and does not show it.
		AppSet.GetInstance().fn_공지사항보기();
		// Runs the tasks posted to the main looper so the dialog exists before the caller inspects
		// it.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void twoButtonNoticeOpensLink() throws Exception
	{
		AppActivity activity = launchWithNotice("2", () -> AppSet.GetInstance().m_b공지사항);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("공지", shadowOf(dialog).getTitle().toString());
		assertEquals("새 버전", shadowOf(dialog).getMessage().toString());

		// With two buttons the positive one opens the link, so the next started activity is a VIEW
		// intent for it.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://example.com/new", intent.getDataString());
	}

	@Test
	public void oneButtonNoticeHasOneButton() throws Exception
	{
		launchWithNotice("1", () -> AppSet.GetInstance().m_b공지사항);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("닫기", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		// With one button the close label sits on the positive button and the negative one is
		// hidden.
		assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
	}

	@Test
	public void outOfRangeButtonCountShowsNothing() throws Exception
	{
		// Count 3 leaves m_b공지사항 false, so the poll waits on the parsed button count instead.
		launchWithNotice("3", () -> "3".equals(AppSet.GetInstance().버튼개수));
		assertFalse(AppSet.GetInstance().m_b공지사항);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
