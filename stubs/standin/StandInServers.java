/*
 * Stand-in for the game's three outside servers, which are not rebuilt here: the score server
 * (scores.example/games/score.php), the promotion server of the ad service (promo.example/promo.php
 * and the promotion's picture) and the licence server that activates the full version
 * (promo.example/promocje.php). It listens on 127.0.0.1:80; stubs/hosts points both names at it
 * (surefire's -Djdk.net.hosts.file).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandInServers {
	/** Every score posted to score.php, in order; the code it was answered with is under "kod". */
	public final List<Map<String, String>> scores = new ArrayList<>();
	/** The form of the last promo.php request. */
	public Map<String, String> lastPromoRequest;
	private final HttpServer server;

	public StandInServers() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/games/score.php", this::score);
		server.createContext("/promo.php", ex -> {
			lastPromoRequest = form(ex);
			answer(ex, "text/xml", ("<promos><promo><id>7</id><app>OTHERGAME1.0</app>"
					+ "<market_link>market://details?id=com.example.othergame</market_link>"
					+ "<obrazek>http://promo.example/promo.png</obrazek>"
					+ "<komunikat>Try our other game: more fruit, more puzzles!</komunikat>"
					+ "<link>http://promo.example/</link></promo></promos>").getBytes(StandardCharsets.UTF_8));
		});
		server.createContext("/promo.png", ex -> answer(ex, "image/png", Files.readAllBytes(Paths.get("stubs", "promo.png"))));
		// The licence check stays in force: no code is ever accepted.
		server.createContext("/promocje.php", ex -> {
			form(ex);
			answer(ex, "text/plain", "no".getBytes(StandardCharsets.UTF_8));
		});
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized void score(HttpExchange ex) throws IOException {
		Map<String, String> f = form(ex);
		if ("POST".equals(ex.getRequestMethod())) {
			String kod = Integer.toHexString((scores.size() + ":" + f).hashCode());
			f.put("kod", kod);
			scores.add(f);
			answer(ex, "text/plain", kod.getBytes(StandardCharsets.UTF_8));
			return;
		}
		String page = "<html><body>No such score</body></html>";
		for (Map<String, String> s : scores)
			if (s.get("kod").equals(f.get("kod")))
				page = "<html><body>" + s.get("name") + ": " + s.get("punkty") + "</body></html>";
		answer(ex, "text/html", page.getBytes(StandardCharsets.UTF_8));
	}

	private static Map<String, String> form(HttpExchange ex) throws IOException {
		String q = "POST".equals(ex.getRequestMethod())
				? new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
				: ex.getRequestURI().getRawQuery();
		Map<String, String> f = new HashMap<>();
		if (q != null)
			for (String pair : q.split("&")) {
				int i = pair.indexOf('=');
				if (i > 0)
					f.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
			}
		return f;
	}

	private static void answer(HttpExchange ex, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream o = ex.getResponseBody()) {
			o.write(body);
		}
	}
}
