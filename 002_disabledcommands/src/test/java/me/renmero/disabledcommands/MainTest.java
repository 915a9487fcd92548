package me.renmero.disabledcommands;

import static org.bukkit.craftbukkit.ServerRun.readConfig;
import static org.bukkit.craftbukkit.ServerRun.typed;
import static org.bukkit.craftbukkit.ServerRun.writeConfig;
import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;
import java.io.InputStream;

import org.bukkit.craftbukkit.ServerRun;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

// v1.0.6 in the stand-in server, started from target/classes, with the lines that the player types
public class MainTest {

	@Rule
	public TemporaryFolder server = new TemporaryFolder();

	private String run(InputStream typed, String... options) throws Exception {
		return ServerRun.run(server.getRoot(), typed, options);
	}

	private boolean cancels(String config, String... options) throws Exception {
		writeConfig(server.getRoot(), config);
		return run(typed("/pl"), options).contains("/pl -> cancelled");
	}

	@Test
	public void enableWritesTheDefaultConfigAndNeedsPlaceholderApi() throws Exception {
		String printed = run(typed());
		assertThat(printed, containsString("Enabling DisabledCommands...\nSteve joined the game\nDisabling DisabledCommands..."));
		Object defaults = new Yaml().load(new FileInputStream("target/classes/config.yml"));
		assertEquals(defaults, new Yaml().load(readConfig(server.getRoot())));
		printed = run(typed("/pl"), "--no-placeholderapi");
		assertThat(printed, containsString("Could not find PlaceholderAPI!"));
		assertThat(printed, not(containsString("/pl")));
	}

	@Test
	public void disabledCommandIsCancelledInAnyCaseWithArgumentsOrPrefix() throws Exception {
		String printed = run(typed("/pl", "/PL", "/pl anything", "/bukkit:pl", "/plugins"));
		assertThat(printed, containsString("joined the game\n[message] §7§cThis command is disabled, §fSteve§c!\n[sound] ENTITY_VILLAGER_NO\n/pl -> cancelled\n"));
		for (String line : new String[] { "/PL", "/pl anything", "/bukkit:pl" }) {
			assertThat(printed, containsString("[sound] ENTITY_VILLAGER_NO\n" + line + " -> cancelled\n"));
		}
		assertThat(printed, containsString("/plugins -> went on to the server\n"));
		writeConfig(server.getRoot(), "Message: false\nSound: false");
		assertThat(run(typed("/pl")), containsString("joined the game\n/pl -> cancelled\n"));
	}

	@Test
	public void settingsDecideWhoseCommandsAreCancelled() throws Exception {
		assertFalse(cancels("Enable_plugin: false"));
		assertFalse(cancels("Block_operators: false", "--op"));
		assertTrue(cancels("Block_operators: true", "--op"));
		assertFalse(cancels("Use_permission: true", "--perm", "disabledcommands.allow"));
		assertFalse(cancels("Use_permission: true", "--perm", "disabledcommands.*"));
		assertTrue(cancels("Use_permission: false", "--perm", "disabledcommands.allow"));
		assertTrue(cancels("Use_permission: true\nBlock_operators: true", "--perm", "disabledcommands.allow"));
		assertFalse(cancels("Use_per_world_system: true", "--world", "world_nether"));
		assertTrue(cancels("Use_per_world_system: true", "--world", "world"));
		assertFalse(cancels("Use_per_world_system: true", "--op"));
		assertTrue(cancels("Use_per_world_system: true\nBlock_operators: true", "--op"));
		assertFalse(cancels("Use_per_world_system: true", "--perm", "disabledcommands.*"));
	}

	@Test
	public void operatorsAreToldOnJoinWhileNotificationIsOn() throws Exception {
		assertThat(run(typed(), "--op"), containsString("joined the game\n[message] \n[message] §f> §a§lDisabledCommands is working!\n"
				+ "[chat packet]   §7If you dont want this notification, §fClick here§7.\n[message] \nDisabling"));
		assertThat(run(typed()), not(containsString("is working")));
		writeConfig(server.getRoot(), "Notification: false");
		assertThat(run(typed(), "--op"), not(containsString("is working")));
	}

