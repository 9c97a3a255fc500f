/*
 * Records the screen size in pixels, a device type, the OS release, manufacturer, SDK level and
 * model, all read once when built from an Activity. Only the owning InfoModel reference is kept
 * besides these values.
 */
package com.lanlania.garlador.mobile.repository.api.models;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;

class EventModel$InfoModel$DeviceInfoBean {
            final EventModel$InfoModel infoModel;
            private int width;
            private int height;
            private String deviceType;
            private String version;
            private String manufactor;
            private String sdkVersion;
            private String modelName;

            EventModel$InfoModel$DeviceInfoBean(EventModel$InfoModel infoModel, Activity activity) {
                this.infoModel = infoModel;
                // An Activity is needed because the size comes from its window manager's default
                // display. Index 0 is the width and index 1 is the height.
                int[] size = getSize(activity);
                width = size[0];
                height = size[1];
                deviceType = getDeviceType(activity);
                version = Build.VERSION.RELEASE;
                manufactor = Build.MANUFACTURER;
                sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
                // Model and product are joined as "MODEL (PRODUCT)", so a model X with product Y
                // gives "X (Y)".
                modelName = Build.MODEL + " (" + Build.PRODUCT + ")";
            }

            private int[] getSize(Activity activity) {
                DisplayMetrics metrics = new DisplayMetrics();
                // getMetrics fills the metrics object in place rather than returning a new one.
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                return new int[]{metrics.widthPixels, metrics.heightPixels};
            }

            private String getDeviceType(Context context) {
                // TV mode is checked first, so a television with a large screen layout still
                // reports "TV".
                boolean isTv = ((UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE)).getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
                if (isTv) {
                    return "TV";
                } else {
                    // The mask keeps only the size bits. LARGE or XLARGE gives "Tablet", while
                    // SMALL, NORMAL or UNDEFINED gives "Mobile".
                    boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);
                    return xlarge ? "Tablet" : "Mobile";
                }
            }

        }
