/*
 * Reacts to any player event, whatever it carries, by removing pending what-2 messages from the
 * engine's handler and queuing an empty what-22 message.
 */
package unnamed;

public final class StreamListener implements PlayerEventListener {
    public final PlayerHolder host;

    public StreamListener(PlayerHolder host) {
        this.host = host;
    }

    @Override
    public final void onEvent(EventContext context, EventPayload payload) {
        MessageHandler handler = ((PlaybackEngine) host.engine).handler;
        handler.removeMessages(2);
        handler.sendEmptyMessage(22);
    }
}