	@Test
	public void dcNotificationTogglesOnceInThreeSecondsAndIsSaved() throws Exception {
		assertThat(run(typed("/dc notification", "/dc notification"), "--op"),
				containsString("[chat packet] §aNotification disabled. If you want to enable, §fClick here§7.\n/dc notification -> cancelled\n"
						+ "[message] §cPlease dont spam!\n/dc notification -> cancelled\n"));
		assertThat(readConfig(server.getRoot()), containsString("Notification: false"));
		assertThat(run(typed("/dc notification"), "--op"), containsString("[chat packet] §aNotification enabled. If you want to disable, §fClick here§7.\n"));
		assertThat(readConfig(server.getRoot()), containsString("Notification: true"));
		assertThat(run(typed("/dc notification"), "--perm", "disabledcommands.allow"),
				containsString("joined the game\n[message] §cYou don't have permission, %player_name%!\n/dc notification -> cancelled\n"));
		assertThat(readConfig(server.getRoot()), containsString("Notification: true"));
	}

	@Test
	public void dcAndDcHelpShowTheHelpPage() throws Exception {
		String printed = run(typed("/dc", "/dc help"), "--op");
		for (String line : new String[] { "/dc", "/dc help" }) {
			assertThat(printed, containsString("[message] §7- §f/dc settings §e(Shows you current settings of plugin)§7.\n[message] \n"
					+ "[message] §e> Visit my spigot page:\n[message] §7§nhttps://plugins.example/resources/disabledcommands/\n" + line + " -> cancelled\n"));
		}
		assertEquals(2, printed.split("There are only §a4 §7commands right now:", -1).length - 1);
	}

	@Test
	public void dcReloadReadsTheEditedConfig() throws Exception {
		writeConfig(server.getRoot(), "Block_operators: true");
		String printed = run(typed(new String[] { "/help" }, server.getRoot(), "Block_operators: true\nDisabled_commands_here:\n- /help",
				"/dc reload", "/help"), "--op");
		assertThat(printed, containsString("/help -> went on to the server\n[message] §aReloading DisabledCommands...\n"
				+ "[message] §aDisabledCommands has been successfully reloaded!\n/dc reload -> cancelled\n[message] §7§cThis command is disabled, §fSteve§c!\n"
				+ "[sound] ENTITY_VILLAGER_NO\n/help -> cancelled\n"));
	}

	@Test
	public void dcSettingsShowsEachSettingAndTheDisabledCommands() throws Exception {
		writeConfig(server.getRoot(), "Sound: false\nUse_per_world_system: true");
		String printed = run(typed("/dc settings"), "--op");
		assertThat(printed, containsString("[message] §a§lYour current settings:\n[message] \n[message] §7> §ePlugin enabled §7- §7(§a§ltrue§7)\n"
				+ "[message] §7> §eNotification §7- §7(§a§ltrue§7)\n[message] §7\\/ §eMessage §7- §7(§a§ltrue§7)\n[message] §7    §fMessage text§7:\n"
				+ "[message] §7§cThis command is disabled, §fSteve§c!\n[message] §7> §eSound §7- §7(§c§lfalse§7)\n"
				+ "[message] §7> §ePermissions §7- §7(§a§ltrue§7)\n[message] §7> §eBlock operators §7- §7(§c§lfalse§7)\n"
				+ "[message] §7\\/ §ePer world system §7- §7(§a§ltrue§7)\n[message] §7    §fEnabled worlds§7:\n[message] §7world\n"
				+ "[message] §7> §eNo permission message§7:\n[message] §7(§r§cYou don't have permission, Steve!§7)\n[message] \n"
				+ "[message] §7\\/ §e§lDisabled commands§7:\n[message] §7/pl\n[message] §7/ver\n[message] \n/dc settings -> cancelled\n"));
	}

	@Test
	public void dcWithoutPermissionIsRefusedAndCancelled() throws Exception {
		String[] lines = { "/dc", "/dc help", "/dc reload", "/dc settings", "/dc notification" };
		String printed = run(typed(lines));
		for (String line : lines) {
			assertThat(printed, containsString("!\n" + line + " -> cancelled\n"));
		}
		assertEquals(lines.length, printed.split("You don't have permission, Steve!").length - 1);
	}
}
