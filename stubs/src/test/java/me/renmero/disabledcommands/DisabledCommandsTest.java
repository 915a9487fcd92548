// For both plug-ins' tests: starts the plug-in in target/classes in the stand-in server, as the README's start does,
// types lines as the player, and holds the jobs that v1.0.7 and v1.0.6 do alike.
package me.renmero.disabledcommands;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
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

import org.bukkit.craftbukkit.StandInServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

public abstract class DisabledCommandsTest {

	/**
	 * The server root is a new folder for each test method. Within one test, config.yml persists
	 * across run calls, and the notification test relies on that.
	 */
	@Rule
	public TemporaryFolder server = new TemporaryFolder();

	// what the version shows an operator who joins
	protected abstract String joinNotice();

	// all that the server printed, from its start to the end of the typed lines
	protected String run(InputStream typed, String... options) throws Exception {
		// The options come first, then the folder and the plug-in path last.
		List<String> args = new ArrayList<>(Arrays.asList(options));
		args.addAll(Arrays.asList("--folder", server.getRoot().getPath(), "target/classes"));
		// The server prints to System.out and reads typed lines from System.in. Both are swapped
		// in and then restored in finally, so a failing run does not swallow JUnit's output.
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

	protected boolean cancels(String config, String... options) throws Exception {
		writeConfig(config);
		// "/PL x" tests case and arguments at once.
		return run(typed("/PL x"), options).contains("/PL x -> cancelled");
	}

	protected static InputStream typed(String... lines) {
		StringBuilder text = new StringBuilder();
		for (String line : lines) {
			text.append(line).append('\n');
		}
		return new ByteArrayInputStream(text.toString().getBytes(StandardCharsets.UTF_8));
	}

	// the lines before, then config.yml rewritten once the server has read on past them, then the lines after
	protected InputStream typed(String[] before, String config, String... after) {
		// SequenceInputStream reads this only after every byte of the before lines is used up. Its
		// one read writes config.yml and returns -1, which moves the sequence on to the after
		// lines.
		InputStream edit = new InputStream() {
			@Override
			public int read() throws IOException {
				writeConfig(config);
				return -1;
			}
		};
		return new SequenceInputStream(typed(before), new SequenceInputStream(edit, typed(after)));
	}

	private Path config() {
		return server.getRoot().toPath().resolve("plugins/DisabledCommands/config.yml");
	}

	protected void writeConfig(String yaml) throws IOException {
		// Lets a config be written before the plug-in has ever made its folder.
		Files.createDirectories(config().getParent());
		Files.write(config(), yaml.getBytes(StandardCharsets.UTF_8));
	}

	protected String readConfig() throws IOException {
		return new String(Files.readAllBytes(config()), StandardCharsets.UTF_8);
	}

	@Test
	public void enableWritesTheDefaultConfigAndNeedsPlaceholderApi() throws Exception {
		// With no lines typed, the server starts, the player joins, and the server stops.
		String printed = run(typed());
		assertThat(printed, containsString("Enabling DisabledCommands...\nSteve joined the game\nDisabling DisabledCommands..."));
		// Compares parsed YAML rather than text, so formatting and comments in the file do not
		// matter.
		Object defaults = new Yaml().load(new FileInputStream("target/classes/config.yml"));
		assertEquals(defaults, new Yaml().load(readConfig()));
		// Without PlaceholderAPI, the typed line never appears in the output at all.
		printed = run(typed("/pl"), "--no-placeholderapi");
		assertThat(printed, containsString("Could not find PlaceholderAPI!"));
		assertThat(printed, not(containsString("/pl")));
	}

	@Test
	public void settingsDecideWhoseCommandsAreCancelled() throws Exception {
		assertFalse(cancels("Enable_plugin: false"));
		assertFalse(cancels("Block_operators: false", "--op"));
		// An operator still passes while Use_permission keeps its default of true.
		assertFalse(cancels("Block_operators: true", "--op"));
		assertTrue(cancels("Block_operators: true\nUse_permission: false", "--op"));
		assertFalse(cancels("Use_permission: true", "--perm", "disabledcommands.allow"));
		assertFalse(cancels("Use_permission: true", "--perm", "disabledcommands.*"));
		assertTrue(cancels("Use_permission: false", "--perm", "disabledcommands.allow"));
		assertFalse(cancels("Use_permission: true\nBlock_operators: true", "--perm", "disabledcommands.allow"));
		// With the per-world system on, only the listed worlds are affected; "world" is listed by
		// default.
		assertFalse(cancels("Use_per_world_system: true", "--world", "world_nether"));
		assertTrue(cancels("Use_per_world_system: true", "--world", "world"));
		assertFalse(cancels("Use_per_world_system: true", "--op"));
		assertFalse(cancels("Use_per_world_system: true\nBlock_operators: true", "--op"));
		assertTrue(cancels("Use_per_world_system: true\nBlock_operators: true\nUse_permission: false", "--op"));
		assertFalse(cancels("Use_per_world_system: true", "--perm", "disabledcommands.*"));
		writeConfig("Message: false\nSound: false");
		// With Message and Sound off, the line is cancelled silently.
		assertThat(run(typed("/pl")), containsString("joined the game\n/pl -> cancelled\n"));
	}

	@Test
	public void operatorsAreToldOnJoinWhileNotificationIsOn() throws Exception {
		// The clickable part arrives as a chat packet, not as a plain message.
		assertThat(run(typed(), "--op"), containsString("joined the game\n[message] \n[message] " + joinNotice() + "\n"
				+ "[chat packet]   §7If you dont want this notification, §fClick here§7.\n[message] \nDisabling"));
		// A player who is not an operator is not told.
		assertThat(run(typed()), not(containsString("is working")));
		writeConfig("Notification: false");
		assertThat(run(typed(), "--op"), not(containsString("is working")));
	}

	@Test
	public void dcNotificationTogglesOnceInThreeSecondsAndIsSaved() throws Exception {
		// A second toggle within three seconds is refused and leaves the setting unchanged.
		assertThat(run(typed("/dc notification", "/dc notification"), "--op"),
				containsString("[chat packet] §aNotification disabled. If you want to enable, §fClick here§7.\n/dc notification -> cancelled\n"
						+ "[message] §cPlease dont spam!\n/dc notification -> cancelled\n"));
		assertThat(readConfig(), containsString("Notification: false"));
		assertThat(run(typed("/dc notification"), "--op"), containsString("[chat packet] §aNotification enabled. If you want to disable, §fClick here§7.\n"));
		assertThat(readConfig(), containsString("Notification: true"));
		// A refused player leaves the setting as it was.
		assertThat(run(typed("/dc notification")), containsString("[message] §cYou don't have permission, %player_name%!\n/dc notification -> cancelled\n"));
		assertThat(readConfig(), containsString("Notification: true"));
		// disabledcommands.allow is enough to toggle the notification.
		run(typed("/dc notification"), "--perm", "disabledcommands.allow");
		assertThat(readConfig(), containsString("Notification: false"));
	}
}
