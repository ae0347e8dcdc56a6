// Stand-in for Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import java.util.HashMap;

public class CommandDispatcher<S> {

    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    /**
     * Brigadier's execute throws CommandSyntaxException; this stub throws
     * IllegalArgumentException.
     */
    public int execute(String input, S source) {
        return root.execute(input, new CommandContext<>(source, new HashMap<>()));
    }
}
