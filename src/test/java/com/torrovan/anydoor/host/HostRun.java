/*
 * Drives the launched app from a line-based script. Each non-blank line that does not start with #
 * is echoed, split into a verb and up to two arguments, and passed to the matching Host call. The
 * screen is printed after the step unless the app has no top screen left, which ends the run. A
 * failing step is reported and the script goes on, so one bad line does not stop the rest.
 */
package com.torrovan.anydoor.host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;

/**
 * The app's run under its host: reads steps (from the file named by the system property
 * host.steps, else from standard input), one per line, and prints the screen after each.
 * Run by HostMain; not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostRun {

    @Test
    public void run() throws Exception {
        Host host = new Host(System.out).launch();
        System.out.println(host.screen());
        String steps = System.getProperty("host.steps");
        // An empty host.steps is treated like an unset one, so the steps come from standard input.
        BufferedReader in = new BufferedReader(steps == null || steps.isEmpty()
                ? new InputStreamReader(System.in) : new FileReader(steps));
        int shot = 0;
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            // The limit of 3 keeps spaces in the last argument, so "click ok Sign in now" gives w
            // = [click, ok, Sign in now].
            String[] w = line.split("\\s+", 3);
            // Everything after the verb, spaces included, so tap gets the whole text rather than
            // just w[1].
            String rest = line.substring(w[0].length()).trim();
            // A missing argument (ArrayIndexOutOfBoundsException) or a bad number
            // (NumberFormatException) is caught like any other RuntimeException and only ends this
            // step.
            try {
                switch (w[0]) {
                    case "click":
                        if (w.length > 2) {
                            host.clickLink(w[1], w[2]);
                        } else {
                            host.click(w[1]);
                        }
                        break;
                    case "type":
                        host.type(w[1], w.length > 2 ? w[2] : "");
                        break;
                    case "item":
                        // The third word holds the index and an optional id, so "item list 2
                        // title" calls item(list, 2, title), and "item list 2" passes null.
                        String[] at = w[2].split("\\s+");
                        host.item(w[1], Integer.parseInt(at[0]), at.length > 1 ? at[1] : null);
                        break;
                    case "tap":
                        host.tapText(rest);
                        break;
                    case "hold":
                        // Integer.valueOf rather than parseInt, so a missing count can be passed
                        // as null.
                        host.hold(w[1], w.length > 2 ? Integer.valueOf(w[2]) : null);
                        break;
                    case "turn":
                        host.turn(Integer.parseInt(w[1]), w[2]);
                        break;
                    case "pull":
                        host.pull(w[1]);
                        break;
                    case "send":
                        host.send(w[1]);
                        break;
                    case "restart":
                        host.restart();
                        break;
                    case "back":
                        host.back();
                        break;
                    case "wait":
                        host.waitSeconds(Double.parseDouble(w[1]));
                        break;
                    case "screen":
                        // Each screen step gets the next number, giving screen-1.png, then
                        // screen-2.png.
                        String png = "target/screen-" + (++shot) + ".png";
                        host.png(png);
                        System.out.println("[picture written to " + png + "]");
                        break;
                    case "quit":
                        return;
                    default:
                        System.out.println("steps: click <id> [link text], tap <text>, type <id> <text>, send <id>, item <list-id> <n> [id], "
                                + "hold <id> [n], pull <id>, turn <wheel> <text>, back, wait <s>, restart, screen, quit");
                        // An unknown verb prints this help and skips the screen print below.
                        continue;
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e);
                for (StackTraceElement frame : e.getStackTrace()) {
                    String at = frame.getClassName();
                    // Only the first frame from app code outside the host package is printed,
                    // which points at the app line that threw.
                    if ((at.startsWith("com.torrovan") || at.startsWith("net.meltefen")) && !at.startsWith(Host.class.getPackage().getName())) {
                        System.out.println("!   at " + frame);
                        break;
                    }
                }
            }
            if (host.top() == null) {
                System.out.println("(the app has closed)");
                return;
            }
            System.out.println(host.screen());
        }
    }
}
