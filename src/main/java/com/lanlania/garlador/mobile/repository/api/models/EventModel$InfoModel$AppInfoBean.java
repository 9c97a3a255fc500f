/*
 * Captures a platform label, a version name and a version code for the InfoModel that owns it. All
 * of them are read once in the constructor.
 */
package com.lanlania.garlador.mobile.repository.api.models;

import android.content.Context;

import com.a.a.a.a_2;

class EventModel$InfoModel$AppInfoBean {
            final EventModel$InfoModel infoModel;

            private String platform;
            private String versionName;
            private String version;

            EventModel$InfoModel$AppInfoBean(EventModel$InfoModel infoModel, Context context) {
                this.infoModel = infoModel;
                // The platform is fixed to the literal "Android" and does not depend on the
                // context.
                this.platform = "Android";
                this.versionName = a_2.getAppVersionName(context);
                // The value from a_2 is stored in its String form.
                this.version = String.valueOf(a_2.getAppVersionCode(context));

            }

        }
