// For the plug-ins' tests: starts the plug-in in target/classes in the stand-in server, as the README's start does, and types lines as the player.
package org.bukkit.craftbukkit;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.SequenceInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ServerRun {

	// all that the server printed, from its start to the end of the typed lines
	public static String run(File folder, InputStream typed, String... options) throws Exception {
		List<String> args = new ArrayList<>(Arrays.asList(options));
		args.addAll(Arrays.asList("--folder", folder.getPath(), "target/classes"));
		PrintStream out = System.out;
		InputStream in = System.in;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		System.setIn(typed);
		try {
			StandInServer.main(args.toArray(new String[0]));
		} finally {
			System.setOut(out);
			System.setIn(in);
		}
		return printed.toString("UTF-8");
	}

	public static InputStream typed(String... lines) {
		StringBuilder text = new StringBuilder();
		for (String line : lines) {
			text.append(line).append('\n');
		}
		return new ByteArrayInputStream(text.toString().getBytes(StandardCharsets.UTF_8));
	}

	// the lines before, then config.yml rewritten once the server has read on past them, then the lines after
	public static InputStream typed(String[] before, File folder, String config, String... after) {
		InputStream edit = new InputStream() {
			@Override
			public int read() throws IOException {
				writeConfig(folder, config);
				return -1;
			}
		};
		return new SequenceInputStream(typed(before), new SequenceInputStream(edit, typed(after)));
	}

	private static Path config(File folder) {
		return folder.toPath().resolve("plugins/DisabledCommands/config.yml");
	}

	public static void writeConfig(File folder, String yaml) throws IOException {
		Files.createDirectories(config(folder).getParent());
		Files.write(config(folder), yaml.getBytes(StandardCharsets.UTF_8));
	}

	public static String readConfig(File folder) throws IOException {
		return new String(Files.readAllBytes(config(folder)), StandardCharsets.UTF_8);
	}
}
