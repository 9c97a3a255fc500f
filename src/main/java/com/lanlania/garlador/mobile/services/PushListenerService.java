/*
 * Turns each incoming push message into either a dialog request sent to MainActivity or a system
 * notification, and can also start a forced app update. The payload string is read from the bundle
 * and parsed by NotificationModel.newInstance. A model of type 1 opens MainActivity directly, and
 * every other type is rendered through NotificationBuilder. The force-update check runs after
 * either branch.
 */
package com.lanlania.garlador.mobile.services;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.gcm.GcmListenerService;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.notification.NotificationBuilder;
import com.lanlania.garlador.mobile.repository.update.AppUpdater;
import com.lanlania.garlador.mobile.repository.api.models.NotificationModel;
import com.lanlania.garlador.mobile.repository.api.models.NotificationModel$ActionModel;
import com.lanlania.garlador.mobile.ui.activities.MainActivity;

public class PushListenerService extends GcmListenerService
{
    @Override
    public void onMessageReceived(String from, Bundle data)
    {
        String message;
        // The payload comes from the "default" key when that key exists, otherwise from "message";
        // a missing or null "message" value gives an empty string instead of null.
        if (data.containsKey("default"))
        {
            message = data.getString("default");
        }
        else
        {
            message = data.getString("message", "");
        }


        NotificationModel model = NotificationModel.newInstance(message);
        // A null model ends handling here, so neither a dialog, a notification nor an update
        // happens for this message.
        if (model != null)
        {
            if (model.getType() == 1)
            {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setAction("DIALOG");
                intent.putExtra("LINK", model.getLink());
                intent.putExtra("TITLE", model.getTitle());
                // NEW_TASK is needed because the activity is started from a service context, not
                // from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            else
            {
                NotificationBuilder builder = new NotificationBuilder(this)
                        .setLargeIcon(model.getLargeIcon())
                        .setSmallIcon(R.drawable.ic_notification)
                        .setId(model.getNotificationId())
                        .setButtons(model.getButtons());
                NotificationModel$ActionModel actionModel = model.getAction();
                if (actionModel != null)
                {
                    builder = builder.setAction(actionModel.getAction(), actionModel.getExtra());
                }
                builder = builder.setImage(model.getImage())
                        .setTitle(model.getTitle())
                        .setText(model.getText());
                String link = model.getLink();
                // A null or empty link leaves the notification without a link instead of parsing
                // an empty Uri.
                if (!TextUtils.isEmpty(link))
                {
                    builder = builder.setLink(Uri.parse(link));
                }

                builder.setColor(R.color.colorPrimary)
                        .setTitleAndText(model.getTitle(), model.getText())
                        .setDefaults()
                        .setAutoCancel(true)
                        .setPriority()
                        .show();
            }

            // This is checked for both model types, so a dialog-type message can also force an
            // update to the version code it carries.
            if (model.isForceUpdate())
            {
                AppUpdater.getInstance(this).update(model.getVersionCode().intValue());
            }
        }
    }
}
