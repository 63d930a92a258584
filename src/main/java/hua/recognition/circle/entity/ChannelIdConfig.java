package hua.recognition.circle.entity;

import com.wauui.dshtn.wa.R;

import hua.recognition.circle.App;

/** The channel this build is published in, as the backend's channelId. */
public final class ChannelIdConfig {
    private ChannelIdConfig() {
    }

    public static String getValue() {
        // Read from the string resource channel, so it needs the App to have been created.
        return App.getContext().getString(R.string.channel);
    }
}
