/*
 * Stand-in for the Rensanor event server, which can't be had here. It is not part of the library:
 * it takes the events that Rensanor.sendEvent posts to /event, keeps each one (its name and its
 * development flag), prints a line for each as it arrives and answers 200.
 *
 * Start it with: java stubs/EventServer.java PORT
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventServer {
	private final HttpServer server;

	/**
	 * Every event received, in order, as its form fields: eventName and isRensanorDevelopmentMode
	 */
	public final List<Map<String, String>> events = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	/**
	 * Starts serving on the given port of this machine; 0 takes a free one
	 */
	public EventServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/event", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				if(!exchange.getRequestMethod().equals("POST")){
					exchange.sendResponseHeaders(405, -1);
					exchange.close();
					return;
				}
				Map<String, String> event = new HashMap<String, String>();
				String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				for(String field : form.split("&")){
					String[] pair = field.split("=", 2);
					event.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8),
							pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
				}
				events.add(event);
				System.out.println("event " + event.get("eventName")
						+ " development mode " + event.get("isRensanorDevelopmentMode"));
				exchange.sendResponseHeaders(200, -1);
				exchange.close();
			}
		});
		server.start();
	}

	public int getPort(){
		return server.getAddress().getPort();
	}

	public void stop(){
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		EventServer eventServer = new EventServer(Integer.parseInt(args[0]));
		System.out.println("event server at http://127.0.0.1:" + eventServer.getPort());
	}
}
