// Stand-in for Brigadier's builders: a node matching a word, or with a type, taking the rest.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import java.util.ArrayList;
import java.util.List;
import java.util.function.ToIntFunction;

public class ArgumentBuilder<S> {

    private final String name;
    private final StringArgumentType type;
    private final List<ArgumentBuilder<S>> arguments = new ArrayList<>();
    private ToIntFunction<CommandContext<S>> command;

    public ArgumentBuilder(String name, StringArgumentType type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> argument) {
        arguments.add(argument);
        return this;
    }

    public ArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) {
        this.command = command;
        return this;
    }

    // Runs the command of the node where the input, what follows this node, ends.
    public int execute(String input, CommandContext<S> context) {
        String[] words = input.split(" ", 2);
        for (ArgumentBuilder<S> argument : arguments) {
            // An argument child here takes all remaining input, whatever its type, and wins over
            // later literal siblings, unlike Brigadier, which tries a matching literal first.
            if (argument.type != null && !input.isEmpty()) {
                context.arguments().put(argument.name, input);
                return argument.execute("", context);
            }
            if (words[0].equals(argument.name)) {
                return argument.execute(words.length > 1 ? words[1] : "", context);
            }
        }
        if (command == null || !input.isEmpty()) {
            throw new IllegalArgumentException("Unknown or incomplete command");
        }
        return command.applyAsInt(context);
    }
}
