// Stand-in for brigadier: a tree of literal commands, each with a requirement and a command to run.
package com.mojang.brigadier;

import java.util.*;
import java.util.function.*;

public class CommandDispatcher<S> {
	private final Literal<S> root = Literal.literal("");

	public void register(Literal<S> command) { root.then(command); }

	public int execute(String line, S source) throws SyntaxException {
		Literal<S> node = root;
		// Only literal words are matched; brigadier also parses typed arguments, which this stub
		// lacks.
		for (String word : line.trim().split(" +")) if (node != null) node = node.child(word, source);
		if (node == null || node.command == null) throw new SyntaxException("Unknown or incomplete command");
		return node.command.run(new Context<>(source));
	}

	public static class Literal<S> {
		private final String literal;
		private final Map<String, Literal<S>> children = new HashMap<>();
		private Predicate<S> requirement = s -> true;
		private Command<S> command;

		private Literal(String literal) { this.literal = literal; }
		public static <S> Literal<S> literal(String name) { return new Literal<>(name); }
		public Literal<S> then(Literal<S> child) { children.put(child.literal, child); return this; }
		public Literal<S> requires(Predicate<S> requirement) { this.requirement = requirement; return this; }
		public Literal<S> executes(Command<S> command) { this.command = command; return this; }

		private Literal<S> child(String word, S source) {
			Literal<S> child = children.get(word);
			return child != null && child.requirement.test(source) ? child : null;
		}
	}

	public interface Command<S> { int run(Context<S> context) throws SyntaxException; }

	public record Context<S>(S getSource) {}

	public static class SyntaxException extends Exception {
		public SyntaxException(String message) { super(message); }
	}
}
