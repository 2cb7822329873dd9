/*
 * Static bridge methods that turn requests into android.os.Message objects and post them to the
 * handler of the current GameActivity. Each message carries its own integer what code and, where
 * needed, a Bundle of named string, int or double values. Every posting method first looks up the
 * activity and its handler and sends nothing when either is null, so a call made before the
 * activity exists is dropped. Voice recording and playback calls go to the AudioRecordManager
 * singleton, and the path helpers build folders under the activity's external cache directory.
 * Native methods supply game data and login status, and receive the file details found by the
 * directory scan, which queues them on the Cocos2dx GL thread.
 */
package com.meldelia.zhaoqin;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.preference.PreferenceManager;

import com.meldelia.zhaoqin.audiorecord.AudioRecordManager;
import com.meldelia.zhaoqin.message.MyHandler;
import com.meldelia.zhaoqin.platform.GameManager;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * Holds no state of its own: every value comes from the activity singleton, the audio manager, the
 * platform object or the native methods at the bottom.
 */
public class Test {
	/**
	 * Posts code 32 with the required space as a double under "needSpace".
	 */
	public static void showNotEnoughSpaceError(double needSpace) {
		GameActivity activity = GameActivity.getGameActivity();
		if (activity != null)
		{
			MyHandler handler = activity.getHandler();
			if (handler != null)
			{
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putDouble("needSpace", needSpace);
                msg.setData(bundle);
                msg.what = 32;
                handler.sendMessage(msg);
			}
		}		
	}

	/**
	 * Posts code 4 with the address under the upper-case key "URL". The same key is used by
	 * updateApp and showWebView, while showBrowser, enterFanKuiCenter and notifyAndroidpn use
	 * lower-case "url". Bundle keys are case-sensitive, so the receiving side must read the
	 * matching spelling.
	 */
	public static void showUpdateWebView(String url) {
		GameActivity t_this = GameActivity.getGameActivity();
		MyHandler handler = t_this != null ? t_this.getHandler() : null;
		
		if (t_this!=null&&handler!=null) {
			Message msg = new Message();
			Bundle bundle = new Bundle();
			bundle.putString("URL", url);
			msg.setData(bundle);
			msg.what = 4;
			handler.sendMessage(msg);
		}	
	}

	/**
	 * Posts code 5 with the same "URL" key as showUpdateWebView; only the what code tells the two
	 * requests apart.
	 */
	public static void updateApp(String url) {
		GameActivity t_this = GameActivity.getGameActivity();
		MyHandler handler = t_this != null ? t_this.getHandler() : null;
		if (t_this!=null&&handler!=null) {
			Message msg = new Message();
			Bundle bundle = new Bundle();
			bundle.putString("URL", url);
			msg.setData(bundle);
			msg.what = 5;
			handler.sendMessage(msg);
		}
	}

	/**
	 * Posts code 1 with the address plus the int sizes "width" and "height", passed on exactly as
	 * given.
	 */
	public static void showWebView(String url, int width, int height) {
		GameActivity t_this = GameActivity.getGameActivity();
		MyHandler handler = t_this != null ? t_this.getHandler() : null;
		if (t_this!=null&&handler!=null) {
			Message msg = new Message();
			Bundle bundle = new Bundle();
			bundle.putString("URL", url);
			bundle.putInt("width", width);
			bundle.putInt("height", height);
			msg.setData(bundle);
			msg.what = 1;
			handler.sendMessage(msg);
		}
	}

	/**
	 * Posts code 2 with no Bundle, so the receiver gets only the what code.
	 */
	public static void removeWebView() {
		GameActivity t_this = GameActivity.getGameActivity();
		MyHandler handler = t_this != null ? t_this.getHandler() : null;
		if (t_this!= null&&handler!=null) {
			Message msg = new Message();
			msg.what = 2;
			handler.sendMessage(msg);
		}
	}

