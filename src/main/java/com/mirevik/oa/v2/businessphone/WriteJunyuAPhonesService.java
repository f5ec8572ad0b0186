/*
 * Foreground service that makes sure each phone number returned by BPService.getJunyuAPhones()
 * exists in the device contacts. start() launches it, using startForegroundService on Android 8.0
 * and later. onStartCommand posts a silent ongoing notification through startForeground before
 * handing the intent to IntentService, which then calls onHandleIntent on its worker thread. For
 * each returned list, a new thread checks every number with hasContactByPhoneNumber and, for each
 * number it does not find, calls addContact to insert a raw contact with a fixed given name and
 * that number as a mobile phone.
 */
package com.mirevik.oa.v2.businessphone;

import android.app.IntentService;
import android.app.Notification;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.mirevik.oa.v2.businessphone.api.BPService;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.util.ArrayList;

public class WriteJunyuAPhonesService extends IntentService {
    public WriteJunyuAPhonesService() {
        super("WriteJunyuAPhonesService");
    }
    /**
     * Intended entry point; it always starts the service with an intent that carries no extras.
     */
    public static void start(Context context){
        Intent intent1 = new Intent(context, WriteJunyuAPhonesService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent1);
        }else{
            context.startService(intent1);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //适配8.0+ 方案
        Notification notification;
        //Android 8.0+ 版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The same channel id is passed to the builder and to setChannelId; on 8.0 and later
            // the notification is built for that channel.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "com.mirevik.v2.loyo_notifivation1");
            builder.setChannelId("com.mirevik.v2.loyo_notifivation1");
            notification = builder.build();
        } else {
            notification = new Notification();
        }
        // The first assignment replaces any flags the builder set; the next two lines add to it.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notification.flags |= Notification.FLAG_NO_CLEAR;
        notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
        notification.sound = null;
        notification.vibrate = null;
        // Masking with DEFAULT_SOUND (1) and then DEFAULT_VIBRATE (2) leaves 0 for any starting
        // value, so no default sound, vibration or lights remain.
        notification.defaults &= Notification.DEFAULT_SOUND;
        notification.defaults &= Notification.DEFAULT_VIBRATE;
        // Has to run in onStartCommand because a service launched with startForegroundService must
        // call startForeground soon after; the id has to be non-zero.
        startForeground(1, notification);

        // IntentService's own handling queues the intent and later delivers it to onHandleIntent
        // on its worker thread.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        BPService.getJunyuAPhones().subscribe(new DefaultLoyoSubscriber<ArrayList<String>>(){
            @Override
            public void onNext(ArrayList<String> datas) {
                // Runs the contact queries and inserts on a separate thread, because onNext may be
                // called on whatever thread the subscription uses.
                new Thread(() -> {
                    if(!datas.isEmpty()){
                        for (String phone : datas) {
                            //添加通讯录
                            if(!hasContactByPhoneNumber(phone)){
                                addContact(phone);
                            }
                        }
                    }
                }).start();
            }
        });
    }

    /**
     * Returns true only if a phone row's NUMBER equals phoneNumber exactly as stored; a number
     * saved with different spacing or a country prefix is not matched. A null cursor counts as not
     * found.
     */
    public boolean hasContactByPhoneNumber(String phoneNumber) {
        String[] projection = new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER };
        Cursor cursor = getContentResolver()
                .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, ContactsContract.CommonDataKinds.Phone.NUMBER + " = ?", new String[] { phoneNumber }, null);
        if (cursor == null) {
            return false;
        }
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            String number = cursor.getString(nameFieldColumnIndex);
            // Rechecks the value returned by the query before deciding, and the cursor is closed
            // on both the found and the not-found path.
            if (TextUtils.equals(number, phoneNumber)) {
                cursor.close();
                return true;
            }
        }
        cursor.close();
        return false;
    }

    /**
     * 添加联系人
     */
    public void addContact(String name) {
        ContentValues values = new ContentValues();
        // Inserting empty values creates a raw contact and returns its URI; the id parsed from it
        // links the two data rows below. If the insert returns null, nothing else is written.
        Uri rawContactUri = getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values);
        if (rawContactUri != null) {
            long rawContactId = ContentUris.parseId(rawContactUri);
            // Clears the values before each data row so the name row's columns do not carry over
            // into the phone row.
            values.clear();
            values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
            values.put(ContactsContract.Contacts.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
            values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, "快启外呼专线");
            getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
            values.clear();
            values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
            values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
            values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, name);
            values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
            getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
            values.clear();
        }
    }


}
