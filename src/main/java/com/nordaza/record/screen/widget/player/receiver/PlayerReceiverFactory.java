/*
 * Creates a new receiver group for the player each time it is asked, holding a controller cover
 * and a close cover built with the caller's context.
 */
package com.nordaza.record.screen.widget.player.receiver;

import android.content.Context;

import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.nordaza.record.screen.widgets.player.cover.CloseCover;
import com.nordaza.record.screen.widgets.player.cover.ControllerCover;

/**
 * Builds the receivers laid over the player: the controller cover and the close cover.
 */
public class PlayerReceiverFactory {

    /**
     * These are the keys the covers are stored under, so other code can find or remove a cover in
     * the group.
     */
    public static final String KEY_CONTROLLER_COVER = "controller_cover";
    public static final String KEY_CLOSE_COVER = "close_cover";

    private static final PlayerReceiverFactory INSTANCE = new PlayerReceiverFactory();

    private PlayerReceiverFactory() {
    }

    public static PlayerReceiverFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Every call builds new cover instances, so two players never share a cover.
     */
    public ReceiverGroup createReceiverGroup(Context context) {
        ReceiverGroup receiverGroup = new ReceiverGroup();
        receiverGroup.addReceiver(KEY_CONTROLLER_COVER, new ControllerCover(context));
        receiverGroup.addReceiver(KEY_CLOSE_COVER, new CloseCover(context));
        return receiverGroup;
    }
}