	/**
	 * The voice methods below pass straight through to the AudioRecordManager singleton and return
	 * its int results unchanged.
	 */
	public static void recording(){
		AudioRecordManager.getInstance().recording();
	}
	
	public static void startRec(String playerId) {
		// Logs the id to standard output before recording begins.
		System.out.println("playerId = " + playerId);
		AudioRecordManager.getInstance().startRecord(playerId);
	}

	public static void stopRec() {
		AudioRecordManager.getInstance().stopRecord();
	}
	
	public static void stopPlayVoice(){
		AudioRecordManager.getInstance().stopPlayVoice();
	}
	
	public static int playVoiceWithFile(String fileName){
		return AudioRecordManager.getInstance().playVoice(fileName);
	}
	public static int getVoiceDuration(String fileName){
		return AudioRecordManager.getInstance().getVoiceDuration(fileName);
	}
	/**
	 * Posts code 30 with no data.
	 */
	public static void playVideo()
	{
		GameActivity t_this = GameActivity.getGameActivity();
		if (t_this!=null) {
			MyHandler handler = t_this.getHandler();
			if (handler!=null) {
				Message msg = new Message();
				msg.what = 30;
				handler.sendMessage(msg);
			}
		}
		
	}
	/**
	 * Returns the voice folder path with a trailing slash, creating the folder on first use, or ""
	 * when external storage is not mounted. In that case it also posts code 29.
	 */
	public static String getVoicePath()
	{
		String path = "";
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			// mkdir creates only the last folder, so this relies on the external cache directory
			// already existing.
			File file = new File(
					GameActivity.getGameActivity().getExternalCacheDir()
							.getAbsolutePath() + "/playerVoice/");
			if (!file.exists()) {
				file.mkdir();
			}
			// The trailing slash lets callers append a file name directly; a cache dir of /c gives
			// "/c/playerVoice/".
			path = file.getAbsolutePath() + "/"; 
		} else {
			GameActivity t_this = GameActivity.getGameActivity();
			MyHandler handler = t_this != null ? t_this.getHandler() : null;
			if (t_this !=null&&handler!=null) {
				Message msg = new Message();
				msg.what = 29;
				handler.sendMessage(msg);
			}
		}
		return path;
	}
	/**
	 * Same as getVoicePath but for the "playerHead" folder. It posts the same code 29 when storage
	 * is not mounted.
	 */
	public static String getHeadPath()
	{
		String path = "";
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			File file = new File(
					GameActivity.getGameActivity().getExternalCacheDir()
							.getAbsolutePath() + "/playerHead/");
			if (!file.exists()) {
				file.mkdir();
			}
			path = file.getAbsolutePath() + "/"; 
		} else {

			GameActivity t_this = GameActivity.getGameActivity();
			MyHandler handler = t_this != null ? t_this.getHandler() : null;
			if (t_this!=null&&handler!=null) {
				Message msg = new Message();
				msg.what = 29;
				handler.sendMessage(msg);
			}
		}
		return path;
	}
	/**
	 * The player id is stored on the activity instead of in the message. It must therefore be set
	 * before the code 9 message is sent, so the receiver can read it back from the activity.
	 */
	public static void pickLocalPic(int playerId) {
		GameActivity t_this = GameActivity.getGameActivity();
        MyHandler handler = t_this != null ? t_this.getHandler() : null;
        if (t_this!=null&&handler!=null) {
            Message msg = new Message();
            
            t_this.setPlayerId(playerId);
            msg.what = 9;
            handler.sendMessage(msg);
            
        }
    }

	/**
	 * Posts code 10 with no data.
	 */
	public static void gotoSDKLogIn() {
		GameActivity t_this = GameActivity.getGameActivity();
		MyHandler handler = t_this != null ? t_this.getHandler() : null;
        if (t_this!=null&&handler!=null) {
            Message msg = new Message();
            msg.what = 10;
            handler.sendMessage(msg);
        }
    }

	/**
	 * Posts code 11 with the seven payment values under their own names. When the activity or
	 * handler is missing, it only prints a notice.
	 */
	public static void gotoSDKPay(String serverId, String serverName, String roleId,
			String roleName, int amountCount, String payCode, int channelId) {
		// printf with no newline, so this text runs into the next line of output.
		System.out.printf("----------------java gotoSDKPay-----------------------");
		GameActivity t_this = GameActivity.getGameActivity();
		MyHandler handler = t_this != null ? t_this.getHandler() : null;
        if (t_this!=null&&handler!=null) {
        	System.out.println("Test::gotoSDKPay serverId="+serverId+" serverName="+serverName+" roleId="+roleId+" roleName="+roleName+"amountCount="+amountCount+" payCode="+payCode+" channelId="+channelId);
            Message msg = new Message();
            msg.what = 11;
            Bundle bundle = new Bundle();
            bundle.putString("serverId", serverId);
            bundle.putString("roleId", roleId);
            bundle.putString("roleName", roleName);
            bundle.putInt("amountCount", amountCount);
            bundle.putString("payCode", payCode);
            bundle.putInt("channelId", channelId);
            bundle.putString("serverName",serverName);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }else {
			System.out.printf("----------------activity==null||handler==null-----------------------");
		}
    }

	/**
	 * Posts code 28 with no data.
	 */
	public static void gotoRealName() {

		GameActivity t_this = GameActivity.getGameActivity();
		MyHandler handler = t_this != null ? t_this.getHandler() : null;
        if (t_this!=null&&handler!=null) {
            Message msg = new Message();
            msg.what = 28;
            handler.sendMessage(msg);
        }
    }

	/**
	 * Scans one directory, without descending into subfolders, for "diy" image and voice files. It
	 * hands each file's player id, base name and time part to native code. If external storage is
	 * not mounted, it only posts code 29.
	 */
	public static void TraversalAllFilesFromDir(String dirName) {
		/**
		 * 判断SD卡是否插入 
		 * */
		if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			
			GameActivity t_this = GameActivity.getGameActivity();
			MyHandler handler = t_this != null ? t_this.getHandler() : null;
			if (t_this!=null&&handler!=null) {
				Message msg = new Message();
				msg.what = 29;
				handler.sendMessage(msg);
			}
		}
		else{
			System.out.println("do have sdcard!!!!in TraversalAllFilesFromDir");
			File fileDir = new File(dirName);
			// listFiles gives null when dirName is not a readable directory; the loop condition
			// then ends the scan at once.
			File[] files = fileDir.listFiles();
			String fullName = null;
			for(int i = 0;files != null && i < files.length;i++){
				if(!files[i].isDirectory()){
					/*　下面是文件或者其他的*/
					System.out.println(files[i].getAbsolutePath());
					fullName = files[i].getName();
					
					// Both tests are plain substring checks, so "diy" and ".png" may appear
					// anywhere in the name, not only at its start and end.
					if(fullName.contains("diy")&&fullName.contains(".png")){
						if(fullName.contains("_hd")){//对于高清文件名字形式为diy_000_000.png_hd
							// With the name shape shown above, the split yields the player id at
							// index 1 and the third underscore segment at index 2. For example,
							// "diy_12_345.png_hd" gives id 12 and name "diy_12_345". A name with
							// fewer than three segments throws ArrayIndexOutOfBoundsException.
							String[] strings = fullName.split("_");
							String playerId = strings[1];
							final String timeStamp = strings[2];
							final String name = fullName.substring(0,fullName.lastIndexOf(".png"));
							// A non-numeric id throws NumberFormatException, which ends the whole
							// scan.
							final int id = Integer.parseInt(playerId);
							// queueEvent runs the Runnable on the GL render thread, so the native
							// call happens there and not on the calling thread. The parsed values
							// are copied into final locals so the anonymous class can capture
							// them.
							Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
								
								@Override
								public void run() {
									safeFileInfo(id, name, timeStamp);
								}
							});
						}else{
							// The id is the text between the first and last underscores. For
							// example, "diy_12_345.png" gives playerId "12", timeStamp "345" and
							// name "diy_12_345". A name with a single underscore makes the start
							// pass the end and throws StringIndexOutOfBoundsException.
							String playerId = fullName.substring(fullName.indexOf("_")+1, fullName.lastIndexOf("_"));
							final String timeStamp = fullName.substring(fullName.lastIndexOf("_")+1,fullName.lastIndexOf(".png"));
							final String name = fullName.substring(0,fullName.lastIndexOf(".png"));
							System.out.println("fullName = "+name+" playerId = "+playerId+" timeStamp = "+timeStamp);
							final int id = Integer.parseInt(playerId);
							
							Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
								
								@Override
								public void run() {
									safeFileInfo(id, name, timeStamp);
									
								}
							});
						}
						
					}
					// This is a separate if, not an else, so one name that matches both tests is
					// reported twice. Parsing needs ".amr" in the name: "diy_7_99.amr" gives id 7,
					// timeStamp "99" and name "diy_7_99". Without it, lastIndexOf returns -1 and
					// substring throws.
					if(fullName.contains("diy")&&fullName.contains("amr")){
						String playerId = fullName.substring(fullName.indexOf("_")+1, fullName.lastIndexOf("_"));
						final String timeStamp = fullName.substring(fullName.lastIndexOf("_")+1,fullName.lastIndexOf(".amr"));
						final String name = fullName.substring(0,fullName.lastIndexOf(".amr"));
						System.out.println("fullName = "+name+" playerId = "+playerId+" timeStamp = "+timeStamp);
						final int id = Integer.parseInt(playerId);
						
						Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
							
							@Override
							public void run() {
								safeVoiceFileInfo(id, name, timeStamp);
								
							}
						});
					}
				}
			}
		}
	}
	/**
	 * Implemented in native code through JNI and called only on the GL thread from the scan above.
	 * It receives the player id, the name without extension and the time part.
	 */
	public static native void safeFileInfo(int playerIx,String fullName,String strFlag);
	/**
	 * Voice counterpart of safeFileInfo, fed from the ".amr" branch of the scan.
	 */
	public static native void safeVoiceFileInfo(int playerIx,String fullName,String strFlag);

	/**
	 * Maps fileType to a folder under the external cache: 0 gives playerHead, 1 gives playerVoice,
	 * and any other value falls back to playerHead. It returns the full path if the file exists
	 * and null otherwise. For example, type 1 with "a.amr" checks <cache>/playerVoice/a.amr.
	 * Unlike the path helpers, it neither checks the storage state nor creates the folder.
	 */
	public static String checkFileExist(String fileName,int fileType) {
		File file = null;
		String path ="";
		String rootPath = "";
		switch (fileType) {
		case 0:
			path = "/playerHead/";
			break;
		case 1:
			path = "/playerVoice/";
			break;
		default:
			path = "/playerHead/";
			break;
		}
		
		rootPath = GameActivity.getGameActivity()
				.getExternalCacheDir().getAbsolutePath() + path;
		file = new File(rootPath+fileName);
		if (file.exists()) {
			return rootPath+fileName;
		}
		else{
			return null;
		}
		
	}

	/**
	 * Posts code 23 and then prints the sent message.
	 */
	public static void gotoSDKAccountCenter() {
		GameActivity t_this = GameActivity.getGameActivity();
		MyHandler handler = t_this != null ? t_this.getHandler() : null;
		if (t_this!=null&&handler!=null) {
			Message msg = new Message();
			msg.what = 23;
			handler.sendMessage(msg);
			System.out.println(msg);
		}
	}

	/**
	 * Posts code 38 with no data.
	 */
	public static void comeBackSDKLogIn() {
		
		GameActivity t_this = GameActivity.getGameActivity();
		MyHandler handler = t_this != null ? t_this.getHandler() : null;
        if (t_this!=null&&handler!=null) {
            Message msg = new Message();
            msg.what = 38;
            handler.sendMessage(msg);
        }
    }
	
	/**
	 * Posts code 8 with no data.
	 */
	public static void gotoSetting() {
		GameActivity t_this = GameActivity.getGameActivity();
		MyHandler handler = t_this != null ? t_this.getHandler() : null;
        if (t_this!=null&&handler!=null) {
            Message msg = new Message();
            msg.what = 8;
            handler.sendMessage(msg);
        }
    }

	/**
	 * Posts code 24 with the server id and name, then records in the default SharedPreferences
	 * whether the native login status is 2.
	 */
	public static void loginServer(String serverId, String serverName) {
		System.out.println("loginServer "+serverId+","+serverName);
		GameActivity t_this = GameActivity.getGameActivity();
		MyHandler handler = t_this != null ? t_this.getHandler() : null;
        if (t_this!=null&&handler!=null) {
            Message msg = new Message();
            msg.what = 24;
            Bundle bundle = new Bundle();
            bundle.putString("serverId", serverId);
            bundle.putString("serverName", serverName);
            msg.setData(bundle);
            handler.sendMessage(msg);
            // "YOUAILOGIN" becomes true only for status 2; every other status stores false.
            // Because of this, the flag always reflects the most recent loginServer call.
            if(Test.getLoginStatus()==2){
            	SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(t_this);
				SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean("YOUAILOGIN", true);
				// commit writes synchronously on this thread and its boolean result is not
				// checked.
				editor.commit();
            }else{
            	SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(t_this);
				SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean("YOUAILOGIN", false);
				editor.commit();
            }
        }
		
	}
	/**
	 * Posts code 34 with the text under the key "Data".
	 */
	public static void sendMessages(String data) {
		GameActivity t_this = GameActivity.getGameActivity();
		if (t_this != null) {
			MyHandler handler = t_this.getHandler();
			if (handler != null) {
				Message message = new Message();
				Bundle bundle = new Bundle();
				bundle.putString("Data", data);
				message.setData(bundle);
				message.what = 34;
				handler.sendMessage(message);
			}
		}
	}
	/**
	 * Posts code 17 with no data.
	 */
	public static void exitApp() {
		
		GameActivity t_this = GameActivity.getGameActivity();
		if (t_this!=null) {
			MyHandler handler = t_this.getHandler();
			if (handler!=null) {
	            Message msg = new Message();
	            msg.what = 17;
	            handler.sendMessage(msg);
			}
        }
    }
	/**
	 * Posts code 13 with no data.
	 */
	public static void enterChannelCenter() {
		
		GameActivity t_this = GameActivity.getGameActivity();
		if (t_this!=null) {
			MyHandler handler = t_this.getHandler();
			if (handler!=null) {
				Message msg = new Message();
				msg.what = 13;
				handler.sendMessage(msg);
			}
		}
		
	}

	/**
	 * Posts code 14 with the address under lower-case "url".
	 */
	public static void showBrowser(String url) {
		
		GameActivity t_this = GameActivity.getGameActivity();
		if (t_this!=null) {
			MyHandler handler = t_this.getHandler();
			if (handler!=null) {
	            Message msg = new Message();
	            Bundle bundle = new Bundle();
	            bundle.putString("url", url);
	            msg.setData(bundle);
	            msg.what = 14;
	            handler.sendMessage(msg);
			}
		}
	}

	/**
	 * Posts code 15 with no data.
	 */
	public static void upgradVersions() {
		GameActivity t_this = GameActivity.getGameActivity();
		if (t_this!=null) {
			MyHandler handler = t_this.getHandler();
			if (handler!=null) {
				Message msg = new Message();
				msg.what = 15;
				handler.sendMessage(msg);
			}
		}
	}
	

	/**
	 * Posts code 26 with the address under lower-case "url".
	 */
	public static void enterFanKuiCenter(String url) {
		GameActivity t_this = GameActivity.getGameActivity();
		if (t_this!=null) {
			MyHandler handler = t_this.getHandler();
			if (handler!=null) {
				Message msg = new Message();
				Bundle bundle = new Bundle();
				bundle.putString("url", url);
				msg.setData(bundle);
				msg.what = 26;
				handler.sendMessage(msg);
			}
		}
	}

	/**
	 * Posts code 18 with no data.
	 */
	public static void enterChannelHomePage() {
		
		GameActivity t_this = GameActivity.getGameActivity();
		if (t_this!=null) {
			MyHandler handler = t_this.getHandler();
			if (handler!=null) {
	            Message msg = new Message();
	            msg.what = 18;
	            handler.sendMessage(msg);
			}
        }
	}

	/**
	 * Posts code 19 with no data.
	 */
	public static void enterChannelBBSUrl() {
		
		GameActivity t_this = GameActivity.getGameActivity();
		if (t_this!=null) {
			MyHandler handler = t_this.getHandler();
			if (handler!=null) {
	            Message msg = new Message();
	            msg.what = 19;
	            handler.sendMessage(msg);
			}
        }
	}

	/**
	 * Posts code 16 with the same two keys as loginServer, but it does not touch the stored login
	 * flag.
	 */
	public static void chooseServer(String serverId, String serverName) {
		
		GameActivity t_this = GameActivity.getGameActivity();
		MyHandler handler = t_this != null ? t_this.getHandler() : null;
        if (t_this!=null&&handler!=null) {
            Message msg = new Message();
            msg.what = 16;
            Bundle bundle = new Bundle();
            bundle.putString("serverId", serverId);
            bundle.putString("serverName", serverName);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

	/**
	 * Posts code 20 with the level as an int under "level".
	 */
	public static void notifyRoleLevelUp(int level) {
		
		GameActivity t_this = GameActivity.getGameActivity();
		if (t_this!=null) {
			MyHandler handler = t_this.getHandler();
			if (handler!=null) {
	            Message msg = new Message();
	            Bundle bundle = new Bundle();
	            bundle.putInt("level", level);
	            msg.setData(bundle);
	            msg.what = 20;
	            handler.sendMessage(msg);
			}
		}
	}

	/**
	 * Posts code 21 with the name under "roleName".
	 */
	public static void notifyRoleCreate(String roleName) {
		
		GameActivity t_this = GameActivity.getGameActivity();
		if (t_this!=null) {
			MyHandler handler = t_this.getHandler();
			if (handler!=null) {
	            Message msg = new Message();
	            Bundle bundle = new Bundle();
	            bundle.putString("roleName", roleName);
	            msg.setData(bundle);
	            msg.what = 21;
	            handler.sendMessage(msg);
			}
		}
	}

	/**
	 * Posts code 22 with no data.
	 */
	public static void switchAccount() {
		GameActivity t_this = GameActivity.getGameActivity();
		MyHandler handler = t_this != null ? t_this.getHandler() : null;
		if (t_this!=null&&handler!=null) {
            Message msg = new Message();
            msg.what = 22;
            handler.sendMessage(msg);
		}
	}

	/**
	 * Posts code 7 with the given string under "signedStr", unchanged.
	 */
	public static void applyAlyPay(String signedStr) {
		GameActivity t_this = GameActivity.getGameActivity();
		MyHandler handler = t_this != null ? t_this.getHandler() : null;
		if (t_this!=null&&handler!=null) {
			Message msg = new Message();
			Bundle bundle = new Bundle();
			bundle.putString("signedStr", signedStr);
			msg.setData(bundle);
			msg.what = 7;
			handler.sendMessage(msg);
		}
	}

	/**
	 * Posts code 27 with no data.
	 */
	public static void CheckAntiaddictedStatus() {
		
		GameActivity t_this = GameActivity.getGameActivity();
		MyHandler handler = t_this != null ? t_this.getHandler() : null;
		if (t_this!=null&&handler!=null) {
			Message msg = new Message();
			msg.what = 27;
			handler.sendMessage(msg);
		}
	}
	
	
	/**
	 * Posts code 25 with no data.
	 */
	public static void startDetactGPS(){
		
		GameActivity t_this = GameActivity.getGameActivity();
		if (t_this!=null) {
			MyHandler handler = t_this.getHandler();
			if (handler!=null) {
	            Message msg = new Message();
	            msg.what = 25;
	            handler.sendMessage(msg);
			}
		}
	}
	//获取渠道平台类型
	public static int getPlatformType(){
		// Asks the platform object held by GameManager for its type on each call; nothing is
		// cached here.
		return GameManager.getPlatform().getPlatformType();
	}
	

	/**
	 * Joins native game data of types 9 and 4 with the current time in milliseconds, giving "<type
	 * 9>_<type 4>_<millis>". Each call yields a different string as the clock moves.
	 */
	public static String getPayUserParam(){
		String extra = getGameDataByType(9)+"_"+getGameDataByType(4)+"_"+String.valueOf(System.currentTimeMillis());
		return extra;
	}
	
	/**
	 * Posts code 33 with no data.
	 */
	public static void gotoKakaoLink(){
		GameActivity t_this = GameActivity.getGameActivity();
		MyHandler handler = t_this != null ? t_this.getHandler() : null;
		if (t_this!=null&&handler!=null) {
			Message msg = new Message();
			msg.what = 33;
			handler.sendMessage(msg);
			
		}
		
	}
	/**
	 * Posts code 12 with five string values. playerId is sent but left out of the log line.
	 */
	public static void notifyLoginGame(String serverId,String serverName, String playerLevel,String playerId, String playerName){
		
		GameActivity t_this = GameActivity.getGameActivity();
		MyHandler handler = t_this != null ? t_this.getHandler() : null;
		if (t_this!=null&&handler!=null) {
			Message msg = new Message();
			Bundle bundle = new Bundle();
			
			System.out.println("serverId in NotifyLoginGame = "+serverId+"serverName="+serverName+"playerLevel="+playerLevel+"playerName="+playerName);
			bundle.putString("serverId", serverId);
			bundle.putString("serverName", serverName);
			bundle.putString("playerLevel", playerLevel);
			bundle.putString("playerId", playerId);
			bundle.putString("playerName", playerName);
			msg.setData(bundle);
			msg.what = 12;
			handler.sendMessage(msg);
		}	
	}

	public static void notifyAndroidpn(String uuid) {
		GameActivity t_this = GameActivity.getGameActivity();
		if (t_this != null) {
			MyHandler handler = t_this.getHandler();
			if (handler != null) {
				Message msg = new Message();
				Bundle bundle = new Bundle();
				// The uuid is stored under the key "url", so the receiver must read it by that
				// name.
				bundle.putString("url", uuid);
				msg.setData(bundle);
				// Posts code 37.
				msg.what = 37;
				handler.sendMessage(msg);
			}
		}
	}
	
	/**
	 * Native lookup keyed by an int type; getPayUserParam relies on types 9 and 4.
	 */
	public native static String getGameDataByType(int type);
	public native static boolean changeAccount();
	/**
	 * Native login status; loginServer treats the value 2 as the case that sets the stored flag.
	 */
	public native static int getLoginStatus();
    //检查并跳转到切号或者SDK登录界面
    public static void changeAccountOrGotoSDKLogin(){
    	// Here the message is built before the lookup. Only the handler is tested, which is enough
    	// because it is null whenever the activity is null. Code 36 is posted with no data.
    	Message msg = new Message();
		msg.what = 36;
		GameActivity t_this = GameActivity.getGameActivity();
		MyHandler handler = t_this != null ? t_this.getHandler() : null;
		if (handler != null) {
			handler.sendMessage(msg);
		}
    }

}
