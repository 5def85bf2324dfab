/*
 * Tests the AgencyInvaders MIDlet end to end by starting a fresh copy in MicroEmulator's headless
 * host before each test and driving it as a phone user would. Helpers build on each other: waitFor
 * polls a condition, onEventThread runs code between frames through callSerially, and press,
 * release and key add an event-thread round trip after each host key event. menu, open, startGame,
 * endGameWith and reachNameForm chain those steps into routes to each screen, judged by fields
 * such as state and game. Tests that need exact frame counts call quiet, then paint frames
 * themselves on an offscreen image with frames.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.nokia.mid.ui.FullCanvas;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Runs the MIDlet in MicroEmulator's headless host, a fresh one for each test, and drives it with
 * the host's keys and commands while its own 80 ms timer runs the screens.
 */
public class AgencyInvadersTest {
    /**
     * m is replaced in every startMIDlet; the five key codes are read from the running intro
     * canvas rather than fixed.
     */
    private AgencyInvaders m;
    private int up, down, left, right, fire;

    @Before
    public void startMIDlet() {
        System.setProperty("java.awt.headless", "true");
        // MIDletBridge keeps the last MIDlet across tests, so the wait below must also see a
        // different instance than this one.
        final MIDlet before = MIDletBridge.getCurrentMIDlet();
        // With in-memory record stores each start begins with none saved, which the name-entry
        // tests rely on when they expect getGameData to return null.
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "AgencyInvaders"});
        waitFor("the MIDlet to start", () -> MIDletBridge.getCurrentMIDlet() instanceof AgencyInvaders
                && MIDletBridge.getCurrentMIDlet() != before);
        m = (AgencyInvaders) MIDletBridge.getCurrentMIDlet();
        // Canvas.getKeyCode maps each game action to the host's own code, which press and release
        // then inject.
        up = m.intro.getKeyCode(Canvas.UP);
        down = m.intro.getKeyCode(Canvas.DOWN);
        left = m.intro.getKeyCode(Canvas.LEFT);
        right = m.intro.getKeyCode(Canvas.RIGHT);
        fire = m.intro.getKeyCode(Canvas.FIRE);
    }

    /**
     * Polls every 5 ms on the test thread and fails the test after 60 s, naming what it waited
     * for.
     */
    private static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for " + what);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * The host's display access delivers keys and commands to the MIDlet as the device would.
     */
    private DisplayAccess host() {
        return MIDletBridge.getMIDletAccess(m).getDisplayAccess();
    }

    /** Runs r on the display's event thread, between frames, and waits until it has run. */
    private void onEventThread(final Runnable r) {
        // done is set in finally, so a probe that throws still ends the wait instead of running
        // into the 60 s timeout.
        final AtomicBoolean done = new AtomicBoolean();
        m.display.callSerially(() -> {
            try {
                r.run();
            } finally {
                done.set(true);
            }
        });
        waitFor("the event thread", done::get);
    }

    private void press(int keyCode) {
        host().keyPressed(keyCode);
        // The empty serial call waits for a pass of the event thread, so the key is handled before
        // the test reads any field.
        onEventThread(() -> {});
    }

    private void release(int keyCode) {
        host().keyReleased(keyCode);
        onEventThread(() -> {});
    }

    private void key(int keyCode) {
        press(keyCode);
        release(keyCode);
    }

    /** Chooses the command with this label on the current form, as the host's soft key does. */
    private void command(String label) {
        // The form is captured before the loop, so a command that changes screens still reports
        // the form it was chosen on; every command with the label fires.
        final Displayable form = m.display.getCurrent();
        for (Object ui : host().getCurrentUI().getCommandsUI()) {
            final Command c = ((CommandUI) ui).getCommand();
            if (c.getLabel().equals(label)) onEventThread(() -> host().commandAction(c, form));
        }
    }

    private void menu() {
        key(fire);
        // In these tests state 2 marks the menu.
        waitFor("the menu", () -> m.state == 2);
    }

    /** From the menu: moves to the item and opens it. Exit may end the MIDlet before any release. */
    private void open(int item) {
        // The selector starts on item 1, so for example open(5) presses down four times.
        for (int i = 1; i < item; i++) key(down);
        // Only a press with no wait; each caller waits for the screen it expects.
        host().keyPressed(fire);
    }

    private void startGame() {
        menu();
        open(1);
        // game 1 marks a run in progress, and the canvas check makes sure the screen has switched
        // to it.
        waitFor("the game", () -> m.display.getCurrent() == m.gameCanvas && m.game == 1);
    }

    /** Ends a run with this score through the game's own loss of its last life. */
    private void endGameWith(final int score) {
        // Both fields are set in one step, so no frame sees the new score without the zero lives.
        onEventThread(() -> {
            m.scor = score;
            m.lifeus = 0;
        });
        waitFor("the game-over screen", () -> m.display.getCurrent() instanceof AgencyInvaders.Gameover);
    }

    private void reachNameForm(int score) {
        startGame();
        endGameWith(score);
        // Fire on the game-over screen leads to the name form only for a listed score, as the test
        // at 344 shows.
        key(fire);
        waitFor("the name form", () -> m.display.getCurrent() == m.nameForm);
    }

    private void waitForMenu() {
        waitFor("the menu", () -> m.display.getCurrent() == m.intro && m.state == 2);
    }

    /** No red file, boss or secretary this level: nothing but what a test sets up. */
    private void quiet() {
        // Runs on the event thread inside a caller's step, so no frame falls between these resets
        // and the test's own setup.
        m.rfwait = 1000;
        m.bossOn = 0;
        m.redFileOn = 0;
        m.bossFileFalling = 0;
        m.scrt = 0;
    }

    /** Paints n game frames in one go on the event thread and returns what probe read after each. */
    private int[] frames(final int n, final IntSupplier probe) {
        final int[] seen = new int[n];
        onEventThread(() -> {
            // An offscreen image of the game's size, so painting here never touches the host's
            // screen.
            Graphics g = Image.createImage(m.w, m.h).getGraphics();
            for (int i = 0; i < n; i++) {
                m.gameCanvas.paint(g);
                // seen[i] is read right after paint i, inside the same serial call, so the array
                // records the state frame by frame.
                seen[i] = probe.getAsInt();
            }
        });
        return seen;
    }

    @Test
    public void loadingBarFillsThenTitleAndFireOpensMenu() {
        // state 1 with introStep 5 is the title shown after the loading bar.
        waitFor("the title", () -> m.state == 1 && m.introStep == 5);
        menu();
        assertSame(m.intro, m.display.getCurrent());
    }

    @Test
    public void menuSelectorMovesWrapsAtBothEndsAndOpens() {
        menu();
        // The selector moves 15 pixels per item: item 1 sits at 70, item 2 at 85 and item 7 at 70
        // + 6 × 15 = 160.
        key(down);
        assertEquals(2, m.no);
        assertEquals(85, m.sely);
        // Two ups from item 2 go to 1 and then wrap round to 7.
        key(up);
        key(up);
        assertEquals(7, m.no);
        assertEquals(160, m.sely);
        key(down);
        assertEquals(1, m.no);
        assertEquals(70, m.sely);
        key(down);
        // After moving to item 2, the left soft key opens it just as fire would, leading to the
        // story.
        key(FullCanvas.KEY_SOFTKEY1);
        waitFor("the story", () -> m.state == 3);
    }

    @Test
    public void continueResumesTheRunAndPlayAgainStartsAnew() {
        startGame();
        // kill[0] set to 0 marks invader 0 as shot; Continue must keep that, while a new run puts
        // 1 back and restores three lives.
        onEventThread(() -> m.kill[0] = 0);
        key(FullCanvas.KEY_SOFTKEY1);
        waitForMenu();
        open(1);
        // state 10 is the running game.
        waitFor("the game again", () -> m.display.getCurrent() == m.gameCanvas && m.state == 10);
        assertEquals(0, m.kill[0]);
        endGameWith(0);
        key(FullCanvas.KEY_SOFTKEY1);
        waitForMenu();
        open(1);
        waitFor("a new run", () -> m.display.getCurrent() == m.gameCanvas && m.game == 1);
        assertEquals(1, m.kill[0]);
        assertEquals(3, m.lifeus);
    }

    @Test
    public void playerMovesFormationMarchesAndAShotInvaderScores20() {
        startGame();
        // 99 lives keep invader bullets from ending the run during the waits below.
        onEventThread(() -> m.lifeus = 99);
        press(right);
        waitFor("the player to move right", () -> m.ux > 2);
        release(right);
        waitFor("the formation to march and descend", () -> m.xcord[0] != m.x1cord[0] && m.offsety > 0);
        waitFor("an invader shot", () -> {
            // fire is pressed only while bulend is 1, that is while no bullet of the player's is
            // in flight.
            if (m.bulend == 1) host().keyPressed(fire);
            return m.shotCount > 0;
        });
        final int[] score = new int[2];
        onEventThread(() -> {
            score[0] = m.finalscor;
            score[1] = m.scor;
        });
        assertEquals(1, m.shotCount);
        // One hit invader raises finalscor 20 above scor.
        assertEquals(20, score[0] - score[1]);
    }

    @Test
    public void keyZeroShowsTheStatusBarFor15Frames() {
        startGame();
        key(Canvas.KEY_NUM0);
        // Key 0 sets showscore and starts the scorecount countdown, which the frames then run down
        // to 0.
        assertEquals(1, m.showscore);
        assertTrue(m.scorecount > 0);
        waitFor("the status bar to go", () -> m.scorecount == 0);
    }

    @Test
    public void leftSoftKeyReturnsToTheMenuThatOffersContinue() {
        startGame();
        key(FullCanvas.KEY_SOFTKEY1);
        waitForMenu();
        // game stays 1 and gend 0, so the menu's first item continues this run.
        assertEquals(1, m.game);
        assertEquals(0, m.gend);
    }

    @Test
    public void rightSoftKeyPausesAndResumesAndAHiddenCanvasPausesItself() throws Exception {
        startGame();
        key(FullCanvas.KEY_SOFTKEY2);
        assertTrue(m.checkPause);
        final int tim = m.tim;
        // A frame painted while paused leaves tim unchanged.
        assertEquals(tim, frames(1, () -> m.tim)[0]);
        key(FullCanvas.KEY_SOFTKEY2);
        waitFor("the game to go on", () -> m.tim != tim);
        // Showing another screen hides the canvas, and that alone must set checkPause.
        onEventThread(() -> m.display.setCurrent(new Form("Call")));
        waitFor("the hidden game to pause", () -> m.checkPause);
        // The host pauses and resumes the MIDlet, as the emulator does for a minimised window.
        MIDletBridge.getMIDletAccess(m).pauseApp();
        MIDletBridge.getMIDletAccess(m).startApp();
        // After the host pauses and resumes the MIDlet, it stays in state 10.
        assertEquals(10, m.state);
    }

    @Test
    public void gameOverShowsTheScoreAndLeftSoftKeyGoesToTheMenu() {
        startGame();
        endGameWith(40);
        // state 15 is game over; the score lands in scr[5], the sixth slot, beyond the five listed
        // ones.
        assertEquals(15, m.state);
        assertEquals(40, m.finalscor);
        assertEquals(40, m.scr[5]);
        key(FullCanvas.KEY_SOFTKEY1);
        waitForMenu();
        open(1);
        waitFor("a new run", () -> m.display.getCurrent() == m.gameCanvas && m.game == 1);
        // Putting the formation's offset at the screen height brings an invader to the bottom,
        // which must end the run without losing any life.
        onEventThread(() -> m.offsety = m.h);
        waitFor("an invader at the bottom to end the game",
                () -> m.display.getCurrent() instanceof AgencyInvaders.Gameover);
    }

    @Test
    public void nameEntrySortsSavesAndShowsTheMenuButNotWithAnEmptyName() {
        reachNameForm(300);
        // With the name left empty, OK keeps the form open, saves nothing and leaves the list's
        // first name "A".
        command("OK");
        assertSame(m.nameForm, m.display.getCurrent());
        assertEquals("A", m.str[0]);
        assertNull(SaveGame.getGameData());
        onEventThread(() -> m.name.setString("Ann"));
        command("OK");
        waitForMenu();
        assertEquals("Ann", m.str[0]);
        assertEquals(300, m.scr[0]);
        // The saved record must equal the store string built for the list.
        assertEquals(m.store, SaveGame.getGameData());
    }

    @Test
    public void cancelOnTheNameFormReturnsToTheMenuWithoutSaving() {
        reachNameForm(300);
        onEventThread(() -> m.name.setString("Ann"));
        command("Cancel");
        waitForMenu();
        // Cancel returns to the menu with nothing saved and no name placed in the list.
        assertNull(SaveGame.getGameData());
        assertEquals("A", m.str[0]);
    }

    @Test
    public void gameOverOpensNameEntryOnlyForAScoreBetterThanTheLowestListed() {
        startGame();
        // With 500 down to 100 listed, a score of 100 only ties the lowest and goes straight to
        // the menu, while 101 beats it and opens the name form.
        onEventThread(() -> System.arraycopy(new int[] {500, 400, 300, 200, 100}, 0, m.scr, 0, 5));
        endGameWith(100);
        key(fire);
        waitForMenu();
        open(1);
        waitFor("a new run", () -> m.display.getCurrent() == m.gameCanvas && m.game == 1);
        endGameWith(101);
        key(fire);
        waitFor("the name form", () -> m.display.getCurrent() == m.nameForm);
    }

    @Test
    public void topScoresAreReadBackOnTheNextStartAndListed() {
        reachNameForm(300);
        onEventThread(() -> m.name.setString("Ann"));
        command("OK");
        waitForMenu();
        // The fields are put back to their defaults, so only the saved record can put Ann at the
        // top.
        m.str = new String[] {"A", "B", "C", "D", "E", "F"};
        m.scr = new int[6];
        m.store = SaveGame.getGameData();
        // restartGame parses the saved string into str and scr: Ann with 300 first, then the
        // default names shifted down with 0.
        m.restartGame(m.store);
        assertArrayEquals(new String[] {"Ann", "A", "B", "C", "D", "E"}, m.str);
        assertArrayEquals(new int[] {300, 0, 0, 0, 0, 0}, m.scr);
        open(5);
        waitFor("the top scores", () -> m.state == 5);
        key(fire);
        waitFor("the menu", () -> m.state == 2);
    }

    @Test
    public void storyHasTwoPagesAndFireReturns() {
        menu();
        open(2);
        waitFor("the story", () -> m.state == 3);
        // Two downs stop at page 1 and two ups stop at page 0: the pages clamp instead of
        // wrapping.
        key(down);
        key(down);
        assertEquals(1, m.storyPage);
        key(up);
        key(up);
        assertEquals(0, m.storyPage);
        key(fire);
        waitFor("the menu", () -> m.state == 2);
    }

    @Test
    public void helpAndFireReturns() {
        menu();
        open(3);
        waitFor("the help", () -> m.state == 4);
        key(fire);
        waitFor("the menu", () -> m.state == 2);
    }

    @Test
    public void soundTogglesOffAndOn() {
        menu();
        open(4);
        waitFor("sound off", () -> m.sound == 1);
        // Fire on the still-selected Sound item switches sound back to 0 without leaving the menu.
        key(fire);
        waitFor("sound on", () -> m.sound == 0);
        assertEquals(2, m.state);
    }

    @Test
    public void aboutAndFireReturns() {
        menu();
        open(6);
        waitFor("the about text", () -> m.state == 6);
        key(fire);
        waitFor("the menu", () -> m.state == 2);
    }

    @Test
    public void exitDestroysTheMIDletAndTheHostTakesOver() {
        menu();
        open(7);
        // Exit ends this MIDlet, and the host's current MIDlet becomes another one.
        waitFor("the host to take over", () -> MIDletBridge.getCurrentMIDlet() != m);
    }

    @Test
    public void highScoreIsKeptAsOneByteHexTurnsToBytesAndSortingPutsTheHighestFirst() {
        // With no record saved, HighScoreDisplayDB returns 0; after HighScore(100) it returns 100.
        assertEquals(0, m.HighScoreDisplayDB());
        assertTrue(m.HighScore(100));
        assertEquals(100, m.HighScoreDisplayDB());
        // Two hex digits make one byte, in either case: "1a" gives 0x1A and "FF" gives 0xFF.
        assertArrayEquals(new byte[] {0x1A, (byte) 0xFF}, AgencyInvaders.hexToBytes("1aFF"));
        // Sorting orders scores highest first and moves names with them; for the tie at 40, B from
        // slot 1 stays ahead of F from slot 5.
        m.scr = new int[] {50, 40, 30, 20, 10, 40};
        m.Sorting();
        assertArrayEquals(new int[] {50, 40, 40, 30, 20, 10}, m.scr);
        assertArrayEquals(new String[] {"A", "B", "F", "C", "D", "E"}, m.str);
    }

    @Test
    public void allThirtyShotStartsTheNextLevelFaster() {
        startGame();
        onEventThread(() -> {
            quiet();
            m.scor = 0;
            Arrays.fill(m.kill, 0);
        });
        // Clearing all 30 invaders pays 30 × 20 = 600 by the third frame.
        int[] shown = frames(3, () -> m.finalscor);
        assertEquals(600, shown[2]);
        assertEquals(2, m.level);
        // The next level runs with cmov 5 and refills all 30 kill slots with 1.
        assertEquals(5, m.cmov);
        assertEquals(30, Arrays.stream(m.kill, 0, 30).sum());
        // With no invader left the red file's scan finds none. It starts at a random slot, slot 0
        // among them over 600 cleared levels, and wraps at 30 from each.
        onEventThread(() -> {
            Graphics g = Image.createImage(m.w, m.h).getGraphics();
            for (int i = 0; i < 600; i++) {
                quiet();
                m.rfwait = 0;
                Arrays.fill(m.kill, 0);
                m.gameCanvas.paint(g);
            }
        });
        assertEquals(602, m.level);
    }

    @Test
    public void theSecretaryWalksOnPastHerHundredthPass() {
        startGame();
        onEventThread(() -> {
            quiet();
            // scont 99 with secx at -19 sets up the secretary's hundredth pass for the two frames
            // below.
            m.scrt = 5;
            m.scont = 99;
            m.secx = -19;
            m.gamePaint = 0;
        });
        assertEquals(2, frames(2, () -> m.gamePaint)[1]);
    }

    @Test
    public void eachBlinkCostsOneLife() {
        startGame();
        onEventThread(() -> {
            quiet();
            m.lifeus = 3;
            m.redFileOn = 1;
            m.rfend = 0;
            m.rdx = m.ux + 2;
            m.rdy = m.h - 20;
        });
        // The file stays on the player and touches it every frame.
        int[] lives = frames(18, () -> m.lifeus);
        // The first touch takes a life at once, frames 1 to 15 then keep 2 lives while the
        // touching goes on, and by frame 18 another life is gone.
        assertEquals(2, lives[0]);
        assertEquals(2, lives[14]);
        assertEquals(1, lives[17]);
    }

    @Test
    public void aCaughtDonutAddsOneLifeOncePerDrop() {
        startGame();
        onEventThread(() -> {
            quiet();
            m.lifeus = 3;
            m.donutFalling = 1;
            m.donutx = m.ux + 2;
            m.donuty = m.h - 24;
            m.inrdonut = 0;
        });
        // A donut caught above the player adds one life in a single frame.
        assertEquals(4, frames(1, () -> m.lifeus)[0]);
        // Only the drop is repeated and inrdonut stays as the first catch left it, so the second
        // catch adds nothing.
        onEventThread(() -> {
            m.donutFalling = 1;
            m.donuty = m.h - 24;
        });
        assertEquals(4, frames(1, () -> m.lifeus)[0]);
    }

    @Test
    public void aSpreadShotHighAboveAStandingDeskLeavesItStanding() {
        startGame();
        onEventThread(() -> {
            quiet();
            // With rfwait 19 and spreadcnt 1, a press of fire starts one spread shot.
            m.rfwait = 19;
            m.spreadcnt = 1;
            // Desk 3 is gone, so the up-right shot flies on over desks 4 and 5, far above them.
            m.dskc[3] = 1;
            m.gameCanvas.keyPressed(fire);
        });
        assertEquals(1, m.spreadShots);
        int[] destroyed = frames(12, () -> m.dskc[4] + m.dskc[5]);
        // Desks 4 and 5 stay standing, value 0, through all 12 frames while the shot passes high
        // above them.
        assertEquals(0, destroyed[11]);
        // A new level stands desks 2 and 3 up again under the straight shot of a volley in flight.
        onEventThread(() -> {
            // Only the straight shot, bulend2 0 at x 42 and y 60, is in flight; the other two are
            // set finished with y 1000.
            m.bulend = 0;
            m.bulend1 = 1;
            m.buly1 = 1000;
            m.bulend2 = 0;
            m.bulx2 = 42;
            m.buly2 = 60;
            m.bulend3 = 1;
            m.buly3 = 1000;
            m.dskc[2] = 0;
            m.dskc[3] = 0;
        });
        // After one frame desks 2 and 3 still stand, so the straight shot in flight does not knock
        // them down.
        assertEquals(0, frames(1, () -> m.dskc[2] + m.dskc[3])[0]);
    }
}
