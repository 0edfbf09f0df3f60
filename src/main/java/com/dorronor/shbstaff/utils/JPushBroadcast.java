/*
 * Handles JPush broadcasts for the staff app. A registration broadcast stores the device ID and
 * starts RegisterService; every other push becomes an alert. For a push, onReceive gets a shared
 * TextToSpeech engine and the app-wide MediaPlayer. receivingNotification then parses the JSON
 * extras, plays the sound asset for the message type, opens a confirm or urge dialog for order
 * types, and can speak the alert text after a delay. Dialog buttons either post the order_id
 * through requestqiangOrder or requestCancelOrder, or open MainActivity. Instance fields carry the
 * parsed message, type and context from onReceive into the later dialog callbacks.
 */
package com.dorronor.shbstaff.utils;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.activity.MainActivity;
import com.dorronor.shbstaff.listener.HttpRequestCallback;
import com.dorronor.shbstaff.model.Api;
import com.dorronor.shbstaff.model.Global;
import com.dorronor.shbstaff.model.StaffResponse;
import com.dorronor.shbstaff.service.RegisterService;
import com.dorronor.shbstaff.widget.BaseApplication;
import com.dorronor.shbstaff.widget.CallDialog;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * Serves as both the push receiver and the TTS init listener, so onInit runs on whichever instance
 * created the static engine.
 */
