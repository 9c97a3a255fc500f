/*
 * Describes a played entity by id, name, position, last position and duration as strings, plus an
 * optional size. Event's constructor hands a Meta to g.
 */
package com.lanlania.garlador.mobile.repository.api.models;

import android.text.TextUtils;

public class EventModel$Meta {
        String EntityId;
        String EntityName;
        String Position;
        String LastPosition;
        String Duration;
        EventModel$Meta$QualityModel Quality;

        public String getEntityId() {
            return EntityId;
        }

        public void setEntityId(String entityId) {
            EntityId = entityId;
        }

        public String getEntityName() {
            return EntityName;
        }

        public void setEntityName(String entityName) {
            EntityName = entityName;
        }

        public String getPosition() {
            return Position;
        }


        public String getLastPosition() {
            return LastPosition;
        }

        public void setPosition(String position) {
            Position = position;
        }
        /**
         * An empty or null value falls back to the current Position, so set the position first.
         * After setPosition("30"), setLastPosition("") stores "30"; with no position set, it
         * stores null.
         */
        public void setLastPosition(String lastPosition) {
            LastPosition = TextUtils.isEmpty(lastPosition) ? Position : lastPosition;
        }

        public String getDuration() {
            return Duration;
        }

        public void setDuration(String duration) {
            Duration = duration;
        }

        public EventModel$Meta$QualityModel getQuality() {
            return Quality;
        }

        /**
         * Each call builds a new QualityModel tied to this Meta and replaces any earlier one.
         */
        public void setQuality(int width,int height) {
            Quality = new EventModel$Meta$QualityModel(this, width, height) ;
        }

        /**
         * A null array leaves Quality unchanged. Otherwise entry 0 is the width and entry 1 the
         * height, and an array shorter than two entries throws ArrayIndexOutOfBoundsException.
         */
        public void setQuality(int[] videoSize) {
            if(videoSize != null)
            setQuality(videoSize[0],videoSize[1]);
        }

    }
