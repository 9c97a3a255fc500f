/*
 * Holds a width and height pair for a Meta, along with a final back-reference to that Meta. Both
 * values are set at construction and can be changed later through setters.
 */
package com.lanlania.garlador.mobile.repository.api.models;

class EventModel$Meta$QualityModel {
            final EventModel$Meta meta;
            
            /**
             * There is no range check, so zero or negative sizes are stored exactly as given.
             */
            public EventModel$Meta$QualityModel(EventModel$Meta meta, int width,int height) {
                this.meta = meta;
                this.Width = width;
                this.Height = height;
            }

            int Width;
            int Height;

            public int getWidth() {
                return Width;
            }

            public void setWidth(int width) {
                Width = width;
            }

            public int getHeight() {
                return Height;
            }

            public void setHeight(int height) {
                Height = height;
            }
        }
