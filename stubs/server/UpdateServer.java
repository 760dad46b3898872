// Replacement of the app's update and feedback server (the fixed address in ApiUtils), on the JDK's
// own HTTP server. It offers the newest APK in its folder (named <package>-<version>.apk) to an
// older version, serves that file (with Range: bytes=N-), and appends feedback to feedback.txt.
// Start: java stubs/server/UpdateServer.java <port> <folder>
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class UpdateServer {

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Update server on port " + args[0] + ", folder " + args[1]);
	}

	public static HttpServer start(int port, final File folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/apk/update", exchange -> {
			Map<String, String> query = query(exchange);
			String pkg = query.getOrDefault("package", "");
			File newest = null;
			String newestVersion = query.getOrDefault("version", "0");
			File[] files = folder.listFiles();
			for (File file : files == null ? new File[0] : files) {
				String name = file.getName();
				if (name.startsWith(pkg + "-") && name.endsWith(".apk")) {
					String version = name.substring(pkg.length() + 1, name.length() - 4);
					if (compare(version, newestVersion) > 0) {
						newest = file;
						newestVersion = version;
					}
				}
			}
			String host = exchange.getRequestHeaders().getFirst("Host");
			reply(exchange, newest == null ? "{\"code\":0}"
					: "{\"code\":1,\"url\":\"http://" + host + "/apk/files/" + newest.getName() + "\"}");
		});
		server.createContext("/apk/files/", exchange -> {
			File file = new File(folder, new File(exchange.getRequestURI().getPath()).getName());
			if (!file.isFile()) {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			long from = 0;
			String range = exchange.getRequestHeaders().getFirst("Range");
			if (range != null && range.matches("bytes=\\d+-")) {
				from = Long.parseLong(range.substring(6, range.length() - 1));
			}
			long length = file.length() - from;
			if (range != null) {
				exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (file.length() - 1) + "/" + file.length());
			}
			exchange.getResponseHeaders().add("Content-Type", "application/vnd.android.package-archive");
			exchange.sendResponseHeaders(range != null ? 206 : 200, length);
			try (RandomAccessFile in = new RandomAccessFile(file, "r"); OutputStream out = exchange.getResponseBody()) {
				in.seek(from);
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1; ) {
					out.write(buffer, 0, n);
				}
			}
		});
		server.createContext("/apk/feedback", exchange -> {
			Map<String, String> query = query(exchange);
			String email = query.get("email");
			String text = query.get("text");
			if (email == null || email.isEmpty() || text == null || text.isEmpty()) {
				reply(exchange, "{\"code\":0}");
				return;
			}
			synchronized (UpdateServer.class) {
				try (FileWriter out = new FileWriter(new File(folder, "feedback.txt"), StandardCharsets.UTF_8, true)) {
					out.write(new Date() + "\t" + query.get("package") + "\t" + email + "\t" + text + "\n");
				}
			}
			reply(exchange, "{\"code\":1}");
		});
		server.start();
		return server;
	}

	private static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> map = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return map;
	}

	/** Compares dotted version numbers part by part. */
	private static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int diff = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
			if (diff != 0) {
				return diff;
			}
		}
		return 0;
	}

	private static void reply(HttpExchange exchange, String json) throws IOException {
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().add("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
