/*
 * Each test runs a whole server session for the plug-in and types lines as a player, with `--op`
 * or `--perm` where needed. It then matches the printed output. In that output, each typed line is
 * followed by whether it was cancelled or went on to the server, and each message or sound the
 * player got carries a prefix naming its kind. Blocked commands are cancelled with a message and a
 * sound. `/dc` and its subcommands pass on to the server, so their replies appear after that
 * outcome line. Tests needing other settings write config.yml first, and those that edit the
 * command list read it back.
 */
package me.renmero.disabledcommands;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;

import org.junit.Test;

// v1.0.7 in the stand-in server, started from target/classes, with the lines that the player types
public class MainTest extends DisabledCommandsTest {

	@Override
	protected String joinNotice() {
		// The inherited join test matches this against what an operator is shown on joining.
		return "§f> §a§lDisabledCommands(v1.0.7) is working!";
	}

	@Test
	public void disabledCommandIsCancelledOnceWithMessageAndSound() throws Exception {
		// `/pl` and `/PL x` are both cancelled because matching ignores case and arguments.
		// `/plugins` only begins like `/pl`, so it passes.
		String printed = run(typed("/pl", "/PL x", "/plugins"));
		assertThat(printed, containsString("joined the game\n[message] §7§cThis command is disabled, §fSteve§c!\n[sound] ENTITY_VILLAGER_NO\n/pl -> cancelled\n"
				+ "[message] §7§cThis command is disabled, §fSteve§c!\n[sound] ENTITY_VILLAGER_NO\n/PL x -> cancelled\n/plugins -> went on to the server\n"));
	}

	@Test
	public void dcAndDcHelpShowTheHelpPage() throws Exception {
		String printed = run(typed("/dc", "/dc help"), "--op");
		for (String line : new String[] { "/dc", "/dc help" }) {
			// Both lines get the same help header, printed after their outcome line.
			assertThat(printed, containsString(line + " -> went on to the server\n[message] \n[message] §aDisabledCommands§f(§a§lv.1.0.7§f) §7- §fHelp Page§7:\n"
					+ "[message] §7There are only §a7 §7commands right now:\n"));
		}
		assertThat(printed, containsString("[message] §7- §f/dc remove §7(command) §e(Remove command from your config)§7.\n"));
	}

	@Test
	public void dcReloadReadsTheEditedConfig() throws Exception {
		// Operators are blocked and permissions are ignored, so the operator typing `/dc` here is
		// still bound by the disabled list.
		writeConfig("Block_operators: true\nUse_permission: false");
		// The first `/help` is read before config.yml is rewritten to add `/help`. `/dc reload`
		// comes after the rewrite, so the reload alone makes the second `/help` cancelled.
		String printed = run(typed(new String[] { "/help" }, "Block_operators: true\nUse_permission: false\nDisabled_commands_here:\n- /help",
				"/dc reload", "/help", "/dc reload x"), "--op");
		assertThat(printed, containsString("/help -> went on to the server\n/dc reload -> went on to the server\n[message] §aReloading DisabledCommands...\n"
				+ "[message] §aDisabledCommands has been successfully reloaded!\n[message] §7§cThis command is disabled, §fSteve§c!\n"));
		// An extra argument after reload is refused, not ignored.
		assertThat(printed, containsString("/help -> cancelled\n/dc reload x -> went on to the server\n[message] §cToo many arguments!\n"));
	}

	@Test
	public void dcListShowsTheDisabledCommands() throws Exception {
		// `/pl` and `/ver` are the entries of the default config.
		assertThat(run(typed("/dc list"), "--op"), containsString("[message] \n[message] §7\\/ §e§lList of disabled commands§7:\n[message] §7/pl\n[message] §7/ver\n[message] \n"));
	}

	@Test
	public void dcSettingsShowsEachSetting() throws Exception {
		// Only these two keys are written; every other value shown is a default.
		writeConfig("Sound: false\nUse_per_world_system: true");
		String printed = run(typed("/dc settings"), "--op");
		assertThat(printed, containsString("[message] §a§lYour current settings:\n[message] \n[message] §7> §ePlugin enabled §7- §7(§a§ltrue§7)\n"
				+ "[message] §7> §eNotification §7- §7(§a§ltrue§7)\n[message] §7\\/ §eMessage §7- §7(§a§ltrue§7)\n[message] §7    §fMessage text§7:\n"
				+ "[message] §7§cThis command is disabled, §fSteve§c!\n[message] §7> §eSound §7- §7(§c§lfalse§7)\n"
				+ "[message] §7> §ePermissions §7- §7(§a§ltrue§7)\n[message] §7> §eBlock operators §7- §7(§c§lfalse§7)\n"
				+ "[message] §7\\/ §ePer world system §7- §7(§a§ltrue§7)\n[message] §7    §fEnabled worlds§7:\n[message] §7world\n"
				+ "[message] §7> §eNo permission message§7:\n[message] §7(§r§cYou don't have permission, Steve!§7)\n"));
	}

	@Test
	public void dcAddDisablesACommand() throws Exception {
		writeConfig("Block_operators: true\nUse_permission: false");
		// The entry is given without a slash but saved as `/help`. A second add of the same entry,
		// no entry, or two entries are each refused with their own message.
		String printed = run(typed("/dc add help", "/help", "/dc add help", "/dc add", "/dc add a b"), "--op");
		assertThat(printed, containsString("[message] §aCommand has been added to you config file!\n[message] §7§cThis command is disabled, §fSteve§c!\n"));
		assertThat(printed, containsString("/help -> cancelled\n/dc add help -> went on to the server\n[message] §cThat command is already in you config file!\n"
				+ "/dc add -> went on to the server\n[message] §cTo add a command to the list you must type:\n[message] §f/dc add §7(command)\n"
				+ "/dc add a b -> went on to the server\n[message] §cToo many arguments!\n"));
		// The addition reaches the file on disk, not only the settings in memory.
		assertThat(readConfig(), containsString("- /help"));
	}

	@Test
	public void dcRemoveEnablesACommandAgain() throws Exception {
		writeConfig("Block_operators: true\nUse_permission: false");
		// Removing `pl` without a slash still drops the default `/pl` entry, after which `/pl`
		// goes through.
		String printed = run(typed("/dc remove pl", "/pl", "/dc remove pl", "/dc remove", "/dc remove a b"), "--op");
		assertThat(printed, containsString("[message] §aCommand has been removed from your config file!\n/pl -> went on to the server\n"
				+ "/dc remove pl -> went on to the server\n[message] §cThat command is already removed from your config file!\n"
				+ "/dc remove -> went on to the server\n[message] §cTo remove a command from the list you must type:\n[message] §f/dc remove §7(command)\n"
				+ "/dc remove a b -> went on to the server\n[message] §cToo many arguments!\n"));
		assertThat(readConfig(), not(containsString("- /pl")));
	}

	@Test
	public void dcNeedsAPermissionAndAKnownArgument() throws Exception {
		// No options means no operator status and no permissions, so both lines are refused.
		String printed = run(typed("/dc", "/dc list"));
		for (String line : new String[] { "/dc", "/dc list" }) {
			assertThat(printed, containsString(line + " -> went on to the server\n[message] §cYou don't have permission, Steve!\n"));
		}
		// `disabledcommands.*` is enough to pass the permission check, so an unknown subcommand is
		// reported instead of being refused.
		assertThat(run(typed("/dc foo"), "--perm", "disabledcommands.*"), containsString("[message] §cUnknown argument!\n"));
	}
}
