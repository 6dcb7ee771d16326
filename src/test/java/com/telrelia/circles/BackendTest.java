/*
 * Checks how the game uses its server: a downloaded config changes the rewarded-video stars, a
 * failed download keeps the current config, and starting reports the launch screen. Each test
 * starts a BackendStub that serves a freshly written config file, points circles.server at it, and
 * sends standard output and error into one buffer that the tests search for log lines.
 */
package com.telrelia.circles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.sun.net.httpserver.HttpServer;
import com.telrelia.circles.stubs.BackendStub;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The game against the server stand-in, with what both print captured.
 */
class BackendTest {
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private final PrintStream out = System.out;
    private final PrintStream err = System.err;
    private HttpServer server;
    private HeadlessGame run;

    @BeforeEach
    void serve(@TempDir Path dir) throws IOException {
        Path config = Files.writeString(dir.resolve("config.json"), "{\"rewardCountPerVideo\": 7}");
        server = BackendStub.start(0, config);
        // The port is read back from the server, since it was started with 0.
        System.setProperty("circles.server", "http://localhost:" + server.getAddress().getPort());
        System.setOut(new PrintStream(output, true));
        System.setErr(new PrintStream(output, true));
    }

    @AfterEach
    void stop() throws InterruptedException {
        run.exit();
        server.stop(0);
        System.clearProperty("circles.server");
        System.setOut(out);
        System.setErr(err);
    }

    @Test
    void theDownloadedConfigSetsTheReward() {
        run = new HeadlessGame();
        // The download arrives asynchronously, so the test polls until the served 7 has replaced
        // the default 5 before it rewards.
        run.waitFor(() -> Config.getConfig().getRewardCountPerVideo() == 7);

        int stars = run.call(PreferenceHandler::getStarCount);
        run.run(run.game::onRewarded);
        assertEquals(stars + 7, run.call(PreferenceHandler::getStarCount));
    }

    @Test
    void withNoServerTheConfigStays() {
        // With the server stopped before the game starts, the config request fails and Report logs
        // it under the Backend tag.
        server.stop(0);
        Config config = Config.getConfig();
        run = new HeadlessGame();

        run.waitFor(() -> output.toString().contains("[Backend] Config download failed"));
        assertSame(config, Config.getConfig());
    }

    @Test
    void startingReportsTheLaunchScreen() {
        run = new HeadlessGame();
        run.waitFor(() -> output.toString().contains("Screen: LaunchScreen"));
    }
}
