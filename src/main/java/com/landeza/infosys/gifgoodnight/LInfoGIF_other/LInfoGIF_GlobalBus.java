/*
 * Returns EventBus's default instance, so every poster and subscriber that uses it shares one bus.
 */
package com.landeza.infosys.gifgoodnight.LInfoGIF_other;

import org.greenrobot.eventbus.EventBus;

public class LInfoGIF_GlobalBus {

    public static EventBus getBus() {
        return EventBus.getDefault();
    }
}
