/*
 * Receives broadcasts from the Getui push SDK and branches on the bundle's action code. For
 * pass-through messages it acknowledges receipt, parses the payload JSON into a TransPush, and
 * then acts by its type. A video request opens the call screen with a VideoNotificationModel. A
 * global notice stores a NotificationMsgModel in F's shared lists and announces it by broadcast.
 * For the client-id action it only logs the id.
 */
package com.calmenix.xspzb.getui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.igexin.sdk.PushManager;
import com.calmenix.xspzb.F;
import com.calmenix.xspzb.enums.AiNotificationTypeEnum;
import com.calmenix.xspzb.model.getui.NotificationMsgModel;
import com.calmenix.xspzb.model.getui.TransPush;
import com.calmenix.xspzb.model.getui.VideoNotificationModel;
import com.calmenix.xspzb.ui.activity.Calling_Woman_Activity;
import com.calmenix.xspzb.ui.activity.StartActivity;
import com.calmenix.xspzb.util.JsonUtil;
import com.calmenix.xspzb.util.LogUtil;
import com.calmenix.xspzb.util.SystemUtil;

public class PushDemoReceiver extends BroadcastReceiver {

	public static StringBuilder payloadData = new StringBuilder();

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));
		// 10001 carries pass-through payload data, 10002 the client id, and any other action is
		// ignored.
		switch (bundle.getInt("action")) {
		case 10001:
			// 获取透传数据
			byte[] payload = bundle.getByteArray("payload");

			String taskid = bundle.getString("taskid");
			String messageid = bundle.getString("messageid");
			// 第三方回执调用接口
			boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
			System.out.println("第三方回执接口调用" + (result ? "成功" : "失败"));

			if (payload != null) {
				// Bytes are decoded with the platform default charset, and a null parse result
				// skips all further handling.
				String data = new String(payload);
				TransPush push = JsonUtil.Json2T(data,TransPush.class);
				if(push!=null) {
					// A transType that maps to no AiNotificationTypeEnum constant falls through
					// silently.
					AiNotificationTypeEnum anEnum = AiNotificationTypeEnum.getType(push.getTransType());
					if(anEnum!=null){
						switch (anEnum){
							case VIDEO_APPLY:
								VideoNotificationModel model = JsonUtil.Json2T(push.getContent(),VideoNotificationModel.class);
								// With the app process alive, StartActivity and
								// Calling_Woman_Activity start as one stack, so the call screen
								// sits on top and the model rides on it as an extra.
								if(SystemUtil.isAppAlive(context, "com.calmenix.xspzb")){
									Log.i("NotificationReceiver", "the app process is alive");
                                    Intent mainIntent = new Intent(context, StartActivity.class);
                                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    Intent detailIntent = new Intent(context, Calling_Woman_Activity.class);
									detailIntent.putExtra("com.calmenix.xspzb.EXTRA_BUNDLE", model);
                                    Intent[] intents = {mainIntent, detailIntent};
                                    context.startActivities(intents);
								}else{
									Log.i("NotificationReceiver", "the app process is dead");
									// With the process dead, the package's launch intent starts
									// instead, carrying the model under the same extra key.
									Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.calmenix.xspzb");
									launchIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED|
											Intent.FLAG_ACTIVITY_NEW_TASK);
									launchIntent.putExtra("com.calmenix.xspzb.EXTRA_BUNDLE", model);
									context.startActivity(launchIntent);
								}
								break;
							case NOTIFICATION_ALL:
								NotificationMsgModel msgModel = JsonUtil.Json2T(push.getContent(),NotificationMsgModel.class);
								// The same model is appended to both static lists before the
								// broadcast, so receivers of the broadcast can read it there.
								F.msgs.add(msgModel);
								F.msgs_AV.add(msgModel);
								context.sendBroadcast(new Intent("com.calmenix.xspzb.NOTIFICATION"));
								break;
						}
					}
				}
			}

			break;

		case 10002:
			// 获取ClientID(CID)
			String cid = bundle.getString("clientid");
			LogUtil.d("cid-----------------"+cid);
			break;
		default:
			break;
		}
	}
}
