/*
 * Builds exit-confirmation dialogs for the game. Each static factory returns an unshown
 * AlertDialog.Builder subclass, and the caller calls show(). Confirming an exit either releases
 * the game scene through GameActivity.myGameScene.deallocInstance() or, on platform type 47, opens
 * a second dialog from createSDKExitDialog or createSDKExitDialogAtLogIn. That second dialog's
 * buttons open a web page and then release the scene, or release it directly. When the activity
 * and its handler both exist, its Back key posts a message with what 3 to that handler, and arg1
 * tells which of the two dialogs sent it.
 */
package com.meldelia.zhaoqin.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.KeyEvent;

import com.meldelia.zhaoqin.GameActivity;
import com.meldelia.zhaoqin.R;
import com.meldelia.zhaoqin.message.MyHandler;
import com.meldelia.zhaoqin.platform.GameManager;

/**
 * Holds no state of its own; every factory configures a new builder and returns it, so each call
 * yields a separate dialog.
 */
public class CloseDialog extends AlertDialog.Builder {
	public CloseDialog(Context context) {
		super(context);
	}

	/**
	 * Leaves the builder's default cancelable setting, so Back or an outside tap simply closes
	 * this dialog; the Cancel button does nothing beyond the dismissal the button itself causes.
	 */
	public static CloseDialog createDisMissDialog(final Context context){
		CloseDialog dialog = new CloseDialog(context);
		dialog.setTitle(context.getText(R.string.SureToExitTitle))
		.setMessage(context.getText(R.string.SureToExitMsg))
		.setPositiveButton(context.getText(R.string.Sure), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Platform type 47 does not release the scene here but opens the follow-up dialog,
				// built on the game activity rather than on this dialog's context.
				if (GameManager.getPlatform().getPlatformType() == 47) {
					createSDKExitDialog(GameActivity.getGameActivity()).show();
				} else {
					GameActivity.myGameScene.deallocInstance();
				}
				
			}
			
		})
		.setNegativeButton(context.getText(R.string.Cancle), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				
			}
			
		});
		
		return dialog;
	}
	
	/**
	 * Shows a caller-supplied title and message with only a confirm button and cannot be
	 * cancelled, so the only way out is confirming the exit.
	 */
	public static CloseDialog createExitDialog(final Context context, String title, String msg) {
		final DialogInterface.OnKeyListener gotoSdkExitKeylistener = new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Returning false leaves Back unhandled, and because the dialog is not cancelable,
				// Back then leaves it open.
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& event.getRepeatCount() == 0) {

				}
				return false;
			}
		};

		CloseDialog dialog = new CloseDialog(context);
		dialog.setTitle(title)
		.setMessage(msg)
		.setOnKeyListener(gotoSdkExitKeylistener)
		.setCancelable(false)
		.setPositiveButton(context.getText(R.string.Sure), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (GameManager.getPlatform().getPlatformType() == 47) {
					// Unlike createDisMissDialog, the type-47 path here uses the at-login variant,
					// whose Back key posts arg1 2 instead of 1.
					createSDKExitDialogAtLogIn(GameActivity.getGameActivity())
					.show();
				} else {
					GameActivity.myGameScene.deallocInstance();
				}

			}

		});
		return dialog;
	}
	
	
	/**
	 * Uses the same texts as createDisMissDialog, but the dialog is not cancelable and its Cancel
	 * button leads somewhere instead of just closing.
	 */
	public static CloseDialog createNoDisMissDialog(final Context context) {
		final DialogInterface.OnKeyListener gotoSdkExitKeylistener = new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& event.getRepeatCount() == 0) {

				}
				return false;
			}
		};

		CloseDialog dialog = new CloseDialog(context);
		dialog.setTitle(context.getText(R.string.SureToExitTitle))
		.setMessage(context.getText(R.string.SureToExitMsg))
		.setOnKeyListener(gotoSdkExitKeylistener)
		.setCancelable(false)
		.setPositiveButton(context.getText(R.string.Sure), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (GameManager.getPlatform().getPlatformType() == 47) {
					createSDKExitDialogAtLogIn(GameActivity.getGameActivity())
					.show();
				} else {
					GameActivity.myGameScene.deallocInstance();
				}

			}

		})
		.setNegativeButton(context.getText(R.string.Cancle), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				// Cancel asks the platform to show its login scene, after the button has dismissed
				// this dialog.
				GameManager.getPlatform().showLoginScene();

			}

		});




		return dialog;
	}
	
	
	/**
	 * On platform 47, YES opens a web page and then releases the scene; on other platforms YES
	 * only closes the dialog. NO always releases the scene.
	 */
	public static CloseDialog createSDKExitDialog(final Context context){
		final DialogInterface.OnKeyListener gotoSdkExitKeylistener = new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				boolean postButtonIsEnable = false; 


				boolean hasHandler = false;

				boolean hasActivity = false;

				// Only the first Back press counts (repeat count 0), so holding the key posts a
				// single message. When both the activity and its handler exist, a message with
				// what 3 and arg1 1 is sent and true marks the key as consumed. Otherwise false is
				// returned and, since the dialog is not cancelable, it stays open.
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& event.getRepeatCount() == 0) {
					GameActivity activity = GameActivity.getGameActivity();
					MyHandler handler = activity != null ? activity.getHandler() : null;

					if(activity != null)
						hasActivity = true;

					if(handler != null)
						hasHandler = true;

					if(hasActivity && hasHandler){
						postButtonIsEnable = true;
					}

					if(postButtonIsEnable){
						Message msg = new Message();
						msg.what = 3;
						msg.arg1 = 1;
						handler.sendMessage(msg);
					}
				}
				return postButtonIsEnable;
			}
		};

		CloseDialog dialog = new CloseDialog(context);
		dialog.setTitle(context.getText(R.string.GoToSDKExitTitle))
		.setMessage(context.getText(R.string.GOTOSDKExitMsg))
		.setOnKeyListener(gotoSdkExitKeylistener)
		.setCancelable(false)
		.setPositiveButton(context.getText(R.string.YES), new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (GameManager.getPlatform().getPlatformType() == 47) {

					// The ACTION_VIEW intent is started from GameManager's activity, so any app
					// that handles the link opens it before the scene is released.
					Intent intent = new Intent();  
					intent.setAction("android.intent.action.VIEW");  
					intent.setData(Uri.parse("http://bbs.example/forum.php?gid=69"));  
					GameManager.getActivity().startActivity(intent);
					GameActivity.myGameScene.deallocInstance();
				} 
			}

		}).setNegativeButton(context.getText(R.string.NO), new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) {
				GameActivity.myGameScene.deallocInstance();

			}

		});
		return dialog;
	}

	/**
	 * Same as createSDKExitDialog except that Back posts arg1 2 instead of 1, so the receiver of
	 * the what-3 message can tell the two dialogs apart.
	 */
	public static CloseDialog createSDKExitDialogAtLogIn(final Context context){
		final DialogInterface.OnKeyListener gotoSdkExitKeylistener = new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				boolean postButtonIsEnable = false; 


				boolean hasHandler = false;

				boolean hasActivity = false;

				if (keyCode == KeyEvent.KEYCODE_BACK
						&& event.getRepeatCount() == 0) {
					GameActivity activity = GameActivity.getGameActivity();
					MyHandler handler = activity != null ? activity.getHandler() : null;

					if(activity != null)
						hasActivity = true;

					if(handler != null)
						hasHandler = true;

					if(hasActivity && hasHandler){
						postButtonIsEnable = true;
					}

					if(postButtonIsEnable){
						Message msg = new Message();
						msg.what = 3;
						msg.arg1 = 2;
						handler.sendMessage(msg);
					}
				}
				return postButtonIsEnable;
			}
		};

		CloseDialog dialog = new CloseDialog(context);
		dialog.setTitle(context.getText(R.string.GoToSDKExitTitle))
		.setMessage(context.getText(R.string.GOTOSDKExitMsg))
		.setOnKeyListener(gotoSdkExitKeylistener)
		.setCancelable(false)
		.setPositiveButton(context.getText(R.string.YES), new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (GameManager.getPlatform().getPlatformType() == 47) {

					Intent intent = new Intent();  
					intent.setAction("android.intent.action.VIEW");  
					intent.setData(Uri.parse("http://bbs.example/forum.php?gid=69"));  
					GameManager.getActivity().startActivity(intent);
					GameActivity.myGameScene.deallocInstance();
				} 
			}

		}).setNegativeButton(context.getText(R.string.NO), new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) {
				GameActivity.myGameScene.deallocInstance();

			}	

		});



		return dialog;
	}

}
