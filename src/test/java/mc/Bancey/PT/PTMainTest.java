/*
 * Each test loads the plug-in built in target/classes into a StandInServer rooted at a fresh
 * temporary folder, feeds it console lines, and checks the log, the players' effects and the
 * config file under plugins/PT. run creates the server on first use and keeps it in a field, so
 * later calls in the same test reuse one plug-in instance. Setting the field to null after stop
 * makes the next run load a new instance, which reads config.yml again; writeConfig must therefore
 * run before that server is created.
 */
package mc.Bancey.PT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/** The plug-in as the stand-in server loads it from its plugin.yml, driven by console lines. */
public class PTMainTest {
    /**
     * Item 276's effects at amplifier 1, in the order the server lists them; with potency 3 each
     * '1' becomes '3', giving INCREASE_DAMAGE 3, DAMAGE_RESISTANCE 3, SPEED 3, REGENERATION 3,
     * FIRE_RESISTANCE 3.
     */
    private static final String PRESET1 = "INCREASE_DAMAGE 1, DAMAGE_RESISTANCE 1, SPEED 1, REGENERATION 1, FIRE_RESISTANCE 1";

    @Rule
    public TemporaryFolder root = new TemporaryFolder();

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private StandInServer server;

    private String run(String... lines) throws Exception {
        // The buffer is cleared first so that each call returns only what its own console lines
        // printed.
        out.reset();
        if (server == null) {
            server = new StandInServer(root.getRoot(), new File("target/classes"), new PrintStream(out, true));
        }
        for (String line : lines) {
            server.execute(line);
        }
        return out.toString("UTF-8");
    }

    private void writeConfig(String from, String to) throws Exception {
        // This reads the built default, so from must match its text exactly; otherwise replace
        // changes nothing and the server silently sees the default values.
        String config = new String(Files.readAllBytes(new File("target/classes/config.yml").toPath()), StandardCharsets.UTF_8);
        File file = new File(root.getRoot(), "plugins/PT/config.yml");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), config.replace(from, to).getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void enableGivesPermittedHoldersTheirPresetsEffects() throws Exception {
        // Bob lacks the permission and Carol holds item 1, so only Alice should gain effects;
        // after 19 ticks nothing is applied yet, and the 20th tick in the next run brings them.
        String log = run("join Alice PT.getpotion", "join Bob", "join Carol PT.getpotion",
                "give Alice 0 276", "give Bob 0 276", "give Carol 0 1", "tick 19", "effects Alice");
        assertTrue(log, log.contains("[INFO] PT Version 1.0 By Corvin, Has Been Enabled!"));
        assertTrue(new File(root.getRoot(), "plugins/PT/config.yml").isFile());
        assertTrue(log, log.endsWith("Alice effects: \n"));
        assertEquals("Alice effects: " + PRESET1 + "\nBob effects: \nCarol effects: \n",
                run("tick 1", "effects Alice", "effects Bob", "effects Carol"));

        server.stop();
        server = null;
        writeConfig("Preset1-PotionPotencey: 1", "Preset1-PotionPotencey: 3");
        log = run("join Alice PT.getpotion", "give Alice 0 276", "tick 20", "effects Alice");
        assertTrue(log, log.endsWith("Alice effects: " + PRESET1.replace('1', '3') + "\n"));
    }

    @Test
    public void slotChangeClearsTheHeldPresetsEffects() throws Exception {
        assertTrue(run("join Alice PT.getpotion", "give Alice 0 288", "tick 20", "effects Alice")
                .endsWith("Alice effects: JUMP 1, SPEED 1, FIRE_RESISTANCE 1, NIGHT_VISION 1, WATER_BREATHING 1\n"));
        assertEquals("Alice effects: \n", run("slot Alice 1", "effects Alice"));
    }

    @Test
    public void slotChangeClearsAPresetThatRepeatsOrLeavesOutAnEffect() throws Exception {
        // SPEED is listed twice and the fourth entry is left empty; the player keeps only the
        // first effect of each type, so SPEED shows once and the empty entry adds nothing.
        writeConfig("Preset1-PotionEffect-2: DAMAGE_RESISTANCE\nPreset1-PotionEffect-3: SPEED\nPreset1-PotionEffect-4: REGENERATION",
                "Preset1-PotionEffect-2: SPEED\nPreset1-PotionEffect-3: SPEED\nPreset1-PotionEffect-4: ''");
        assertTrue(run("join Alice PT.getpotion", "give Alice 0 276", "tick 20", "effects Alice")
                .endsWith("Alice effects: INCREASE_DAMAGE 1, SPEED 1, FIRE_RESISTANCE 1\n"));
        assertEquals("Alice effects: \n", run("slot Alice 1", "effects Alice"));
    }

    @Test
    public void checkPermissionsAnswersPlayersOnly() throws Exception {
        run("join Alice PT.getpotion", "join Bob");
        assertEquals("Alice: \u00A73You do have permission to use ItemPotion by Corvin\n", run("Alice /checkpermissions"));
        assertEquals("Bob: \u00A73You do not have permission to use ItemPotion by Corvin\n", run("Bob /checkpermissions"));
        // The console sender gets no reply, so the output stays empty.
        assertEquals("", run("console /checkpermissions"));
    }

    @Test
    public void disableLogsAndStopsTheTask() throws Exception {
        run("join Alice PT.getpotion", "give Alice 0 276");
        // stop is called directly rather than through run, so the buffer has to be cleared here.
        out.reset();
        server.stop();
        assertEquals("[INFO] PT Version 1.0 By Corvin, Has Been Disabled!\n", out.toString("UTF-8"));
        assertEquals("Alice effects: \n", run("tick 100", "effects Alice"));
    }
}
