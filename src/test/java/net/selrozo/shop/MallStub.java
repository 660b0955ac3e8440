/*
 * Test helper around a local server process run from stubs/mall_server.py. reset starts the
 * process once per JVM, waits until ports 80 and 443 accept, then requests /reset on the mall
 * host; logIn also sets the login key on the application. await pumps the main looper until a
 * condition holds. offline makes connections that use the default proxy selector fail for the
 * length of one step.
 */
package net.selrozo.shop;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.function.BooleanSupplier;

import net.selrozo.shop.common.MyShopApplication;

import org.robolectric.RuntimeEnvironment;

/** Starts the mall API stand-in of stubs/ once per test JVM and waits for the app's replies. */
public final class MallStub {
	public static final String SEED_KEY = "seedkey0000000000000000000000000";
	/**
	 * Shared by all tests in the JVM; null until the first reset.
	 */
	private static Process server;

	/** Starts the stand-in if it is not running yet, and gives it back its seed state. */
	public static synchronized void reset() throws Exception {
		if (server == null) {
			server = new ProcessBuilder("python3", "stubs/mall_server.py", System.getProperty("stub.dir"))
					.inheritIO().directory(new File(System.getProperty("user.dir"))).start();
			Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
			// Polls every 100 ms and gives up after about 100 tries, roughly ten seconds, or as
			// soon as the process has exited.
			for (int i = 0; !open(80) || !open(443); i++) {
				if (i > 100 || !server.isAlive()) {
					throw new IllegalStateException("the mall stand-in did not start");
				}
				Thread.sleep(100);
			}
		}
		HttpURLConnection conn = (HttpURLConnection) new URL("http://www.shop.example/reset").openConnection();
		// Reading the status sends the request and waits for the reply; the body is not used.
		conn.getResponseCode();
		conn.disconnect();
	}

	/** The application logged in as the seed member, as after a login. */
	public static MyShopApplication logIn() throws Exception {
		reset();
		MyShopApplication app = (MyShopApplication) RuntimeEnvironment.getApplication();
		app.setLoginKey(SEED_KEY);
		return app;
	}

	/** Runs the main looper until the condition holds (the reply has come and been shown). */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		// Idles before each check so that queued callbacks run first; the deadline is 15 s, with a
		// check every 20 ms.
		for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
		}
		fail("no reply in time");
	}

	/** A step of a test that may throw. */
	public interface Step {
		void run() throws Exception;
	}

	/** Runs the step with no reply to any request: every connection goes through a proxy at a closed port. */
	public static void offline(Step step) throws Exception {
		// Port 0 picks a free port, and closing it leaves nothing listening there, so proxied
		// connections are refused.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		ProxySelector direct = ProxySelector.getDefault();
		ProxySelector.setDefault(ProxySelector.of(new InetSocketAddress("127.0.0.1", closed.getLocalPort())));
		try {
			step.run();
		} finally {
			// Restored even when the step throws, so later tests connect normally.
			ProxySelector.setDefault(direct);
		}
	}

	private static boolean open(int port) {
		// Any exception, such as a refused connection, counts as closed; the socket is closed
		// again right after connecting.
		try (Socket s = new Socket("127.0.0.1", port)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