public class JPushBroadcast extends BroadcastReceiver implements
		TextToSpeech.OnInitListener {

	/**
	 * Saved in onReceive because dialog button callbacks and the grab-order success path run later
	 * and start MainActivity with it.
	 */
	private Context context;

	/**
	 * Comes from BaseApplication.InitMediaPlayer, so each new push sound first stops whatever that
	 * player is still playing.
	 */
	private MediaPlayer mp;
	/**
	 * Shared confirm dialog from BaseApplication. To replace a shown one, the code dismisses it,
	 * calls IsNullInintConfirmDialog, then calls InintConfirmDialog again.
	 */
	private CallDialog dialog;
	private NotificationManager nm;
	private static final String TAG = "MyReceiver";

	/**
	 * Static so one engine serves later pushes and can be read from the Timer thread.
	 */
	private static TextToSpeech textToSpeech;// TTS对象
	AssetFileDescriptor fd = null;

	/**
	 * If the extras are missing or cannot be parsed, type keeps its current value; while it is
	 * empty, no sound or dialog is produced, but the alert can still be spoken.
	 */
	String type = ""; // 推送消息类型
	String order_id;
	String from ;
	private String message ;
	/*
	 * JPush 接口
	 */
	@Override
	public void onReceive(Context context, Intent intent) {

		String acton = intent.getAction();
		// A registration broadcast carries no alert, so it returns right after RegisterService is
		// started with the new ID.
		if ("cn.jpush.android.intent.REGISTRATION".equals(acton)) {
			Api.registrationID = intent.getExtras().getString(
					"cn.jpush.android.REGISTRATION_ID");
			context.startService(new Intent(context,RegisterService.class));
			return;
		}
		// One engine is created for the first push and kept for the later ones. Its startup is
		// asynchronous, and onInit sets the language once it is ready.
		if (textToSpeech == null) {
			textToSpeech = new TextToSpeech(BaseApplication.context.getApplicationContext(), this);
		}


		if (nm == null) {
			nm = ((NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE));
		}
		// Stored before receivingNotification runs, because the dialog and request callbacks read
		// this field later.
		this.context = context;
		Bundle bundle = intent.getExtras();
		mp = BaseApplication.InitMediaPlayer();// 公共播放器
		receivingNotification(context, bundle);
	}

	private void receivingNotification(Context mcontext, Bundle bundle) {

		// Kept in a field because both dialogs show it as their message and the delayed speech
		// reads it.
		message = bundle.getString("cn.jpush.android.ALERT");
		String extras = bundle.getString("cn.jpush.android.EXTRA");
		// Posted for every push that is not a registration, before parsing, so new_order
		// subscribers see any push type.
		EventBus.getDefault().post("0", "new_order");
		if (!TextUtils.isEmpty(extras)) {
			Log.e(TAG, "extras: " + extras);
			Log.e(TAG, "message: " + message);
			JSONObject json = null;
			// Keys are read in order. A missing key throws JSONException here, and any field after
			// it keeps its earlier value.
			try {
				json = new JSONObject(extras);
				type = json.getString("type");
				order_id = json.getString("order_id");
				from = json.getString("from");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

		}
		try {
			if (!TextUtils.isEmpty(type)) {
				// Stop and then reset put the shared player back to idle, so setDataSource can
				// take the new sound.
				if (mp.isPlaying()) {
					mp.stop();
				}
				mp.reset();
				Log.e(TAG, "type: " + type);
				// Five types each pick a sound asset. newOrder and paiOrder also open the confirm
				// dialog, and cuiOrder opens the urge dialog; any other type leaves fd unchanged.
				if ("newOrder".equals(type)) {
					dealwithDialog(type, order_id, false, mcontext.getString(R.string.骑手来单啦), mcontext.getString(R.string.取消), mcontext.getString(R.string.查看));
					fd = mcontext.getAssets().openFd("neworder.mp3");

				} else if ("newMsg".equals(type)) {
					// assets 资源
					fd = mcontext.getAssets().openFd("newmsg.mp3");

				} else if ("cancelOrder".equals(type)) {

					fd = mcontext.getAssets().openFd("cancelorder.mp3");
				}else if ("cuiOrder".equals(type)) {
					showCuidanDialog(order_id, from, mcontext);

					fd = mcontext.getAssets().openFd("cuiorder.mp3");
				} else if ("paiOrder".equals(type)) {
					dealwithDialog(type, order_id, true, mcontext.getString(R.string.系统派单), mcontext.getString(R.string.拒接), mcontext.getString(R.string.接单));
					fd = mcontext.getAssets().openFd("paiorder.mp3");
				}

				if (null != fd) {
					// The offset and length pick the asset's bytes out of the APK. The descriptor
					// is closed once the player has it, and prepare blocks until playback can
					// start.
					mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
					fd.close();
					mp.prepare();
					mp.start();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Runs even when type was empty or playback threw, because the IOException is caught
		// above.
		if (Global.speech) {
 
					//必须保证TTS初始化成功才能播放，因此得延迟一会在播放
					final Timer timer = new Timer();
					// Example: the alert is spoken 1 * 1000 = 1000 ms after this push, on the
					// Timer thread. QUEUE_FLUSH drops any earlier alert still being spoken, and
					// cancel ends the Timer after its single run.
					timer.schedule(new TimerTask() {
 
						@Override
						public void run() {
							if (textToSpeech != null) {
								textToSpeech.setPitch(1.0f); // 以普通语调发音
								textToSpeech
										.speak(message,
												TextToSpeech.QUEUE_FLUSH, null);
							}
							timer.cancel();
						}
					}, 1 * 1000);
				}
			}


	/**
	 * With an empty order_id or from, no dialog appears. View opens the order detail in a new
	 * task, which a non-activity context needs in order to start an activity.
	 */
	private void showCuidanDialog(final String order_id, final String from, final Context mcontext) {
		if (TextUtils.isEmpty(order_id) || TextUtils.isEmpty(from)) {
			return;
		}

		final CallDialog callDialog = new CallDialog(mcontext);
		callDialog.setTipTitle(mcontext.getString(R.string.用户正在催单));
		callDialog.setMessage(message);
		callDialog.setNegativeButton(mcontext.getString(R.string.取消), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callDialog.dismiss();
			}
		});
		callDialog.setPositiveButton(mcontext.getString(R.string.查看), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = MainActivity.getToOrderDetailIntent(mcontext, order_id, from);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mcontext.startActivity(intent);
				callDialog.dismiss();
			}
		});
		// A system alert window lets the dialog appear from a receiver, which has no activity
		// window to attach to.
		callDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		callDialog.show();
	}

	/**
	 * For paiOrder, a dialog already showing is dismissed and replaced, so the newest dispatch is
	 * shown. For newOrder, a showing dialog is left as it is and the new push gets no dialog.
	 */
	private void dealwithDialog(final String type, final String orderId, boolean isPaiType, String
			title, String cancel, String confirem) {
		dialog = BaseApplication.InintConfirmDialog();
		if (isPaiType) {
			if (dialog.isShowing()) {
				dialog.dismiss();
				BaseApplication.IsNullInintConfirmDialog();
				dialog = BaseApplication.InintConfirmDialog();
			}
			initDialog(type, orderId, title, cancel, confirem);
		} else {
			if (!dialog.isShowing()) {
				initDialog(type, orderId, title, cancel, confirem);
			}
		}
	}

	/**
	 * Both buttons dismiss the shared dialog and release it. For paiOrder, the negative button
	 * posts a cancel and the positive button posts a grab. For newOrder, the positive button opens
	 * MainActivity with type newOrder.
	 */
	private void initDialog(final String type, final String orderId, String title, String cancel, String confirem) {
		if (dialog != null) {
			dialog.setMessage(message).setTipTitle(title).setNegativeButton
					(cancel, new
							View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if (dialog != null) {
								if (dialog.isShowing()) {
									dialog.dismiss();
									BaseApplication.IsNullInintConfirmDialog();
								}
							}
							if (type.equals("paiOrder")) {
								requestCancelOrder("staff/waimai/order/cancel", orderId);
							}

						}
					}).setPositiveButton(confirem, new View
					.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (dialog != null) {
						if (dialog.isShowing()) {
							dialog.dismiss();
							BaseApplication.IsNullInintConfirmDialog();
						}
					}
					if (type.equals("paiOrder")) {
						requestqiangOrder("staff/waimai/order/qiang", orderId);
					} else if (type.equals("newOrder")) {
						Intent intent = new Intent();
						intent.setClass(context, MainActivity.class);
						intent.putExtra("type", "newOrder");
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					}
				}
			});
			dialog.setCanceledOnTouchOutside(true);
			dialog.setCancelable(true);
			if (dialog != null) {
				if (!dialog.isShowing()) {
					dialog.show();
				}
			}
		}
	}

	/**
	 * 手动抢单发送入库
	 *
	 * @param url
	 */
	private void requestqiangOrder(String url, String orderId) {
		try {
			JSONObject json = new JSONObject();
			json.put("order_id", orderId);
			// Sends {"order_id": orderId}. An error of "0" counts as success: it opens
			// MainActivity with type paiOrder and shows a toast. Otherwise the server's message is
			// toasted.
			HttpUtils.httpRequest(url, json.toString(), new HttpRequestCallback() {
				@Override
				public void onSuccess(StaffResponse result) {
					if (result.error.equals("0")) {
						Intent intent = new Intent();
						intent.setClass(context, MainActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("type", "paiOrder");
						context.startActivity(intent);

						ToastUtil.show(BaseApplication.getContext(), R.string.抢单成功2);

					} else {
						ToastUtil.show(BaseApplication.getContext(), result.message);
					}
				}

				@Override
				public void onFailure(int errorCode, String message) {
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void requestCancelOrder(String url, String orderId) {
		try {
			// 取消入库
			JSONObject json = new JSONObject();
			json.put("order_id", orderId);
			// Uses the same request body as the grab call; only the toast text differs between an
			// error of "0" and the server's message.
			HttpUtils.httpRequest(url, json.toString(), new HttpRequestCallback() {
				@Override
				public void onSuccess(StaffResponse result) {
					if (result.error.equals("0")) {
						ToastUtil.show(BaseApplication.getContext(), R.string.弃单成功2);
					} else {
						ToastUtil.show(BaseApplication.getContext(), result.message);
					}
				}

				@Override
				public void onFailure(int errorCode, String message) {
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
    public void onInit(int status) {
    	// If initialization fails, no language is set and the engine keeps its default.
    	if (status==TextToSpeech.SUCCESS) {
    		textToSpeech.setLanguage(Locale.CHINA);
    	}
    }

	/**
	 * 判断程序是否在前端运行的时候才能使用
	 * 
	 * @param context
	 * @return
	 */
	public boolean isTasKrun(Context context){
		// Returns true only when the top activity of the first task, out of up to 20 running
		// tasks, belongs to this package. A null context or an empty list returns false.
		if (context!=null) {
			ActivityManager manger = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> list = manger.getRunningTasks(20);
			if (list.size() > 0) {
				// 获取正在运行的程序
				ComponentName cpn = list.get(0).topActivity;
				if (cpn != null&&cpn.getPackageName().equals(context.getPackageName())) {
					return true;
				}
			}
		}
		return false;
	}

}
