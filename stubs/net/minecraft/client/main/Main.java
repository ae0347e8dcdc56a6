// Stand-in for the game client: loads the mod and feeds it lines typed on standard input.
package net.minecraft.client.main;

import static net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents.*;

import com.mojang.brigadier.CommandDispatcher;
import java.util.Scanner;
import melrarex.chatfilterv1.Chatfilterv1;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_2561;

public class Main {

    public static void main(String[] args) {
        new Chatfilterv1().onInitializeClient();
        var dispatcher = new CommandDispatcher<FabricClientCommandSource>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, null);
        Scanner input = new Scanner(System.in);
        // Unlike the game client, lines come from standard input: a leading slash runs a command,
        // and chat, game or overlay lines print only if every listener allows the rest.
        while (input.hasNextLine()) {
            String line = input.nextLine();
            String[] words = line.split(" ", 2);
            var message = class_2561.method_43470(words.length > 1 ? words[1] : "");
            try {
                if (line.startsWith("/")) {
                    dispatcher.execute(line.substring(1), feedback -> System.out.println(feedback.getString()));
                } else if (words[0].equals("chat") ? ALLOW_CHAT.invoker().allow(message, null, null, null, null)
                        : words[0].matches("game|overlay") && ALLOW_GAME.invoker().test(message, words[0].equals("overlay"))) {
                    System.out.println(line);
                }
            } catch (IllegalArgumentException e) {
                System.out.println(e.getMessage());
            }
        }
    }
}
