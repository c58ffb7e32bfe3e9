/*
 * Receives Firebase Cloud Messaging pushes, turns them into system notifications, and sends a
 * refreshed registration token to the server when a user is logged in. Messages from the five
 * known topic families are parsed in onMessageReceived into instance fields: type, id, title,
 * details, image, topic id and a content intent. handleTopicNotification then hands off either to
 * a UiTaskRunnable or to loadImageThenNotify. loadImageThenNotify shows the notification at once
 * when there is no image, and otherwise posts a DeferredTaskRunnable to the main looper. Because
 * display can happen later and on another thread, a message that arrives before the previous one
 * is shown overwrites the fields that one will display. Messages from any other sender clear those
 * fields and, if their data has an "action" key, are shown straight from their data map.
 */
package com.normeno.app.epub.ui.firebasenotification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.text.HtmlCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.normeno.account.AuthManager;
import com.normeno.app.epub.db.RidmeDatabase;
import com.normeno.app.epub.ui.AppMainActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import normeno.boitoi.R;

import app.dialog.BookUtils;
import app.dialog.FcmNotificationHelper;

import app.background.DeferredTaskRunnable;

import app.analytics.AnalyticsManager;
import app.analytics.EventJsonBuilder;

import app.notifications.PushedItemHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import app.dao.PushedItemDao;

import app.model.PushNotification;

import org.json.JSONException;
import org.json.JSONObject;

import ui.UiTaskRunnable;

import logging.Logger;

public class FirebaseNotificationService extends FirebaseMessagingService {
	/**
	 * Sender of the current message, e.g. "/topics/tp-au-42". It is set in onMessageReceived and
	 * read again when the notification is finally built.
	 */
	public String topic;
	/**
	 * Id parsed from the digits after "#" in the click value, or 0 when they are not all digits.
	 * It also goes into the analytics event and the pushed-item record.
	 */
	public int bookId;

	public String notificationTitle;
	public String notificationDetails;

	/**
	 * The part of the click value before "#", e.g. "book". Only "book" sends topic messages to
	 * UiTaskRunnable and makes showNotification save a PushNotification.
	 */
	public String notificationType;

	public String imageUrl;
	public Intent contentIntent;
	/**
	 * Numeric id taken from the topic name by parseTopicId. It is carried into the action button's
	 * broadcast so the receiver can rebuild the per-item topic name.
	 */
	public int topicId;
	/**
	 * Static, so the count carries across messages within one process. It is used as the notify
	 * id, so each notification gets its own slot instead of replacing the previous one.
	 */
	public static int notificationCounter = 0;

	public PushedItemDao pushedBookDao;

	/**
	 * Both outcomes show the notification. A loaded bitmap becomes the big picture and large icon,
	 * and a failure shows the notification without an image, so a bad image never drops the
	 * message.
	 */
	public Target bitmapTarget=new Target() {
		@Override
		public void onPrepareLoad(Drawable placeHolderDrawable) {
		}

		@Override
		public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
			showNotification(notificationTitle,notificationDetails,topic,topicId,bitmap,contentIntent);
		}

