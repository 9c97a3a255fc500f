/*
 * Carries one event's fields (track, channel, URL, application id, provider and a text value) with
 * getters and setters. It can also produce a string from itself through g.
 */
package com.lanlania.garlador.mobile.repository.api.models;

import com.lanlania.garlador.mobile.b.g;

public class EventModel$Event {

        /**
         * Only Text is filled here, from g's a applied to the given meta. Every other field stays
         * null except URL.
         */
        public EventModel$Event(EventModel$Meta meta) {
            setText(new g().a(meta));
        }

        public String getChannelName() {
            return ChannelName;
        }

        public void setChannelName(String channelName) {
            ChannelName = channelName;
        } 

        public String getTrackName() {
            return TrackName;
        }

        public void setTrackName(String trackName) {
            TrackName = trackName;
        } 
 
        String TrackName;
        String ChannelName; 
        /**
         * URL starts as an empty string rather than null, so getURL returns a non-null value until
         * setURL(null) is called.
         */
        String URL =""; 
        String ApplicationId; 
        String Text;
        String ProviderName;

        public String getURL() {
            return URL;
        }

        public void setURL(String url) {
            URL = url;
        }

        public String getApplicationId() {
            return ApplicationId;
        } 

        public void setApplicationId(String applicationId) {
            ApplicationId = applicationId;
        }

        public String getText() {
            return Text;
        }

        public void setText(String text) {
            Text = text;
        }

        public String getProviderName() {
            return ProviderName;
        }

        public void setProviderName(String providerName) {
            ProviderName = providerName;
        }

        /**
         * Builds a fresh g on each call and returns its a result for this whole object, including
         * the Text set in the constructor.
         */
        public String toJsonString() {
            return new g().a(this);
        }

        
    }
