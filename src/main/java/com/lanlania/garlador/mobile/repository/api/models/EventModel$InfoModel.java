/*
 * Groups the app and device details gathered from one Activity, creating both beans in the
 * constructor and handing each a reference back to this model. toJson passes the whole object to a
 * new g's a method.
 */
package com.lanlania.garlador.mobile.repository.api.models;

import android.app.Activity;

import com.lanlania.garlador.mobile.b.g;

public class EventModel$InfoModel {
        

        private EventModel$InfoModel$DeviceInfoBean deviceInfo;
        private EventModel$InfoModel$AppInfoBean appInfo;

        public EventModel$InfoModel$AppInfoBean getAppInfo() {
            return appInfo;
        }

        public EventModel$InfoModel$DeviceInfoBean getDeviceInfo() {
            return deviceInfo;
        }

        public EventModel$InfoModel(Activity context) {
            // The Activity also serves as the Context that the app bean needs.
            this.appInfo = new EventModel$InfoModel$AppInfoBean(this,context);
            this.deviceInfo = new EventModel$InfoModel$DeviceInfoBean(this,context);
        }

        public String toJson() {
            return new g().a(this);
        }
    }