		@Override
		public void onBitmapFailed(Exception e, Drawable errorDrawable) {
			showNotification(notificationTitle,notificationDetails,topic,topicId,null,contentIntent);
		}
	};

	/**
	 * The stored URL is replaced by the result of BookUtils.getImageUrl before it is posted. The
	 * posted runnable runs on the main thread after this call returns, not inline.
	 */
	public final void loadImageThenNotify(){
		if(imageUrl==null){
			showNotification(notificationTitle,notificationDetails,topic,topicId,null,contentIntent);
		}else{
			imageUrl=BookUtils.getImageUrl(imageUrl);
			Handler mainLoopHandler=new Handler(Looper.getMainLooper());
			mainLoopHandler.post(new DeferredTaskRunnable(this,imageUrl));
		}
	}



	/**
	 * Maps a topic name to the numeric id at its end. Empty, new-book, promo and unrecognised
	 * names give 0. The author, publisher and category prefixes are 13 characters long, so
	 * substring(14) also skips the separator after them. For example, "/topics/tp-pb-17" yields
	 * "17" and returns 17, while "/topics/tp-pb-x7" fails the digits check, is logged, and returns
	 * 0.
	 */
	public final int parseTopicId( String topicName){
        int id=0;
	    if(TextUtils.isEmpty(topicName)||topicName.equals("/topics/tp-new-book") ||topicName.equals("/topics/tp-pr")){
	        return 0;
        }else if(topicName.startsWith("/topics/tp-au")){
            String idPassed=topicName.substring(14);
            if(TextUtils.isEmpty(idPassed)){
				return 0;
			}else if(idPassed.matches("\\d+")){
				id= Integer.parseInt(idPassed);
			}else{
				Logger.e("Not given an id in topic for author");
			}
        }else if(topicName.startsWith("/topics/tp-pb")){
			String idPassed=topicName.substring(14);
			if(TextUtils.isEmpty(idPassed)){
				return 0;
			}else if(idPassed.matches("\\d+")){
				id= Integer.parseInt(idPassed);
			}else{
				Logger.e("Not given an id in topic for publisher");
			}
		}else if(topicName.startsWith("/topics/tp-ct")){
			String idPassed=topicName.substring(14);
			if(TextUtils.isEmpty(idPassed)){
				return 0;
			}else if(idPassed.matches("\\d+")){
				id= Integer.parseInt(idPassed);
			}else{
				Logger.e("Not given an id in topic for category");
			}
		}
	    return id;
    }

	/**
	 * Clears every per-message field except the DAO, so values from an earlier message are not
	 * carried into the next one. It is called when the sender is unknown or null.
	 */
	public final void resetState(){
		bookId=0;
		notificationType=null;
		notificationTitle=null;
		imageUrl=null;
		contentIntent=null;
		notificationDetails=null;
		topic=null;
		topicId=0;
	}

	/**
	 * First sends a "notification_sent" analytics event, then builds and posts the notification,
	 * then records "book" messages in the background. Title, content, topic and intent come in as
	 * arguments, but bookId, notificationType and notificationDetails are read from the fields, so
	 * they must still hold the values of the message being shown.
	 */
	public final void showNotification(String title, String content, String topicName,int topicId,Bitmap bitmap,Intent intent) {

		//analytics
		JSONObject jsonObject = EventJsonBuilder.getNotificationSentFromFirebaseJSONObject(notificationType, title, bookId,notificationDetails);
		AnalyticsManager.getInstance(this).sendEvent( "notification_sent", jsonObject);
		//analytics

		NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
		// A null bitmap is passed straight through when the image was absent or failed to load.
		bigPictureStyle.bigPicture(bitmap);
		Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		// Masking to the low 28 bits keeps the request code a non-negative int between 0 and
		// 268435455 that changes with the clock. Each notification's PendingIntent therefore stays
		// distinct, instead of FLAG_UPDATE_CURRENT updating the previous one in place.
		int requestCode = (int)(System.currentTimeMillis() & 0xfffffff);
		if(intent!=null){
			// With CLEAR_TOP and SINGLE_TOP, an existing AppMainActivity in the task is brought
			// forward and gets the extras through onNewIntent, rather than a new instance being
			// stacked.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
		}

		int pendingIntentFlags;
		// From API 31 a PendingIntent must declare whether it is mutable, or creating it throws.
		// The same flags are reused for the action button's broadcast below.
		if (Build.VERSION.SDK_INT >= 31) { // Android 12 and above
			pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
		} else { // Below Android 12
			pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
		}
		PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), requestCode, intent, pendingIntentFlags);

		int importance = NotificationManager.IMPORTANCE_MAX;
		NotificationManager notificationManager =
				(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		String notificationCHANNEL_ID="boitoi-notification-channel";
		String notificationChannelName="";

		// Channels exist from API 26. Creating a channel whose id already exists does not change
		// its importance, lights or vibration, so these settings take effect only the first time.
		if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.O) {
			notificationChannelName=getResources().getString(R.string.app_name);
			NotificationChannel notificationChannel = new NotificationChannel(notificationCHANNEL_ID,
					notificationChannelName, importance);
			notificationChannel.setDescription("Boitoi Notification");
			notificationChannel.enableLights(true);
			notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
			notificationChannel.enableVibration(true);
			notificationManager.createNotificationChannel(notificationChannel);
		}

		Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		// On API 26 and above the channel governs sound, vibration, lights and priority, so the
		// builder's own values for these matter only on older versions. The second setSound call
		// replaces the first; both use the default notification sound.
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
				this,
				notificationCHANNEL_ID
		)
				.setSmallIcon(normeno.boitoi.R.drawable.ic_notifications)
				.setContentTitle(title)
				.setAutoCancel(true)
				.setSound(defaultSoundUri)
				.setContentText(content)
				.setContentIntent(contentIntent)
				.setStyle(bigPictureStyle)
				.setLargeIcon(bitmap)
				.setSound(uri)
				.setVibrate(new long[] { 500, 500, 500, 500, 500,500, 500, 500, 500})
				.setLights(getResources().getColor(normeno.boitoi.R.color.app_color_secondary_bluish_for_text),500,500)
				.setPriority(NotificationCompat.PRIORITY_MAX);

        // The button label is chosen by topic family. It stays empty, and no button is added, for
        // an empty or unrecognised topic.
        String textToShowInsideActionPortion="";
        if(!TextUtils.isEmpty(topicName)){
            if(topicName.equals("/topics/tp-new-book")){
                textToShowInsideActionPortion=getResources().getString(normeno.boitoi.R.string.turn_off_notification_non_translatable)+" "+getResources().getString(normeno.boitoi.R.string.new_book_non_translatable);
            }else if(topicName.equals("/topics/tp-pr")){
                textToShowInsideActionPortion=getResources().getString(normeno.boitoi.R.string.turn_off_notification_non_translatable)+" "+getResources().getString(normeno.boitoi.R.string.promo_non_translatable);
            }else if(topicName.startsWith("/topics/tp-au")){
                textToShowInsideActionPortion=getResources().getString(normeno.boitoi.R.string.turn_off_notification_non_translatable)+" "+getResources().getString(normeno.boitoi.R.string.author_non_translatable);
            }else if(topicName.startsWith("/topics/tp-pb")){
                textToShowInsideActionPortion=getResources().getString(normeno.boitoi.R.string.turn_off_notification_non_translatable)+" "+getResources().getString(normeno.boitoi.R.string.publisher_non_translatable);
            }else if(topicName.startsWith("/topics/tp-ct")){
                textToShowInsideActionPortion=getResources().getString(normeno.boitoi.R.string.turn_off_notification_non_translatable)+" "+getResources().getString(normeno.boitoi.R.string.category_non_translatable);
            }
        }

        //when click will come. The topic is added in send notification.
        if(!TextUtils.isEmpty(textToShowInsideActionPortion)){
            // The receiver uses the topic name to decide what to unsubscribe from, and the topic
            // id to rebuild per-item topic names such as "tp-au-42".
            Intent actionIntent = new Intent(this, NotificationActionService.class);
            actionIntent.putExtra("action_type_in_notification", topicName);
            actionIntent.putExtra("action_id_in_notification", topicId);
            PendingIntent pendingActionIntent = PendingIntent.getBroadcast(this, 1, actionIntent, pendingIntentFlags);
            // The label is wrapped in a white font tag and converted by HtmlCompat in legacy mode,
            // so addAction receives styled text rather than markup.
            String htmlColoredHtmlString="<font color=\"#FFFFFF\">"+textToShowInsideActionPortion+"</font>";
            notificationBuilder.addAction(0,HtmlCompat.fromHtml(htmlColoredHtmlString, HtmlCompat.FROM_HTML_MODE_LEGACY),pendingActionIntent);
        }

		// Notify with the current counter and then increment it, so ids run 0, 1, 2 and so on
		// within the process.
		notificationManager.notify(notificationCounter, notificationBuilder.build());

		notificationCounter++;

		// Only "book" messages are recorded. The insert runs on AsyncTask's shared pool, off the
		// calling thread, with 0 as the last argument.
		PushNotification pushNotification=new PushNotification();
		pushNotification.setBookId(bookId);
		pushNotification.setType(notificationType);
		pushNotification.setPushedTime(System.currentTimeMillis());
		if(notificationType.equals("book")){
			AsyncTask.execute(new PushedItemHandler(this,pushNotification, 0));
		}
	}

	/**
	 * For "book" messages, the new-book, author, publisher and category topics go to
	 * UiTaskRunnable on a background thread, and the promo topic goes to loadImageThenNotify.
	 * Every other type goes to loadImageThenNotify regardless of topic. It depends on
	 * onMessageReceived having set notificationType and topic first.
	 */
	public final void handleTopicNotification(){
		if(notificationType.equals("book")){
			if(topic.equals("/topics/tp-new-book")||topic.startsWith("/topics/tp-au")||topic.startsWith("/topics/tp-pb")||topic.startsWith("/topics/tp-ct")){
				AsyncTask.execute(new UiTaskRunnable(this));
			}else if(topic.equals("/topics/tp-pr")){
				loadImageThenNotify();
			}
		}else{
			loadImageThenNotify();
		}

	}

	/**
	 * Known topic senders carry a JSON string under the data key "custom", whose click value has
	 * the form type#id. For example, "book#123" gives type "book" and bookId 123, and "book#abc"
	 * keeps the type and sets bookId to 0. A click without "#" is only logged; optString returns
	 * "" for an absent key. The database DAO is fetched once and reused for later messages on this
	 * instance.
	 */
	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		super.onMessageReceived(remoteMessage);
		Logger.d("Inside on message received");
		if(pushedBookDao ==null){
			pushedBookDao =RidmeDatabase.getDatabase(getApplicationContext()).pushedBookDao();
		}
        if(remoteMessage.getFrom()!=null){
            topic=remoteMessage.getFrom();
            Logger.i("topicName: %s", topic);

			// "/topics/tp-new-book" and "/topics/tp-pr" must match exactly, while the author,
			// publisher and category topics match by prefix.
			if(topic.equals("/topics/tp-new-book")||topic.startsWith("/topics/tp-au")||topic.startsWith("/topics/tp-pb")||topic.startsWith("/topics/tp-ct")||topic.equals("/topics/tp-pr")){
				try {
					JSONObject jsonObject=new JSONObject(remoteMessage.getData().get("custom"));
					String click=jsonObject.optString("click");
					if(click!=null&&click.contains("#")){
						int indexOfHashWhichWillDivideTypeAndId=click.indexOf("#");
						this.notificationType=click.substring(0,indexOfHashWhichWillDivideTypeAndId);
						String idString=click.substring(indexOfHashWhichWillDivideTypeAndId+1);
						if(idString.matches("\\d+")){
							this.bookId=Integer.parseInt(idString);
						}else{
							Logger.d("No integer is provided after click#");
							this.bookId=0;
						}
						// The topic id is parsed before the title and image are read, so every
						// field is in place before handleTopicNotification runs.
						this.topicId=parseTopicId(topic);
						// optString with a null fallback leaves a missing key as null, and
						// loadImageThenNotify treats a null image as no image.
						notificationTitle=jsonObject.optString("title",null);
						imageUrl=jsonObject.optString("image",null);
						notificationDetails=jsonObject.optString("details",null);

						String titleToTranslate=notificationTitle;
						String type=notificationType;
						int idOfBook=bookId;
						// The launch intent carries the type, id and a from-notification marker
						// for AppMainActivity. It is kept in a field because showNotification may
						// run later from an asynchronous path.
						Intent intentForContent = new Intent(getApplicationContext(), AppMainActivity.class);
						intentForContent.putExtra("notification_type_intent",type);
						intentForContent.putExtra("notifications_id_for_boitoi",idOfBook);
						intentForContent.putExtra("is_from_notification",true);
						intentForContent.putExtra("notification_title",titleToTranslate);
						intentForContent.putExtra("notification_title",notificationDetails);
						contentIntent=intentForContent;
						handleTopicNotification();
					}else{
						Logger.d("Type with hash is not given properly");
					}
				} catch (JSONException e) {
					Logger.d("Notification remote body parsing failed for new book");
					e.printStackTrace();
				}
			}else{
				Logger.e("Unknown topics from firebase push notifications");
				// Clears leftovers from any earlier topic message. The topic-less path below uses
				// only the data map and local values.
				resetState();

                // Only messages whose data includes an "action" key are shown. Other messages from
                // unknown senders are logged and dropped.
                if (remoteMessage.getData().containsKey("action")) {
                    Logger.i("intent_is_from_topicless_remote_type_notification");
                    //Implement notification from other topics.
                    Map<String, String> params = remoteMessage.getData();

                    int notificationID= new Random(1).nextInt(10000);

                    String title = params.get("title");
                    String message = params.get("body");

                    // The channel id comes from the message's notification part when present,
                    // otherwise from the default resource string. The channel is then created with
                    // that id as both its id and its name.
                    String channelId=null;
                    if(remoteMessage.getNotification()!=null){
                        channelId = remoteMessage.getNotification().getChannelId();
                    }

                    if(channelId==null){
                        channelId =getString(normeno.boitoi.R.string.default_notification_channel_id);
                    }

                    FcmNotificationHelper.createNotificationChannel(this,channelId,channelId,"", NotificationManager.IMPORTANCE_HIGH,getString(normeno.boitoi.R.string.general_notification_group));

                    String click = params.get("action");
                    String id =null;
                    if(params.containsKey("object_id")){
                        id = params.get("object_id");
                    }

                    Intent intentForNotification = new Intent(this, AppMainActivity.class);
                    intentForNotification.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // An empty or missing "action" value falls back to the click action of the
                    // message's notification part.
                    if(click!=null&&!click.equals("")){
                        intentForNotification.setAction(click);
                    }else{
                        intentForNotification.setAction(remoteMessage.getNotification().getClickAction());
                    }

                    if(id!=null){
                        intentForNotification.putExtra("object_id",id);
                    }

                    // Copied into a HashMap because putExtra needs a Serializable value. The same
                    // copy is also sent to analytics below.
                    HashMap<String, String> paramsMapToPlaceOnIntentAndForAnalytics=new HashMap<>();

                    //This is for showing intent if needed
                    for(Map.Entry<String,String> entry:params.entrySet()){
                        paramsMapToPlaceOnIntentAndForAnalytics.put(entry.getKey(),entry.getValue());
                    }
                    intentForNotification.putExtra("logger_map",paramsMapToPlaceOnIntentAndForAnalytics);
                    intentForNotification.putExtra("is_from_notification",true);

					intentForNotification.putExtra("intent_is_from_topicless_remote_type_notification",true);

                    // Same mutability rule as in showNotification: FLAG_MUTABLE is added from API
                    // 31.
                    int flags = PendingIntent.FLAG_UPDATE_CURRENT;
                    if (Build.VERSION.SDK_INT >= 31) {
                        flags |= PendingIntent.FLAG_MUTABLE;
                    }
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationID, intentForNotification,flags);

                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                            .setSmallIcon(normeno.boitoi.R.drawable.ic_notifications)
                            .setContentTitle(title)
                            .setVibrate(new long[0])
                            .setContentIntent(pendingIntent)
                            .setAutoCancel(true)
                            .setChannelId(channelId)
                            .setContentText(message);

                    // Below API 26 there are no channels, so the priority is set on the builder
                    // instead.
                    if(Build.VERSION.SDK_INT < 26){
                        notificationBuilder.setPriority(4);
                    }
                    NotificationManagerCompat.from(this).notify(notificationID, notificationBuilder.build());

                    AnalyticsManager.getInstance(this).sendEvent("notification_sent", EventJsonBuilder.getNotificationJSONObjectFromMap(paramsMapToPlaceOnIntentAndForAnalytics));
                }
			}
		}else{
			Logger.e("Notification topic is null");
			resetState();
		}
	}

	/**
	 * Called when the registration token changes. The token is sent to the server only for a
	 * logged-in user, and any exception is printed and swallowed so it never leaves this callback.
	 */
	@Override
	public void onNewToken(String s) {
		try {
			boolean isUserLoggedIn= AuthManager.getInstance(this).isLoggedIn();
			if(isUserLoggedIn){
				FcmNotificationHelper.sendFcmTokenToServer(this,s);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


}
