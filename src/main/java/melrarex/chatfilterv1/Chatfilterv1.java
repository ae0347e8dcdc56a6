/*
 * Hides incoming chat and game messages that contain any entry from a shared in-memory word list,
 * which the user edits with a client command that has add, remove and list subcommands. The
 * command handlers and both message listeners read or change the same static list, so a change
 * takes effect on the next received message. The list starts empty at each launch, and nothing
 * here saves it.
 */
package melrarex.chatfilterv1;

import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.class_2561;

public class Chatfilterv1 implements ClientModInitializer {

    /**
     * Entries are stored lowercased so that checkMessage can match them against a lowercased
     * message. Duplicates are allowed because add never checks whether the entry is already
     * present.
     */
    public static final List<String> FILTERED_WORDS = new ArrayList<>();

    @Override
    public void onInitializeClient() {

        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {

            dispatcher.register(
                    ClientCommandManager.literal("chatfilter")

                            .then(ClientCommandManager.literal("add")
                                    .then(ClientCommandManager.argument("text", StringArgumentType.greedyString())
                                            .executes(ctx -> {

                                                // greedyString takes the rest of the input, so
                                                // "/chatfilter add bad word" stores the whole phrase
                                                // "bad word", space included.
                                                String word = StringArgumentType.getString(ctx, "text");

                                                FILTERED_WORDS.add(word.toLowerCase());

                                                // The feedback echoes the casing as typed, while the
                                                // stored entry is the lowercased form.
                                                ctx.getSource().sendFeedback(
                                                        class_2561.method_43470("Added: " + word)
                                                );

                                                return 1;
                                            })
                                    )
                            )

                            .then(ClientCommandManager.literal("remove")
                                    .then(ClientCommandManager.argument("text", StringArgumentType.greedyString())
                                            .executes(ctx -> {

                                                // Lowercasing here matches how add stored the entry.
                                                // List.remove drops only the first equal entry, so a
                                                // word added twice must be removed twice before
                                                // messages containing it pass again.
                                                String word = StringArgumentType.getString(ctx, "text").toLowerCase();

                                                if (FILTERED_WORDS.remove(word)) {
                                                    ctx.getSource().sendFeedback(
                                                            class_2561.method_43470("Removed: " + word)
                                                    );
                                                } else {
                                                    ctx.getSource().sendFeedback(
                                                            class_2561.method_43470("Not in filter: " + word)
                                                    );
                                                }

                                                return 1;
                                            })
                                    )
                            )

                            .then(ClientCommandManager.literal("list")
                                    .executes(ctx -> {

                                        // String.join lists entries in insertion order, duplicates
                                        // included.
                                        if (FILTERED_WORDS.isEmpty()) {
                                            ctx.getSource().sendFeedback(
                                                    class_2561.method_43470("Filter is empty")
                                            );
                                        } else {
                                            ctx.getSource().sendFeedback(
                                                    class_2561.method_43470("Filter: " + String.join(", ", FILTERED_WORDS))
                                            );
                                        }

                                        return 1;
                                    })
                            )
            );
        });


        // Returning false from these callbacks stops the message from being shown. The chat
        // listener covers player chat, and the game listener covers game messages, whether or not
        // they are overlay messages.
        ClientReceiveMessageEvents.ALLOW_CHAT.register(
                (message, signedMessage, sender, params, receptionTimestamp) ->
                        checkMessage(message.getString())
        );

        ClientReceiveMessageEvents.ALLOW_GAME.register(
                (message, overlay) -> checkMessage(message.getString())
        );
    }

    // Returns false (block the message) if it contains any filtered word, case-insensitively.
    private boolean checkMessage(String raw) {

        // Matching is a plain substring test on the whole text, so an entry "ass" also blocks a
        // message containing "class".
        String lower = raw.toLowerCase();

        for (String word : FILTERED_WORDS) {
            if (lower.contains(word)) {
                return false;
            }
        }

        // This is reached when no entry matches, including when the list is empty, so every
        // message passes until something is added.
        return true;
    }
}
