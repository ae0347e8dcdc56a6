/*
 * Checks the mod's chatfilter commands and message listeners: a static block initializes the mod
 * once and fires command registration onto one shared dispatcher, each test empties the static
 * word list first, and run sends a command and returns the feedback a lambda source caught.
 */
package melrarex.chatfilterv1;

import static net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents.*;
import static org.junit.Assert.*;

import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_2561;
import org.junit.Before;
import org.junit.Test;

public class Chatfilterv1Test {

    private static final CommandDispatcher<FabricClientCommandSource> DISPATCHER = new CommandDispatcher<>();
    private String feedback;

    static {
        // Initializing first matters, since the event's invoker reaches only the listeners already
        // registered when it is called.
        new Chatfilterv1().onInitializeClient();
        ClientCommandRegistrationCallback.EVENT.invoker().register(DISPATCHER, null);
    }

    @Before
    public void emptyFilter() {
        Chatfilterv1.FILTERED_WORDS.clear();
    }

    private String run(String command) {
        DISPATCHER.execute("chatfilter " + command, message -> feedback = message.getString());
        // Feedback is never reset, so a command that sends none returns the previous message.
        return feedback;
    }

    @Test
    public void addListAndRemove() {
        assertEquals("Filter is empty", run("list"));
        assertEquals("Added: Bad Word", run("add Bad Word"));
        run("add cat");
        run("add CAT");
        assertEquals("Filter: bad word, cat, cat", run("list"));
        // Removal ignores case and drops one copy per call, so after two removals the third
        // reports the word missing.
        assertEquals("Removed: cat", run("remove Cat"));
        run("remove cat");
        assertEquals("Not in filter: cat", run("remove cat"));
    }

    @Test
    public void hidesMessagesHoldingAPhrase() {
        run("add cat");
        class_2561 holding = class_2561.method_43470("a CATegory");
        class_2561 clean = class_2561.method_43470("a dog");
        assertFalse(ALLOW_CHAT.invoker().allow(holding, null, null, null, null));
        assertTrue(ALLOW_CHAT.invoker().allow(clean, null, null, null, null));
        assertFalse(ALLOW_GAME.invoker().test(holding, false));
    }
}
