/*
 * Robolectric tests for FenberixRoom, run against a local HttpServer that answers each path from
 * the answers map and logs every request URI in queries. Both listener interfaces are dynamic
 * proxies that append each callback to calls as its name plus the Gson JSON of its arguments.
 * Tests then poll calls with waitFor, which also idles the main looper so posted callbacks run.
 * setUp points the SDK's update and download URLs at the server. tearDown destroys the singleton
 * and restores the config and jar file name, so one test's update does not leak into the next.
 */
package com.fenberix.room.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.fenberix.room.sdk.constant.RoomSdkConstants;
import com.fenberix.room.sdk.constant.TelephonyStateEnum;
import com.fenberix.room.sdk.interfaces.android.receiver.FenberixReceiver;
import com.fenberix.room.sdk.interfaces.android.receiver.FenberixScreenReceiver;
import com.fenberix.room.sdk.interfaces.config.ProductSystemConfig;
import com.fenberix.room.sdk.interfaces.config.SystemConfigFactory;
import com.fenberix.room.sdk.interfaces.logic.event.TelephonyStateEvent;
import com.fenberix.room.sdk.interfaces.logic.http.FileDownloadThread;
import com.fenberix.room.sdk.interfaces.logic.model.LocalStroeUpdateInfo;
import com.fenberix.room.sdk.interfaces.service.VioceService;
import com.fenberix.room.sdk.interfaces.util.FileUtil;
import com.fenberix.room.sdk.interfaces.util.VersionUtil;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class FenberixRoomTest {
	/**
	 * Captured when the class loads, so a test that moves RoomSdkConstants.jarFileName to a
	 * downloaded jar can put the original back.
	 */
	private static final String JAR = RoomSdkConstants.jarFileName;
	private final Application context = RuntimeEnvironment.getApplication();
	private final Gson gson = new Gson();
	// path -> {status, body}; status -1 cuts the connection in the middle of the body
	private final Map<String, Object[]> answers = new HashMap<String, Object[]>();
	private final List<String> queries = new ArrayList<String>();
	private final List<String> calls = new ArrayList<String>();
	/**
	 * Filled by onEvent with the telephony states that EventBus delivers while this test object is
	 * registered.
	 */
	private final List<TelephonyStateEnum> states = new ArrayList<TelephonyStateEnum>();
	private HttpServer server;
	private String base;
	private FenberixRoom room;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the OS pick a free port; base is built from the port actually bound once the
		// server is up.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			queries.add(exchange.getRequestURI().toString());
			// The lookup uses only the path, so "/update?m=UPDATE&appId=app1..." matches the
			// "/update" key. Paths with no entry get 404 and an empty body.
			Object[] answer = answers.getOrDefault(exchange.getRequestURI().getPath(), new Object[] { 404, "" });
			// ISO-8859-1 maps each char to exactly one byte, so a binary body stored as a String,
			// like the PNG, is sent byte for byte.
			byte[] body = ((String) answer[1]).getBytes(StandardCharsets.ISO_8859_1);
			int status = (Integer) answer[0];
			// For a negative status the headers promise 100 bytes more than are written, and the
			// throw below skips close. A body of "partial" (7 bytes) is announced as 107, so the
			// client sees a truncated download.
			exchange.sendResponseHeaders(status < 0 ? 200 : status, status < 0 ? body.length + 100 : body.length);
			exchange.getResponseBody().write(body);
			exchange.getResponseBody().flush();
			if (status < 0) {
				throw new IllegalStateException("connection cut");
			}
			exchange.close();
		});
		server.start();
		// Undecodable bytes are not treated as a valid image, so the picture cache depends on the
		// server sending real image data.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		// Default update answer: version 117 with no jarName or downloadUrl, so init makes no jar
		// download and only the no-video picture is fetched.
		answers.put("/update", new Object[] { 200, "{\"versionNumber\":117}" });
		SystemConfigFactory.getInstance().setSystemConfig(new ProductSystemConfig() {
			@Override
			public String getUpdateUrl() {
				return base + "/update?m=UPDATE";
			}

			@Override
			public String getDownloadServer() {
				return base + "/files/";
			}
		});
	}

	@After
	public void tearDown() {
		// The no-argument getInstance returns the live singleton, which may be null when a test
		// never built one.
		if (FenberixRoom.getInstance() != null) {
			FenberixRoom.getInstance().onDestroy();
		}
		EventBus.getDefault().unregister(this);
		server.stop(0);
		// Puts back a plain ProductSystemConfig, dropping the URLs bound to this test's server.
		SystemConfigFactory.getInstance().setSystemConfig(new ProductSystemConfig());
		RoomSdkConstants.jarFileName = JAR;
	}

	private FenberixRoom start() throws Exception {
		// Cleared so that waitFor and last see only the callbacks of this start, not those of an
		// earlier start in the same test.
		calls.clear();
		InvocationHandler recorder = new InvocationHandler() {
			@Override
			public Object invoke(Object proxy, Method method, Object[] args) {
				// A call with no arguments has null args, so it is recorded as "initComplete
				// null". onBindingResp(0, null) is recorded as "onBindingResp [0,null]".
				calls.add(method.getName() + " " + gson.toJson(args));
				return null;
			}
		};
		ClassLoader loader = getClass().getClassLoader();
		room = FenberixRoom.getInstance(context, "app1", 800, 480,
				(RoomRespondListener) Proxy.newProxyInstance(loader, new Class<?>[] { RoomRespondListener.class }, recorder),
				(TeamRespondListener) Proxy.newProxyInstance(loader, new Class<?>[] { TeamRespondListener.class }, recorder), false, true);
		// initComplete alone is not enough, because the no-video picture may still be downloading
		// on a FileDownloadThread when it fires.
		waitFor(() -> calls.contains("initComplete null") && downloadsDone());
		return room;
	}

	private static boolean downloadsDone() {
		// Scans every live thread and returns true only when none is a FileDownloadThread.
		return Thread.getAllStackTraces().keySet().stream().noneMatch(thread -> thread instanceof FileDownloadThread);
	}

	private void waitFor(Callable<Boolean> condition) throws Exception {
		// Polls up to 500 times with a 10 ms sleep, about five seconds, idling the main looper
		// each round so callbacks posted to it are delivered.
		for (int i = 0; i < 500 && !condition.call(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		shadowOf(Looper.getMainLooper()).idle();
		// The failure message is the full call log, which shows which callback never arrived.
		assertTrue(calls.toString(), condition.call());
	}

	/**
	 * Returns the argument JSON of the latest call with exactly this name, or null if there is
	 * none. The trailing space keeps a name from matching a longer name that begins with it.
	 */
	private String last(String name) {
		String found = null;
		for (String call : calls) {
			if (call.startsWith(name + " ")) {
				found = call.substring(name.length() + 1);
			}
		}
		return found;
	}

	private File noVideoPicture() {
		String url = base + "/files/novideo.png";
		// The expected cache file for the no-video picture, named the same way FileUtil names
		// downloads from this URL.
		return new File(SystemConfigFactory.getInstance().getPicSavePath(), FileUtil.getNewFileNameByUrl(url));
	}

	@Test
	public void initChecksVersionThenCompletesAndCachesNoVideoPicture() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", png);
		answers.put("/files/novideo.png", new Object[] { 200, new String(png.toByteArray(), StandardCharsets.ISO_8859_1) });
		start();
		// The first start makes exactly two requests, in order: the update check, which carries
		// the app id, the local version 117 and isTest=1, then the picture download.
		assertEquals("[/update?m=UPDATE&appId=app1&versionNumber=117&isTest=1, /files/novideo.png]", queries.toString());
		assertEquals(base + "/files/novideo.png", room.NO_VIDEO_PIC_URL);
		assertTrue(Arrays.equals(png.toByteArray(), Files.readAllBytes(noVideoPicture().toPath())));
		room.onDestroy();
		// The second start adds only one more update check, as the third query. The picture
		// already cached on disk is not fetched again.
		start();
		assertEquals("/update?m=UPDATE&appId=app1&versionNumber=117&isTest=1", queries.get(2));
		assertEquals(3, queries.size());
	}

	@Test
	public void failedNoVideoDownloadIsDeleted() throws Exception {
		// Status -1 announces more bytes than "partial" sends, so the download fails partway. The
		// partial file must not be left in the picture cache.
		answers.put("/files/novideo.png", new Object[] { -1, "partial" });
		start();
		assertTrue(queries.contains("/files/novideo.png"));
		assertFalse(noVideoPicture().exists());
	}

	@Test
	public void newerJarIsDownloadedRecordedAndLoadedByTheReceivers() throws Exception {
		// Version 118 is newer than the local 117 and names a jar, which the SDK is expected to
		// download from the given URL and record in its update info.
		answers.put("/update", new Object[] { 200, "{\"versionNumber\":118,\"jarName\":\"room_118.jar\",\"downloadUrl\":\"" + base + "/room_118.jar\"}" });
		answers.put("/room_118.jar", new Object[] { 200, "JAR" });
		start();
		File jar = new File(SystemConfigFactory.getInstance().getJarPath(), "room_118.jar");
		assertEquals("JAR", new String(Files.readAllBytes(jar.toPath())));
		LocalStroeUpdateInfo info = VersionUtil.getStroeUpdateInfo(SystemConfigFactory.getInstance().getUpdateInfoStrorePath(),
				SystemConfigFactory.getInstance().getUpdateInfoStroreFileName());
		assertEquals(118, info.getVerSionNumber().intValue());
		assertEquals("room_118.jar", RoomSdkConstants.jarFileName);
		// The name is reset before each receiver runs. It turning back into room_118.jar shows
		// that each receiver reads the stored update info and picks the new jar itself.
		RoomSdkConstants.jarFileName = JAR;
		assertNotNull(new FenberixReceiver().getReceive(context));
		assertEquals("room_118.jar", RoomSdkConstants.jarFileName);
		RoomSdkConstants.jarFileName = JAR;
		assertNotNull(new FenberixScreenReceiver().getReceive(context));
		assertEquals("room_118.jar", RoomSdkConstants.jarFileName);
	}

	@Test
	public void failedCheckOrDownloadKeepsTheJarInUse() throws Exception {
		// A 500 on the update check lets init finish with no update. The second start then gets a
		// newer version whose jar URL answers 404.
		answers.put("/update", new Object[] { 500, "" });
		start().onDestroy();
		answers.put("/update", new Object[] { 200, "{\"versionNumber\":118,\"jarName\":\"room_118.jar\",\"downloadUrl\":\"" + base + "/missing.jar\"}" });
		start();
		assertTrue(queries.contains("/missing.jar"));
		// The failed download leaves no jar file and no update record, and jarFileName keeps its
		// original value.
		assertFalse(new File(SystemConfigFactory.getInstance().getJarPath(), "room_118.jar").exists());
		assertNull(VersionUtil.getStroeUpdateInfo(SystemConfigFactory.getInstance().getUpdateInfoStrorePath(),
				SystemConfigFactory.getInstance().getUpdateInfoStroreFileName()));
		assertEquals(JAR, RoomSdkConstants.jarFileName);
	}

	@Test
	public void namesSetBeforeTheSdkExistsAreDropped() {
		// Built with null listeners and without waiting for init. Before any sign-in, both name
		// setters return false.
		room = FenberixRoom.getInstance(context, "app1", 800, 480, null, null, false, true);
		assertFalse(room.setNickname("Ann", false));
		assertFalse(room.setThirdUserName("Ann"));
	}

	@Test
	public void signInCachesUserAndStartsVoiceService() throws Exception {
		start().binding("code1");
		// onBindingResp [0,null] is the recorded success answer for the binding code.
		waitFor(() -> last("onBindingResp") != null);
		assertEquals("[0,null]", last("onBindingResp"));
		Long fenberixId = room.getUserInfo().getFenberixId();
		assertEquals("user" + fenberixId, room.getThirdUserName());
		Intent service = shadowOf(context).getNextStartedService();
		assertEquals(VioceService.class.getName(), service.getComponent().getClassName());
		// The voice service is started with the signed-in user's fenberixId as an extra.
		assertEquals(fenberixId, service.getSerializableExtra("fenberixId"));
		assertTrue(room.setNickname("Ann", false));
		assertEquals("Ann", room.getThirdUserName());
	}

	@Test
	public void roomTextVoiceAndPictureMessages() throws Exception {
		start().login(7L, "Ann");
		room.loginRoom(5L);
		// The CR and LF are removed, so the echoed message is "hithere", and "id1" comes back as
		// ext2.
		room.sendText(null, "hi\r\nthere", (byte) 1, "id1");
		room.sendVoiceMessage(null, "a.amr", 12, (byte) 1, null, "v1");
		// The "@$#PIC:" prefix turns this text into a picture message (messageType 2) whose
		// richUrl is the download server plus "p.png".
		room.sendText(null, "@$#PIC:p.png", (byte) 1, null);
		// This text and the next one, sent with byte 0, are expected to produce no room
		// notification, so only three notifications appear below.
		room.sendText(null, "@$#:b.amr:long", (byte) 1, null);
		room.sendText(null, "not echoed", (byte) 0, null);
		waitFor(() -> last("onSendVoiceMessageResp") != null);
		assertEquals("[0,null,\"v1\"]", last("onSendVoiceMessageResp"));
		List<String> messages = new ArrayList<String>();
		for (String call : calls) {
			if (call.startsWith("onRoomMessageNotify ")) {
				messages.add(call.substring("onRoomMessageNotify ".length()));
			}
		}
		String files = base + "/files/";
		// The voice file name is likewise prefixed with the download server ("…/files/a.amr"), and
		// the duration 12 is kept.
		assertEquals("[[{\"fenberixId\":7,\"nickname\":\"Ann\",\"ext2\":\"id1\",\"messageType\":0,\"message\":\"hithere\",\"voiceDuration\":0}], "
				+ "[{\"fenberixId\":7,\"nickname\":\"Ann\",\"messageType\":1,\"richUrl\":\"" + files + "a.amr\",\"voiceDuration\":12}], "
				+ "[{\"fenberixId\":7,\"nickname\":\"Ann\",\"messageType\":2,\"richUrl\":\"" + files + "p.png\",\"voiceDuration\":0}]]", messages.toString());
	}

	@Test
	public void historyAnswersListOrError() throws Exception {
		// Called before login, so its answer is the error "not in a room" that is checked further
		// down.
		start().getChatRoomHistoryMsg(0, 10, 1L);
		room.login(7L, "Ann");
		room.loginRoom(5L);
		room.sendText(null, "one", (byte) 0, null);
		room.sendText(null, "two", (byte) 0, null);
		// Waiting for the login-room answer gives the earlier queued calls time to finish.
		waitFor(() -> last("onLoginRoomResp") != null);
		assertEquals("[1,\"not in a room\",null]", last("onRoomHistoryMsgNotify"));
		// With first argument 1 and size 10, the answer holds only "two", the second of the two
		// messages sent.
		room.getChatRoomHistoryMsg(1, 10, 1L);
		// last is not null here, because the earlier error answer is still on record, so
		// startsWith is safe until the success answer arrives.
		waitFor(() -> last("onRoomHistoryMsgNotify").startsWith("[0"));
		assertEquals("[0,\"\",[{\"fenberixId\":7,\"nickname\":\"Ann\",\"messageType\":0,\"message\":\"two\",\"voiceDuration\":0}]]", last("onRoomHistoryMsgNotify"));
	}

	@Test
	public void roomManagementMicQueueAndTeamRepliesReachTheirListeners() throws Exception {
		start().login(7L, "Ann");
		room.addRoomReq("Hall", "p.png", "hello", "1", 0, "x");
		room.queryRoomsReq(0, 10, 1L, null);
		room.searchRoomsReq("Ha");
		room.deleteRoomReq(1000L);
		room.queryRoomsCountReq("s1", new ArrayList<>());
		room.putWheatReq();
		room.robWheatReq();
		room.resetAvType((byte) 2);
		room.teamLoginReq(7L, "Ann", "h.png", 1L, "bar");
		room.teamTextReq("hi".getBytes(), 1L, (byte) 1, null, null);
		room.teamSeqPutWheatReq();
		waitFor(() -> last("onTeamSeqWheatListNotify") != null);
		// Each request is expected to reach its listener method. putWheat also brings a wheat list
		// notification, and team login brings a team user list.
		String[] expected = { "onAddRoomResp", "onQueryRoomsResp", "onSearchRoomsResp", "onDeleteRoomResp", "onQueryRoomsCountResp", "onPutWheatResp",
				"onWheatListNotify", "onRobWheatResp", "onTeamLoginResp", "onTeamUserListNotify", "onTeamTextNotify", "onTeamSeqPutWheatResp" };
		for (String name : expected) {
			assertNotNull(name, last(name));
		}
		// The reset answer echoes the requested type 2 as its last argument.
		assertEquals("[0,\"\",2]", last("onResetAvTypeResp"));
		// After putWheatReq and robWheatReq, the current chair is expected to be the logged-in
		// user 7.
		assertEquals(7L, room.getCurrentChairId().longValue());
	}

	@Test
	public void roomRespParsesOnlyStringsAndDropsBadJson() throws Exception {
		start();
		// From the assertions, code 6000 maps to onAddRoomResp, 6001 to onDeleteRoomResp and 6002
		// to onEditRoomResp. Only the String payload "{}" is parsed and delivered.
		room.roomResp(Message.obtain(null, 6000, "{}"));
		// A Long payload is not a String, so no onDeleteRoomResp callback is made.
		room.roomResp(Message.obtain(null, 6001, 5L));
		// "{bad" is not valid JSON, so it is dropped without an onEditRoomResp callback.
		room.roomResp(Message.obtain(null, 6002, "{bad"));
		assertEquals("[{}]", last("onAddRoomResp"));
		assertNull(last("onDeleteRoomResp"));
		assertNull(last("onEditRoomResp"));
	}

	/**
	 * greenrobot EventBus finds subscriber methods named onEvent on registered objects, so this
	 * runs only while phoneReceiverPostsCallStates has registered the test.
	 */
	public void onEvent(TelephonyStateEvent event) {
		states.add(event.getTelephonyState());
	}

	@Test
	public void phoneReceiverPostsCallStates() {
		EventBus.getDefault().register(this);
		FenberixReceiver receiver = new FenberixReceiver();
		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// RINGING posts INCALL and OFFHOOK posts RINGOFF. IDLE posts nothing, and
		// NEW_OUTGOING_CALL posts OUTCALL, giving exactly three states.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
		receiver.onReceive(context, new Intent("android.intent.action.PHONE_STATE"));
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		receiver.onReceive(context, new Intent("android.intent.action.PHONE_STATE"));
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
		receiver.onReceive(context, new Intent("android.intent.action.PHONE_STATE"));
		receiver.onReceive(context, new Intent("android.intent.action.NEW_OUTGOING_CALL"));
		assertEquals("[INCALL, RINGOFF, OUTCALL]", states.toString());
	}
}
