// Stand-in for Fabric API's events on received messages.
package net.fabricmc.fabric.api.client.message.v1;

import java.util.function.BiPredicate;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2561;

public interface ClientReceiveMessageEvents {

    Event<AllowChat> ALLOW_CHAT = new Event<>(listeners -> (message, signedMessage, sender, params, receptionTimestamp) ->
            listeners.stream().allMatch(listener -> listener.allow(message, signedMessage, sender, params, receptionTimestamp)));

    /**
     * Fabric uses its own AllowGame interface with allowReceiveGameMessage; here it is a
     * BiPredicate called through test.
     */
    Event<BiPredicate<class_2561, Boolean>> ALLOW_GAME = new Event<>(listeners -> (message, overlay) ->
            listeners.stream().allMatch(listener -> listener.test(message, overlay)));

    interface AllowChat {
        boolean allow(class_2561 message, Object signedMessage, Object sender, Object params, Object receptionTimestamp);
    }
}
