/*
 * Each test runs a whole server session for the plug-in and checks the printed output. Here `/dc`
 * and its subcommands are answered and then cancelled, so their replies come before the `->
 * cancelled` line. Blocked commands are matched regardless of case, arguments or a colon-separated
 * prefix.
 */
package me.renmero.disabledcommands;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

// v1.0.6 in the stand-in server, started from target/classes, with the lines that the player types
public class MainTest extends DisabledCommandsTest {

	@Override
	protected String joinNotice() {
		return "§f> §a§lDisabledCommands is working!";
	}

	@Test
	public void disabledCommandIsCancelledInAnyCaseWithArgumentsOrPrefix() throws Exception {
		// `/plugins` only begins like `/pl`, so it is not blocked.
		String printed = run(typed("/pl", "/PL", "/pl anything", "/bukkit:pl", "/plugins"));
		assertThat(printed, containsString("joined the game\n[message] §7§cThis command is disabled, §fSteve§c!\n[sound] ENTITY_VILLAGER_NO\n/pl -> cancelled\n"));
		// Each variant gets the same sound and cancellation as `/pl`.
		for (String line : new String[] { "/PL", "/pl anything", "/bukkit:pl" }) {
			assertThat(printed, containsString("[sound] ENTITY_VILLAGER_NO\n" + line + " -> cancelled\n"));
		}
		assertThat(printed, containsString("/plugins -> went on to the server\n"));
	}

	@Test
	public void dcAndDcHelpShowTheHelpPage() throws Exception {
		String printed = run(typed("/dc", "/dc help"), "--op");
		for (String line : new String[] { "/dc", "/dc help" }) {
			assertThat(printed, containsString("[message] §7- §f/dc settings §e(Shows you current settings of plugin)§7.\n[message] \n"
					+ "[message] §e> Visit my spigot page:\n[message] §7§nhttps://plugins.example/resources/disabledcommands/\n" + line + " -> cancelled\n"));
		}
		// Splitting with limit -1 keeps trailing pieces, so pieces minus one counts every
		// occurrence. The expected two means one help page per typed line.
		assertEquals(2, printed.split("There are only §a4 §7commands right now:", -1).length - 1);
	}

	@Test
	public void dcReloadReadsTheEditedConfig() throws Exception {
		writeConfig("Block_operators: true\nUse_permission: false");
		// config.yml gains `/help` only after the first `/help` is read, so the reload alone is
		// why the second `/help` is cancelled.
		String printed = run(typed(new String[] { "/help" }, "Block_operators: true\nUse_permission: false\nDisabled_commands_here:\n- /help",
				"/dc reload", "/help"), "--op");
		assertThat(printed, containsString("/help -> went on to the server\n[message] §aReloading DisabledCommands...\n"
				+ "[message] §aDisabledCommands has been successfully reloaded!\n/dc reload -> cancelled\n[message] §7§cThis command is disabled, §fSteve§c!\n"
				+ "[sound] ENTITY_VILLAGER_NO\n/help -> cancelled\n"));
	}

	@Test
	public void dcSettingsShowsEachSettingAndTheDisabledCommands() throws Exception {
		// Other values shown are defaults, and the disabled list is printed at the end of the
		// settings page.
		writeConfig("Sound: false\nUse_per_world_system: true");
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
		// Typed with no options, so the player is neither an operator nor holds any permission.
		String[] lines = { "/dc", "/dc help", "/dc reload", "/dc settings", "/dc notification" };
		String printed = run(typed(lines));
		for (String line : lines) {
			// Each refusal ends in "!" and comes right before that line's cancellation.
			assertThat(printed, containsString("!\n" + line + " -> cancelled\n"));
		}
		// Each line is refused exactly once. The phrase is always followed by more text, so the
		// trailing pieces that split drops do not change the count.
		assertEquals(lines.length, printed.split("You don't have permission, Steve!").length - 1);
	}
}
