/*
 * Posts local status-bar notifications for game events and schedules their repeats with
 * AlarmManager broadcasts to NotifyReceiver. Each start intent carries a notifyType extra: 0 for
 * the server poll, a negative constant for a game event, or any other id. If the game's launch
 * activity is the base of the top task, showing is put off and, for some types, an alarm is set to
 * try again later. Otherwise a non-zero type goes to a main-thread Handler whose switch shows it
 * now, defers it until 08:00, or re-arms it daily or every three days. Type 0 starts a thread that
 * re-arms the poll, downloads a JSON list and sets one alarm per matching entry, each alarm using
 * the type's id as its request code.
 */
package com.meldelia.zhaoqin.notification;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.preference.PreferenceManager;

import com.meldelia.zhaoqin.R;
import com.meldelia.zhaoqin.notification.notifyObject.NotifyObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotifyService extends Service {

	public final static int notifyimmediate = 1000;

	/**
	 * Delays in milliseconds: notifyPeroid is 1 h and notifyHanWen is 30 min, the poll interval
	 * for PlatformType 83. oneDayTime is 86,400,000, which still fits in an int.
	 */
	public final static int notifyPeroid = 3600000;
	public final static int notifyHanWen = 1800000;
	public final static int oneDayTime = 3600000*24;
	public final static int oneHourTime = 3600000;

	/**
	 * Type ids double as the notify() id and as the alarm request code, so one type's alarm or
	 * notification replaces the previous one of the same type. 0 drives the poll, and -1 to -17
	 * are local game events.
	 */
	public final static int PostNotification = 0;
	public final static int PostTiLiNeiLiFullNotification = -1;//体力内力满限时推送
	public final static int PostCanGetFreeCardNotification = -2;//免费抽卡推送
	public final static int PostMijiCombinedNotification = -3;//秘籍合成推送
	public final static int PostTowNoLoginNotification = -4;//未登录推送

	public final static int PostNextDayNotification = -5;
	public final static int PostDigCornerSuccNotification = -6;
	public final static int PostFoodAfternoonNotification = -7;
	public final static int PostFoodAndEscortNotification = -8;
	public final static int PostSociatyBattleApplyNotification = -9;
	public final static int PostSociatyBattleOpenNotification = -10;
	public final static int PostRapineReciveNotification = -11;
	public final static int PostTowerOpenNotification = -12;
	public final static int PostSociatyBossOpenNotification = -13;
	public final static int PostWorldBossOpenNotification = -14;
	public final static int PostGardenHarvestNotification = -15;
	public final static int PostEscortArrivalNotification = -16;
	
	/**
	 * Shown at once by the handler, and among the types deferred when the game is on top.
	 */
	public final static int PostNetNotification = -17;


	/**
	 * Assigned inside createNotify on each call.
	 */
	private NotificationManager notificationManager;
	/**
	 * Set to this service in onStart before the handler or the thread is created, because both
	 * read it.
	 */
	private Context context = null;
	private  static final Random random = new Random(System.currentTimeMillis());

	/**
	 * Lights, sound, vibration and auto-cancel are set, and a tap opens the package's launch
	 * activity. FLAG_UPDATE_CURRENT with request code 0 keeps one tap intent that every visible
	 * notification shares. If the package lookup fails, nothing is posted.
	 */
	public void createNotify(Context context, int notifyTypeId, String title, String message) {

		// The manager is looked up on every call and stored in the field.
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);	

		Notification notification = new Notification(); 

		notification.icon = R.drawable.icon; 

		notification.defaults = Notification.DEFAULT_LIGHTS; 

		notification.defaults |= Notification.DEFAULT_SOUND;  

		notification.defaults |= Notification.DEFAULT_VIBRATE; 

		notification.flags |= Notification.FLAG_AUTO_CANCEL;  

		notification.when = System.currentTimeMillis();   
		notification.tickerText = message; 

		String packageNames = null;
		try {
			packageNames = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
			System.out.println("packageNames = " + packageNames);

			notification.extras.putCharSequence(Notification.EXTRA_TITLE, title);
			notification.extras.putCharSequence(Notification.EXTRA_TEXT, message);
			notification.contentIntent =
					PendingIntent.getActivity(context, 0,  
							context.getPackageManager().getLaunchIntentForPackage(packageNames),  
							PendingIntent.FLAG_UPDATE_CURRENT);

			
			System.out.println("===================createNotify notifyTypeId = "+ notifyTypeId);
			// Because notifyTypeId is the id, posting the same type again updates the shown
			// notification instead of adding a second one.
			notificationManager.notify(notifyTypeId, notification);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}


	@Override	
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onStart(final Intent intent, int startId) {
		super.onStart(intent, startId);

		// Without an intent there is no type to act on, so nothing is posted or scheduled.
		if(intent == null)
		{
			System.out.println("intent is null in notifyservice");
			return;
		}

		this.context = this;

		try {
			String packageNames = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
			System.out.println("packageNames = " + packageNames);

			// If the game's launch activity is the base of the top task, the game is in use and
			// nothing is shown now. PostNetNotification, the polling type and the daily and
			// three-day types are retried later under their own request code: 30 min for
			// PlatformType 83, 1 h otherwise, each plus 100 ms. Every other type is dropped.
			ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);   
			// An empty task list or a package without a launch intent throws here, and the catch
			// below stops the service without posting anything.
			List<ActivityManager.RunningTaskInfo> runningTaskInfoList = am.getRunningTasks(1);  
			ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfoList.get(0);  
			ComponentName cn = runningTaskInfo.baseActivity;  
			System.out.println("ComponentName cn = " + cn.getClassName());


			ComponentName cn1 = context.getPackageManager().getLaunchIntentForPackage(packageNames).getComponent(); 
			System.out.println("ComponentName cn1 = " + cn1.getClassName());

			// Matching compares the top task's base activity with the launch component, so the
			// game counts as in use even when another of its activities is on top.
			if(cn.equals(cn1))
			{
				System.out.println("activity is running delay notify for one hour");

				Calendar c = Calendar.getInstance();
				AlarmManager alarmm = (AlarmManager) this.getSystemService(context.ALARM_SERVICE);  

				Bundle bundle = intent.getExtras();
				// Without extras the type is unknown, so no alarm is set.
				if(bundle == null){
					System.out.println("bundle is null");
					this.stopService(intent);
					return ;
				}
				// A missing key reads as 0, which is PostNotification and is among the deferred
				// types.
				int notifyType = bundle.getInt("notifyType");
				if(notifyType == this.PostNetNotification || notifyType == this.PostNotification
						|| notifyType == this.PostWorldBossOpenNotification || notifyType == this.PostSociatyBossOpenNotification
						|| notifyType == this.PostFoodAndEscortNotification || notifyType == this.PostFoodAfternoonNotification
						|| notifyType == this.PostTowerOpenNotification || notifyType == this.PostSociatyBattleOpenNotification
						|| notifyType == this.PostSociatyBattleApplyNotification)//延后一个小时
				{

					Intent intent2 = new Intent(this, NotifyReceiver.class);
					intent2.putExtras(bundle);
					intent2.setAction("POST_NOTIFICATION"); 

					// With flag 0, an existing pending intent under this request code is reused
					// with its earlier extras, and set() replaces the alarm already bound to it.
					PendingIntent pendingIntent = PendingIntent.getBroadcast(this, notifyType, intent2, 0);

					int  plateType = PreferenceManager.getDefaultSharedPreferences(context).getInt("PlatformType",0);
					if(plateType==83)//fan半个小时推送
					{
						alarmm.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis()+this.notifyHanWen+100, pendingIntent);
					}
					else
					{
						alarmm.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis()+this.oneHourTime+100, pendingIntent);
					}
				}//延后一个小时

				// Returns before the handler or the thread is built, so a deferred start shows
				// nothing now.
				this.stopService(intent);
				return;
			}


		} catch (Exception e) {
			e.printStackTrace();
			this.stopService(intent);
			return;
		}

		// The no-argument Handler binds to the current thread's looper, which is the main thread
		// in onStart, so handleMessage runs there after onStart returns.
		final Handler handler = new Handler()
		{
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				Calendar c = Calendar.getInstance();
				int currentHour = c.get(Calendar.HOUR_OF_DAY);
				int delayhour = 0;


				System.out.println("______________handler is here");

				// Before 08:00, delayhour is the number of whole hours to 08:00, counted from the
				// current hour, and is 0 otherwise. For example, at 05:40 it is 3, so an alarm 3 h
				// later fires at 08:40.
				if(currentHour<8)
					delayhour = 8-currentHour;



				System.out.println("msg.what=" + msg.what);
				switch(msg.what)
				{
				// Daily types: before 08:00 only an alarm is set and nothing shows. After 08:00
				// the notification shows and the same bundle is re-armed 24 h later, so it repeats
				// at about that time each day.
				case NotifyService.PostWorldBossOpenNotification://世界boss
				{

					Intent intent = new Intent(NotifyService.this.context, NotifyReceiver.class);
					intent.putExtras(msg.getData());
					intent.setAction("POST_NOTIFICATION"); 

					// msg.what as the request code keeps each type's alarm separate from the
					// others.
					PendingIntent pendingIntent = PendingIntent.getBroadcast(NotifyService.this.context, msg.what, intent, 0);

					AlarmManager alarmm = (AlarmManager) NotifyService.this.getSystemService(context.ALARM_SERVICE); 

					if(delayhour>0)
					{
						System.out.println("delayHour is grater than zero");
						alarmm.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis()+oneHourTime*delayhour, pendingIntent);
					}
					else
					{
						alarmm.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis()+oneDayTime, pendingIntent);
						createNotify(context, msg.what,msg.getData().getString("title"), msg.getData().getString("content"));
					}

				}
				break;
				// Same daily flow as the world-boss case, under its own request code.
				case NotifyService.PostSociatyBossOpenNotification://家族boss
				{

					Intent intent = new Intent(NotifyService.this.context, NotifyReceiver.class);
					intent.putExtras(msg.getData());
					intent.setAction("POST_NOTIFICATION"); 

					PendingIntent pendingIntent = PendingIntent.getBroadcast(NotifyService.this.context, msg.what, intent, 0);

					AlarmManager alarmm = (AlarmManager) NotifyService.this.getSystemService(context.ALARM_SERVICE); 

					if(delayhour>0)
					{
						System.out.println("delayHour is grater than zero");
						alarmm.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis()+oneHourTime*delayhour, pendingIntent);
					}
					else
					{
						alarmm.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis()+oneDayTime, pendingIntent);
						createNotify(context, msg.what,msg.getData().getString("title"), msg.getData().getString("content"));
					}
				}
				break;
				// These three types share the daily flow, but each keeps its own alarm because the
				// request code is msg.what.
				case NotifyService.PostFoodAndEscortNotification://家族吃饭和押镖
				case NotifyService.PostFoodAfternoonNotification:
				case NotifyService.PostTowerOpenNotification://锁妖塔
				{
					Intent intent = new Intent(NotifyService.this.context, NotifyReceiver.class);
					intent.putExtras(msg.getData());
					intent.setAction("POST_NOTIFICATION"); 

					PendingIntent pendingIntent = PendingIntent.getBroadcast(NotifyService.this.context, msg.what, intent, 0);

					AlarmManager alarmm = (AlarmManager) NotifyService.this.getSystemService(context.ALARM_SERVICE); 

					if(delayhour>0)
					{
						System.out.println("delayHour is grater than zero");
						alarmm.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis()+oneHourTime*delayhour, pendingIntent);
					}
					else
					{
						alarmm.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis()+oneDayTime, pendingIntent);
						createNotify(context, msg.what,msg.getData().getString("title"), msg.getData().getString("content"));
					}
				}
				break;
				case NotifyService.PostEscortArrivalNotification://以下推送若在0点到8点之间则等到早上8点推送
				case NotifyService.PostGardenHarvestNotification:
				case NotifyService.PostRapineReciveNotification:
				case NotifyService.PostDigCornerSuccNotification://后宫
				case NotifyService.PostTowNoLoginNotification:
				case NotifyService.PostMijiCombinedNotification:
				case NotifyService.PostCanGetFreeCardNotification:
				case NotifyService.PostTiLiNeiLiFullNotification://当体力内力满了推送

				{
					// These types are not re-armed after being shown; before 08:00 the alarm only
					// replays the same bundle later.
					if(delayhour>0)
					{
						System.out.println("delayHour is grater than zero");
						Intent intent = new Intent(NotifyService.this.context, NotifyReceiver.class);
						intent.putExtras(msg.getData());
						intent.setAction("POST_NOTIFICATION"); 

						PendingIntent pendingIntent = PendingIntent.getBroadcast(NotifyService.this.context, msg.what, intent, 0);

						AlarmManager alarmm = (AlarmManager) NotifyService.this.getSystemService(context.ALARM_SERVICE); 

						alarmm.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis()+ oneHourTime*delayhour, pendingIntent);
					}
					else
						createNotify(NotifyService.this.context, msg.what,msg.getData().getString("title"), msg.getData().getString("content"));

				}
				break;
				case NotifyService.PostNetNotification:
				{
					// an empty title falls back to the app name
					if(msg.getData().getString("title").equals(""))
						createNotify(NotifyService.this.context, msg.what,NotifyService.this.context.getText(R.string.app_name).toString(),  msg.getData().getString("content"));
					else
						createNotify(NotifyService.this.context, msg.what,msg.getData().getString("title"), msg.getData().getString("content"));
					
					
				}
				break;
				// Shown immediately with no deferral or repeat, even before 08:00.
				case NotifyService.PostNextDayNotification:
				{
					createNotify(NotifyService.this.context, msg.what,msg.getData().getString("title"), msg.getData().getString("content"));
				}
				break;
				// Same as the daily types, but after 08:00 the repeat interval is oneDayTime*3 =
				// 259,200,000 ms, which still fits in an int.
				case NotifyService.PostSociatyBattleOpenNotification:
				case NotifyService.PostSociatyBattleApplyNotification:
				{

					Intent intent = new Intent(NotifyService.this.context, NotifyReceiver.class);
					intent.putExtras(msg.getData());
					intent.setAction("POST_NOTIFICATION"); 

					PendingIntent pendingIntent = PendingIntent.getBroadcast(NotifyService.this.context, msg.what, intent, 0);

					AlarmManager alarmm = (AlarmManager) NotifyService.this.getSystemService(context.ALARM_SERVICE);
					if(delayhour>0)
					{
						System.out.println("delayHour is grater than zero");
						alarmm.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis()+oneHourTime*delayhour, pendingIntent);
					}
					else
					{	alarmm.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis()+oneDayTime*3, pendingIntent);//每三天推送一次
					createNotify(NotifyService.this.context, msg.what,msg.getData().getString("title"), msg.getData().getString("content"));
					}

				}
				break;

				case NotifyService.PostNotification:
				{
					if(delayhour>0)
					{
						System.out.println("PostNotification and delayHour>0");
						Intent intent = new Intent(NotifyService.this.context, NotifyReceiver.class);
						intent.putExtras(msg.getData());
						intent.setAction("POST_NOTIFICATION"); 

						PendingIntent pendingIntent = PendingIntent.getBroadcast(NotifyService.this.context, PostNotification, intent, 0);

						AlarmManager alarmm = (AlarmManager) NotifyService.this.getSystemService(context.ALARM_SERVICE); 

						alarmm.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis()+ oneHourTime*delayhour, pendingIntent);
					}
					else
					{
						System.out.println("PostNotification");
						createNotify(NotifyService.this.context, msg.what,msg.getData().getString("title"), msg.getData().getString("content"));

						Intent intent2 = new Intent(NotifyService.this.context, NotifyReceiver.class);
						intent2.setAction("POST_NOTIFICATION"); 

						PendingIntent pendingIntent = PendingIntent.getBroadcast(NotifyService.this.context, PostNotification, intent2, 0);


						AlarmManager alarmm = (AlarmManager) NotifyService.this.getSystemService(context.ALARM_SERVICE); 
						int  plateType = PreferenceManager.getDefaultSharedPreferences(context).getInt("PlatformType",0);
						if(plateType==83)//fan半个小时推送
						{
							alarmm.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis()+notifyHanWen, pendingIntent);
						}
						else
						{
							alarmm.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis()+notifyPeroid, pendingIntent);
						}
					}
				}
				break;

				// Any type not listed above is shown at once; an empty title is replaced by the
				// app name.
				default:
				{
					if(msg.getData().getString("title").equals(""))
						createNotify(NotifyService.this.context, msg.what,NotifyService.this.context.getText(R.string.app_name).toString(),  msg.getData().getString("content"));
					else
						createNotify(NotifyService.this.context, msg.what,msg.getData().getString("title"),  msg.getData().getString("content"));

				}
				}		
			}
		}; 	 		

		System.out.println("______________inbundle");
		Bundle bundle = intent.getExtras();

		// Reached only when the game is not on top; a bundle without notifyType reads as 0 and
		// takes the polling branch.
		int notifyType = bundle.getInt("notifyType");

		if(notifyType!=PostNotification)
		{
			Message msg = new Message();
			msg.what = notifyType;
			System.out.println("notifyType = "+msg.what);
			msg.setData(bundle);

			// sendMessage only queues the message, so handleMessage runs on this thread after the
			// stopService call below has returned.
			handler.sendMessage(msg);

			this.stopService(intent);
		}
		else
		{

			// Runs the download off the main thread. The poll alarm is set before the request, so
			// a failed download still leaves the next poll scheduled.
			new Thread(){//开一个线程去访问网络，获取相应地址的内容
				@Override
				public void run() {
					System.out.println("______________inrunhere");

					Calendar c = Calendar.getInstance();
					AlarmManager alarmm = (AlarmManager) NotifyService.this.getSystemService(context.ALARM_SERVICE); 

					Intent intent = new Intent(NotifyService.this.context, NotifyReceiver.class);
					// The repeat alarm carries type 0, so when it fires the start lands again in
					// this polling branch.
					intent.putExtra("notifyType", PostNotification);
					intent.putExtra("title", NotifyService.this.getText(R.string.app_name).toString());
					intent.putExtra("content", "contentString");
					intent.setAction("POST_NOTIFICATION"); 

					PendingIntent pendingIntent = PendingIntent.getBroadcast(NotifyService.this.context, PostNotification, intent, 0);

					SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(NotifyService.this.context);

					int  plateType = settings.getInt("PlatformType",0);
					if(plateType==83)//fan半个小时推送
					{
						alarmm.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis()+NotifyService.this.notifyHanWen, pendingIntent);
					}
					else
					{
						alarmm.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis()+NotifyService.this.notifyPeroid, pendingIntent);
					}
					
					
					try{

						// An empty or malformed URL throws here; the outer catch absorbs it after
						// the poll alarm has already been set.
						String urlString = settings.getString("postNotifyURL", "");
						System.out.println(urlString);
						URL postNotification = new URL(urlString);
						HttpURLConnection urlConn = null;
						InputStreamReader in = null;
						try{

							
							urlConn = (HttpURLConnection)postNotification.openConnection();  	
							System.out.println("_________urlConn");
							in = new InputStreamReader(urlConn.getInputStream());

							BufferedReader buff = new BufferedReader(in);
							System.out.println("_________________buffer");

							String line = "";
							String string ="";
							// Lines are joined with a trailing newline each; the body must be a
							// JSON array of objects, and a non-object element makes the cast below
							// throw.
							while ((line = buff.readLine()) != null)
							{
								string+=line+"\n";
							}
							System.out.println("_______________ in.close");
							in.close();
							urlConn.disconnect();


							JSONArray arr = new JSONArray(string);
							ArrayList<NotifyObject> notifyObjList = new ArrayList<NotifyObject>();
							for (int m = 0; m < arr.length(); ++m) {
								JSONObject jsonObj = (JSONObject) arr.opt(m);
								NotifyObject notifyObj = new NotifyObject();
								notifyObj.loadJson(jsonObj);
								notifyObjList.add(notifyObj);
							}

							// A missing versionCode reads as 0; an entry is scheduled only when
							// its version list contains this value.
							int versionCode = settings.getInt("versionCode", 0);

							System.out.println("versionCode = "+versionCode);
							System.out.println("___________comehere");
							for(int i =0;i<notifyObjList.size();i++)
							{


								NotifyObject notifyObj = notifyObjList.get(i);

								boolean isNotify = notifyObj.isVersionInVersionCodeList(versionCode);
								System.out.println("___________setalarm1");

								if(isNotify)
								{
									AlarmManager alarmm2 = (AlarmManager) NotifyService.this.getSystemService(context.ALARM_SERVICE);
									Intent intent2 = new Intent(NotifyService.this.context, NotifyReceiver.class);
									intent2.setAction("POST_NOTIFICATION");


									// PendingIntent identity ignores extras, so this matches any
									// alarm already set for the entry's id and cancels it before
									// the new one is built.
									PendingIntent pendingInt = PendingIntent.getBroadcast(NotifyService.this.context, notifyObj.getId(), intent2, 0);

									alarmm2.cancel(pendingInt);


									Bundle bundle = new Bundle();
									System.out.println("___________setalarm3");

									// An empty title is replaced by the app name.
									if(notifyObj.getTitle().equals("")||notifyObj.getTitle() == null)
										bundle.putString("title", NotifyService.this.context.getText(R.string.app_name).toString());
									else 
										bundle.putString("title", notifyObj.getTitle());
									bundle.putString("content", notifyObj.getMessage());
									bundle.putString("url", notifyObj.getUrl());
									bundle.putString("time", notifyObj.getTime());
									bundle.putInt("notifyType", notifyObj.getId());


									AlarmManager alarmm1 = (AlarmManager) NotifyService.this.getSystemService(context.ALARM_SERVICE);

									Intent intent1 = new Intent(NotifyService.this.context, NotifyReceiver.class);
									intent1.putExtras(bundle);
									intent1.setAction("POST_NOTIFICATION"); 
									System.out.println("notifyObj.getId()="+notifyObj.getId());

									// FLAG_UPDATE_CURRENT replaces the extras stored under this
									// id, so the entry's latest title and text are delivered when
									// it fires.
									PendingIntent pendingIntent1 = PendingIntent.getBroadcast(NotifyService.this.context, notifyObj.getId(), intent1, PendingIntent.FLAG_UPDATE_CURRENT);

									System.out.println("System.currentTimeMillis()="+System.currentTimeMillis());
									System.out.println("Long.parseLong(notifyObj.getTime()="+Long.parseLong(notifyObj.getTime()));
									System.out.println(notifyObj.getTime());
									// time is epoch milliseconds in a decimal string; a time
									// already past sets nothing, so that entry stays cancelled. A
									// non-numeric time throws at the parse above and skips all
									// later entries.
									if(System.currentTimeMillis()<=Long.parseLong(notifyObj.getTime()))
									{
										System.out.println("___________setalarm2");
										alarmm1.set(AlarmManager.RTC_WAKEUP, Long.parseLong(notifyObj.getTime()), pendingIntent1);
									}

								}
							}
						}catch(Exception e){
							// Closing can throw again; the outer catch absorbs that.
							if(in!=null)
								in.close();
							if(urlConn!=null)
								urlConn.disconnect();
							e.printStackTrace();
						}
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
			}.start();

			// The service is stopped right away while the thread keeps running and uses it as its
			// context.
			this.stopService(intent);

		}
	}
}
