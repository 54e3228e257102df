/*
 * Groups event types under a common abstract Event base: TextEvent carries a string and ItemEvent
 * carries an AppInfo, each in a public final field set by its constructor.
 */
package com.welrovan.torment.views;

import com.welrovan.torment.AppInfo;

public class UiEvent {

    public static abstract class Event {
    }

    public static final class TextEvent extends Event {

        public final String text;

        public TextEvent(String text) {
            this.text = text;
        }
    }

    public static final class ItemEvent extends Event {

        public final AppInfo item;

        public ItemEvent(AppInfo item) {
            this.item = item;
        }
    }
}
