/*
 * Turns the mode in the server's channel-query reply into the holder's mode, then has the holder
 * notify its callbacks with the server's channel.
 */
package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.ChannelPreferences;
import com.vivo.unionsdk.report.PayReporter;

import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2;

public class ChannelResultRelay implements ChannelInfoHolder.ChannelReadCallback {
    public final ChannelInfoHolder owner;

    public ChannelResultRelay(ChannelInfoHolder owner2) {
        this.owner = owner2;
    }

    @Override // com.vivo.unionsdk.channel.ChannelInfoHolder.ChannelReadCallback
    public void onChannelResult(int mode, String channel) {
        // Server 1 gives holder mode 1, saved to preferences so init restores it; server 0 gives
        // mode 2, unsaved; any other value gives mode 0 and is reported, so server 3 yields mode 0
        // and an event carrying "3".
        if (mode != 0) {
            if (mode == 1) {
                ChannelInfoHolder.setMode(owner, 1);
                ChannelPreferences.getInstance(ChannelInfoHolder.getContext(owner)).setMode(1);
            } else {
                ChannelInfoHolder.setMode(owner, 0);
                PayReporter.reportEvent(ChannelInfoHolder.getContext(owner),
                        u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 151),
                        new String[]{String.valueOf(mode)});
            }
        } else {
            ChannelInfoHolder.setMode(owner, 2);
        }
        // Runs for every mode; in mode 1 the notifier sends the holder's stored channel instead of
        // this value.
        ChannelInfoHolder.notifyCallbacks(this.owner, channel);
    }
}
