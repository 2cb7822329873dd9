// The voice-room library's caller (the README's example): creates FenberixRoom with listeners that print every callback, and drives it from standard input.
// It also plays Android and the device: runs the services the library starts and stops, sends the phone's and the screen's broadcasts
// ("call ringing|offhook|idle", "screen off|on"), and with -Droom.updateUrl=<url> asks that update server instead of the product's.
package com.fenberix.room.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.fenberix.room.sdk.FenberixRoom;
import com.fenberix.room.sdk.RoomRespondListener;
import com.fenberix.room.sdk.TeamRespondListener;
import com.fenberix.room.sdk.interfaces.config.ProductSystemConfig;
import com.fenberix.room.sdk.interfaces.config.SystemConfigFactory;
import com.google.gson.Gson;
import com.meldelia.zhaoqin.launch.LaunchMain;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * One FenberixRoom call a line: the method name and its arguments separated by spaces, "null" for
 * none, e.g. "binding code1", "loginRoom 5", "addRoomReq Hall pic.png Welcome 1 0 ext",
 * "teamLoginReq 5 Ann head.png 1 bar". "sendText hello world" sends the rest of the line as a
 * text to the room, echoed back to the sender.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomExample {
	private static final Gson GSON = new Gson();
	private static final Map<String, ServiceController<? extends Service>> services = new HashMap<String, ServiceController<? extends Service>>();
	private boolean initComplete;

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(RoomExample.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		InvocationHandler printer = new InvocationHandler() {
			@Override
			public Object invoke(Object proxy, Method method, Object[] args) {
				initComplete |= method.getName().equals("initComplete");
				System.out.println(method.getName() + (args != null ? " " + GSON.toJson(args) : ""));
				return null;
			}
		};
		final String updateUrl = System.getProperty("room.updateUrl");
		if (updateUrl != null) {
			SystemConfigFactory.getInstance().setSystemConfig(new ProductSystemConfig() {
				@Override
				public String getUpdateUrl() {
					return updateUrl;
				}
			});
		}
		ClassLoader loader = getClass().getClassLoader();
		FenberixRoom room = FenberixRoom.getInstance(RuntimeEnvironment.getApplication(), "example", 1280, 720,
				(RoomRespondListener) Proxy.newProxyInstance(loader, new Class<?>[] { RoomRespondListener.class }, printer),
				(TeamRespondListener) Proxy.newProxyInstance(loader, new Class<?>[] { TeamRespondListener.class }, printer), false, true);
		for (int i = 0; i < 500 && !initComplete; i++) {
			runLooper();
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null;) {
			line = line.trim();
			if (line.isEmpty()) {
				continue;
			}
			System.out.println("> " + line);
			try {
				String[] words = line.split("\\s+");
				if (words[0].equals("call")) {
					LaunchMain.callState(words[1]);
				} else if (words[0].equals("screen")) {
					RuntimeEnvironment.getApplication().sendBroadcast(new Intent(words[1].equals("off") ? Intent.ACTION_SCREEN_OFF : Intent.ACTION_SCREEN_ON));
				} else if (line.startsWith("sendText ")) {
					room.sendText(null, line.substring("sendText ".length()), (byte) 1, null);
				} else {
					call(room, words);
				}
			} catch (Exception e) {
				System.out.println("failed: " + (e.getCause() != null ? e.getCause() : e));
			}
			for (int i = 0; i < 10; i++) {
				runLooper();
			}
		}
		room.onDestroy();
	}

	/** Runs the main looper, then the services the library started or stopped meanwhile. */
	private static void runLooper() throws Exception {
		Thread.sleep(20);
		shadowOf(Looper.getMainLooper()).idle();
		Application app = RuntimeEnvironment.getApplication();
		for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null;) {
			String name = intent.getComponent().getClassName();
			if (!services.containsKey(name)) {
				services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create());
			}
			services.get(name).withIntent(intent).startCommand(0, 1);
		}
		for (Intent intent; (intent = shadowOf(app).getNextStoppedService()) != null;) {
			ServiceController<? extends Service> service = services.remove(intent.getComponent().getClassName());
			if (service != null) {
				service.destroy();
			}
		}
	}

	private static void call(FenberixRoom room, String[] words) throws Exception {
		for (Method method : FenberixRoom.class.getMethods()) {
			Class<?>[] types = method.getParameterTypes();
			if (method.getName().equals(words[0]) && types.length == words.length - 1) {
				Object[] args = new Object[types.length];
				for (int i = 0; i < types.length; i++) {
					args[i] = value(types[i], words[i + 1]);
				}
				Object result = method.invoke(room, args);
				if (method.getReturnType() != void.class) {
					System.out.println("= " + GSON.toJson(result));
				}
				return;
			}
		}
		System.out.println("no FenberixRoom method " + words[0] + " with " + (words.length - 1) + " arguments");
	}

	private static Object value(Class<?> type, String word) {
		if (word.equals("null") && !type.isPrimitive()) {
			return null;
		} else if (type == Long.class || type == long.class) {
			return Long.valueOf(word);
		} else if (type == Integer.class || type == int.class) {
			return Integer.valueOf(word);
		} else if (type == Byte.class || type == byte.class) {
			return Byte.valueOf(word);
		} else if (type == Boolean.class || type == boolean.class) {
			return Boolean.valueOf(word);
		} else if (type == byte[].class) {
			return word.getBytes();
		}
		return word;
	}
}
